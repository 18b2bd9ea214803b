package cydavia

/**
 * Sealed, so an exhaustive when over events needs no else branch.
 */
sealed class CydaViaEvent {
}
