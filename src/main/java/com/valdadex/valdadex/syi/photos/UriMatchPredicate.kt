/*
 * A predicate that matches a draft image when its internal URL string equals the URI's string form
 * exactly.
 */
package com.valdadex.valdadex.syi.photos

import android.net.Uri
import com.valdadex.valdadex.models.drafts.DraftImage

internal class UriMatchPredicate(
    private val uri: Uri
) : (DraftImage) -> Boolean {
    override fun invoke(image: DraftImage): Boolean {
        return image.internalUrl == uri.toString()
    }
}
