/*
 * Returns a state reducer that appends the given draft images after the images currently held in
 * the view model's state, so existing images keep their positions.
 */
package com.valdadex.valdadex.syi.photos

import com.valdadex.valdadex.models.drafts.DraftImage
import app.photos.injection.SyiPhotosState
import kotlinx.collections.immutable.toPersistentList

internal class AppendPhotosState(
    private val viewModel: SyiPhotosViewModel,
    private val list: List<DraftImage>
) : (SyiPhotosState) -> SyiPhotosState {
    /**
     * The new images are read from viewModel.state.images, not from prevState, with list added at
     * the end; every other field comes from prevState.
     */
    override fun invoke(prevState: SyiPhotosState): SyiPhotosState =
        prevState.copy(
            images = (viewModel.state.images + list).toPersistentList()
        )
}
