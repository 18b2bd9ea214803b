package app.util.enums

/** The constants of one enum class as an immutable list, in ordinal order. */
interface EnumEntries<E : Enum<E>> : List<E>
