package syberia.edit

/**
 * What the editor's view model asks the crop view to do. Not sealed: the Java effects
 * (ForceRotateEvent, ForceBrightnessEvent) extend it through this constructor, whose argument is unused.
 */
abstract class InstantEditEffect(@Suppress("UNUSED_PARAMETER") marker: Any? = null)
