/*
 * Empty sealed base type whose subclasses must sit in this same package and module.
 */
package search.refinement

sealed class SealedRefinement
