/*
 * Caches one formatter per pattern for the most recently requested locale, returning the same
 * instance on repeated calls. Asking with a different Locale object (compared by reference, not
 * equality) empties the cache first. formatOrEmpty turns a null date into an empty string.
 */
package app.datecache

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class DateFormatCache : SimpleDateFormat {
    private constructor(pattern: String, locale: Locale) : super(pattern, locale)

    fun formatOrEmpty(date: Date?): String {
        return date?.let { format(it) } ?: ""
    }

    companion object {
        private val cache = HashMap<String, DateFormatCache>()
        private var currentLocale: Locale? = null

        fun getInstance(pattern: String, locale: Locale): DateFormatCache {
            if (currentLocale != null && currentLocale !== locale) {
                cache.clear()
            }
            currentLocale = locale
            if (cache.containsKey(pattern)) {
                return cache.getValue(pattern)
            }
            // On a miss the new formatter is stored under its pattern alone, since every cached
            // entry shares the current locale.
            return DateFormatCache(pattern, locale).also { cache[pattern] = it }
        }
    }
}
