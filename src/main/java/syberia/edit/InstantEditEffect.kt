package syberia.edit

/**
 * Sealed, so subclasses must stay in this package and module.
 */
sealed class InstantEditEffect
