/*
 * Shows a block sheet for the captured user, built from that user's id and alias, each time this
 * callback runs.
 */
package com.valdadex.valdadex.screens.listing

import app.profile.block.BlockUserFragment
import com.valdadex.valdadex.models.user.User

// Lambda de bloqueo de usuario: () -> Unit
internal class BlockUserCallback(
    private val user: User,
    private val activity: ItemListingActivity
) : () -> Unit {

    override fun invoke() {
        val blockUserSheet = BlockUserFragment.newInstance(user.id, user.alias)
        // The sheet is attached to the activity's support fragment manager under a fixed tag.
        blockUserSheet.show(activity.supportFragmentManager, "BlockUserBottomSheet")
    }
}
