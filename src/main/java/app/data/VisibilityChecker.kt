/*
 * Gives a yes or no answer for a name, with defaultStatus set to 1 unless the caller passes one.
 */
package app.data

interface VisibilityChecker {
    fun shouldShowUp(name: String, defaultStatus: Int = 1): Boolean
}
