/*
 * A stateless predicate that returns false on every call.
 */
package valdadex.components.compose

internal object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
