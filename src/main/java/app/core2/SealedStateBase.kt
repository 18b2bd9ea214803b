package app.core2

/**
 * Sealed: subclasses must be in this package and module.
 */
sealed class SealedStateBase
