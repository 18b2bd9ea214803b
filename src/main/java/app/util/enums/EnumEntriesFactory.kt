@file:JvmName("EnumEntriesFactory")

package app.util.enums

/**
 * Returns an [EnumEntries] list backed by the given enum constants.
 */
fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
