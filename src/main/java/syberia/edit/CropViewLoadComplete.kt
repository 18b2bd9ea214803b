/*
 * Event sent once a photo has loaded, carrying its restored rotation and scale.
 */
package syberia.edit

data class CropViewLoadComplete(val rotation: Float, val scale: Float) : InstantEditEvent()
