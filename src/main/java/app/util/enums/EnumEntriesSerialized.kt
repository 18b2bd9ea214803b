package app.util.enums

import java.io.Serializable

/**
 * Serialization proxy for an enum entries list; stores the enum class and
 * rebuilds the entries from its constants on deserialization.
 */
@OptIn(ExperimentalStdlibApi::class)
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    /**
     * Only the enum class is stored. readResolve rebuilds the list from that class's constants.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries::class.java.componentType as Class<E>

    private fun readResolve(): Any =
        enumEntriesOf(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
