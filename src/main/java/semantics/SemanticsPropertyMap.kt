/*
 * Stores semantics values by key in insertion order. A key stored with null reads back as absent,
 * so get returns null and getOrDefault falls back to its default.
 */
package semantics

class SemanticsPropertyMap : SemanticsPropertyStore {

    private val values = linkedMapOf<MakeOfferState<*>, Any?>()

    override fun <T : Any> set(key: MakeOfferState<T>, value: Any?) {
        values[key] = value
    }

    fun <T : Any> getOrDefault(key: MakeOfferState<T>, defaultValue: () -> T?): T? {
        return values[key] as T? ?: defaultValue()
    }

    operator fun <T : Any> get(key: MakeOfferState<T>): T? = getOrDefault(key) { null }
}
