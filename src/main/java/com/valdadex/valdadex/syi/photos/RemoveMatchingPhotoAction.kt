/*
 * A Realm write-transaction body that deletes from the view model's draft the first stored image
 * whose internal URL matches the given URI.
 */
package com.valdadex.valdadex.syi.photos

import android.net.Uri
import realm.RealmWriteScope
import extensions.indexOfFirstOrNull
import app.prefs.copyToRealmOrNull

internal class RemoveMatchingPhotoAction(
    private val viewModel: SyiPhotosViewModel,
    private val uri: Uri
) : (RealmWriteScope) -> Unit {
    override fun invoke(scope: RealmWriteScope) {
        val list = scope.copyToRealmOrNull(viewModel.draft)
            ?.draftContent
            ?.images
        if (list != null) {
            // Only the first match is removed; when no image matches, or the draft content or its
            // images are null, nothing changes.
            list.indexOfFirstOrNull(UriMatchPredicate(uri))?.let { index ->
                list.removeAt(index)
            }
        }
    }
}
