/*
 * Runs the supplier once, on the first get(), and returns that cached result, null included,
 * afterwards.
 */
package lazy

class LazyDependency(private val name: String?, supplier: () -> Any?) {
    private val lazyValue = lazy(supplier)

    private val resolve: Any?
        get() = lazyValue.value

    fun get(): Any? = resolve

    override fun toString(): String {
        return name?.let { "LazyDependency($it)" } ?: super.toString()
    }
}
