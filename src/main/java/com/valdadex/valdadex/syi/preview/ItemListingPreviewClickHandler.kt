/*
 * Lets a host receive the preview screen's back and next button clicks.
 */
package com.valdadex.valdadex.syi.preview

import android.view.View

interface ItemListingPreviewClickHandler {
    fun onPreviewBack(v : View)
    fun onPreviewNext(v : View)
}
