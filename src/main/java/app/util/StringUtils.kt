package app.util

object StringUtils {
    /** Null-safe comparison; two nulls are equal. */
    fun equalsIgnoreCase(a: String?, b: String?, ignoreCase: Boolean = true): Boolean = a.equals(b, ignoreCase)
}
