/*
 * Event giving the crop view's new scale once loading has finished.
 */
package syberia.edit

data class CropViewScaleEvent(val scale: Float) : InstantEditEvent()
