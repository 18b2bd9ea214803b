package app.listing5

/**
 * Sealed, so it cannot be created directly.
 */
sealed class SybeRiaDefaults
