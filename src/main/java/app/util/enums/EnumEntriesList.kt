/*
 * Presents an enum's constants as a read-only list. Membership and index lookups run in constant
 * time by treating each constant's ordinal as its position, which relies on the array being in
 * declaration order. When serialized, the list is replaced by a proxy holding only the enum class.
 */
package app.util.enums

import java.io.Serializable
import kotlin.collections.AbstractList

@OptIn(ExperimentalStdlibApi::class)
internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int
        get() = this@EnumEntriesList.entries.size

    override fun get(index: Int): E =
        this@EnumEntriesList.entries.let { entries ->
            if (index < 0 || index >= entries.size) {
                throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
            }
            entries[index]
        }

    /**
     * If element.ordinal is 2 and entries[2] is that same instance, this returns true; an
     * out-of-range ordinal yields null and false.
     */
    override fun contains(element: E): Boolean =
        this@EnumEntriesList.entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: E): Int =
        this@EnumEntriesList.entries.let { entries ->
            element.ordinal.let { ordinal ->
                entries.getOrNull(ordinal).let { if (it === element) ordinal else -1 }
            }
        }

    // Enum constants are unique, so the last index equals the first one.
    override fun lastIndexOf(element: E): Int =
        indexOf(element)

    private fun writeReplace(): Any =
        EnumEntriesSerialized(entries)
}
