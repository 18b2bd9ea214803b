/*
 * A Realm write-transaction body that removes the draft image at a fixed position from the view
 * model's draft content.
 */
package com.valdadex.valdadex.syi.photos

import realm.RealmWriteScope
import app.log.recordTagged
import app.prefs.copyToRealmOrNull

internal class RemovePhotoAtIndexAction(
    private val viewModel: SyiPhotosViewModel,
    private val index: Int
) : (RealmWriteScope) -> Unit {
    override fun invoke(receiver: RealmWriteScope) {
        // Out-of-range positions that raise ArrayIndexOutOfBoundsException are logged and
        // swallowed; any other exception still propagates out of the transaction.
        try {
            receiver.copyToRealmOrNull(viewModel.draft.draftContent)
                ?.images
                ?.removeAt(index)
        } catch (e: ArrayIndexOutOfBoundsException) {
            recordTagged("SyiPhotosViewModel", "OnRemovePhotoClick failed", e)
        }
    }
}
