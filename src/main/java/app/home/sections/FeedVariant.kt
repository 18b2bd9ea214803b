package app.home.sections

/**
 * Renaming a constant changes which strings fromString accepts, because it matches on enum names.
 */
public enum class FeedVariant {
    FASHION,

    DEFAULT,
    ;

    public companion object {
        /**
         * Parse a variant string to FeedVariant.
         * Case-insensitive. Falls back to DEFAULT for null or unknown values.
         */
        public fun fromString(value: String?): FeedVariant {
            return entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
        }
    }
}
