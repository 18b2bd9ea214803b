/*
 * Empty sealed base type whose subclasses must be declared in this package and module.
 */
package If

sealed class RefinementHolder
