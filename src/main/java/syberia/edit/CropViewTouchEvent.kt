/*
 * Event signalling that a finger went down on the crop image.
 */
package syberia.edit

object CropViewTouchEvent : InstantEditEvent()
