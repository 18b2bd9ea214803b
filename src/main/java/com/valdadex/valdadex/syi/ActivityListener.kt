package com.valdadex.valdadex.syi

import com.valdadex.valdadex.models.drafts.ListingDraft

/**
 * Callbacks for closing the listing screen; the variants differ in whether unsaved content is
 * checked or a result is returned.
 */
interface ActivityListener {
    /**
     * Will try to save the content and close the activity accordingly
     */
    fun onCloseAndSave()

    /**
     * Closes without checking for differences, assumes that everything is handled
     * elsewhere
     */
    fun onCloseImmediately()

    /**
     * Close with a result
     */
    fun onCloseWithResult(itemId: Int)

    /**
     * Save the contents of one ListingDraft into the same
     */
    fun onSaveContent(draft: ListingDraft?, caller: (ListingDraft?) -> Unit)
}
