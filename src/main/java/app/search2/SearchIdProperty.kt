/*
 * Mutable property reference for SavedSearch.searchId that reads and writes the field through
 * direct casts of the receiver.
 */
package app.search2

import com.valdadex.valdadex.models.search.SavedSearch
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchIdProperty : MutablePropertyReference1Impl(
    SavedSearch::class.java, "searchId", "getSearchId()I", 0,
) {
    override operator fun get(receiver: Any?): Any? {
        return (receiver as SavedSearch).searchId
    }

    /**
     * Any Number is accepted and converted with toInt, so 3.9 becomes 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SavedSearch).searchId = (value as Number).toInt()
    }
}
