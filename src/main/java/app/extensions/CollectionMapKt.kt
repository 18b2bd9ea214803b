package app.extensions

/**
 * Always returns a List, so sets and other iterables lose their type.
 */
fun Iterable<*>.mapDeepIterable(mapper: (Any?) -> Any?) = map { it.mapDeepValue(mapper) }

/**
 * Keys are kept as they are. Only values are recursed into.
 */
fun Map<*, *>.mapDeepMap(mapper: (Any?) -> Any?) = mapValues { it.value.mapDeepValue(mapper) }

fun Array<*>.mapDeepArray(mapper: (Any?) -> Any?) = map { it.mapDeepValue(mapper) }.toTypedArray()

// Recurses into nested maps, iterables and arrays; applies the mapper to every other value
private fun Any?.mapDeepValue(mapper: (Any?) -> Any?): Any? = when (this) {
    is Map<*, *> -> mapDeepMap(mapper)
    is Iterable<*> -> mapDeepIterable(mapper)
    is Array<*> -> mapDeepArray(mapper)
    else -> mapper.invoke(this)
}

/** A copy of the list with the element at [from] moved to [to] (a drag-and-drop row's reorder). */
fun <T> List<T>.move(from: Int, to: Int): List<T> = toMutableList().apply { add(to, removeAt(from)) }
