/*
 * A sealed root with no members; its subclasses must share its package and module.
 */
package app.listing5

sealed class SybeRiaUtils
