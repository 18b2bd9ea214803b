/*
 * Sealed base type for the events that refinement list items pass to their actions callback.
 */
package app.search.applied

sealed class AppliedRefinementsConstants
