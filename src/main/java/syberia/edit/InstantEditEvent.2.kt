package syberia.edit

/**
 * Sealed, so a `when` over events can be exhaustive.
 */
sealed class InstantEditEvent
