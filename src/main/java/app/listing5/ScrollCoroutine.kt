package app.listing5

import q0.B_2

/**
 * Scrolls the photo row to the end
 */
internal class ScrollCoroutine(
    private val listState: B_2,
    private val state: SybeRiaViewState
) {
    /**
     * maxImages is one past the last key added by PhotosRowContent.
     */
    suspend fun invokeScroll() {
        // The item count is used as the target index, the end of the row
        listState.m(
            state.maxImages
        )
    }
}
