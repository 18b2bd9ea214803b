/*
 * Selects whether queries return hidden or visible listings.
 */
package push

enum class VisibilityFilter {
    notHidden, hidden
}
