/*
 * Event giving the crop view's new rotation angle once loading has finished.
 */
package syberia.edit

data class CropViewRotateEvent(val rotation: Float) : InstantEditEvent()
