package com.valdadex.valdadex.screens.listing

import app.profile.block.BlockUserFragment

/**
 * Shows the block user bottom sheet for the given user.
 */
internal class BlockUserSheetAction(private val userId: Int, private val username: String, private val activity: ItemListingActivity) : Function0<Unit> {
    override fun invoke() {
        // Each invoke shows a new sheet tagged "BlockUserBottomSheet" in the activity's fragment
        // manager.
        BlockUserFragment.newInstance(userId, username).show(activity.supportFragmentManager, "BlockUserBottomSheet")
    }
}
