/*
 * Starts one child coroutine in the given scope for each pending upload URI. Each child persists
 * its image into the draft through the view model, passing that image's position and whether it is
 * the last one.
 */
package com.valdadex.valdadex.syi.photos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhotosLaunchCoroutine(
    private val viewModel: SyiPhotosViewModel,
    private val isImprovedSyiPhotoFlowEnabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pending list is captured once before any launch, so every coroutine computes its
        // position from the same snapshot.
        val imagesToUpload = viewModel.state.imagesToUpload
        imagesToUpload.forEachIndexed { index, uri ->
            scope.launch {
                val draft = viewModel.draft
                // Position of this upload among all images of the draft
                val imageCount = viewModel.draftImageCount - (imagesToUpload.lastIndex - index)
                // Only true when that formula gives exactly 1, such as a single pending URI with a
                // draft count of 1.
                val isLastImage = imageCount == 1
                viewModel.coPersistImageFor(
                    draft,
                    uri,
                    imageCount,
                    isLastImage,
                    isImprovedSyiPhotoFlowEnabled
                )
            }
        }
    }
}
