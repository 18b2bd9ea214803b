/*
 * Holds the block dialog's state and derives its loading flag and button state from the stored
 * flags.
 */
package app.profile.block

data class BlockUserState(
    val userId: Int = -1,
    val username: String? = "",
    val isBlocked: Boolean = false,
    private val isFetching: Boolean = true,
    val isBlockRequestLoading: Boolean = false,
) {

    val isLoading = isBlockRequestLoading || isFetching

    /**
     * Loading takes priority over blocked, so isBlocked true while still fetching yields LOADING.
     */
    val blockButtonState
        get() = when {
            isLoading -> BlockButtonState.LOADING
            isBlocked -> BlockButtonState.UNBLOCK
            else -> BlockButtonState.BLOCK
        }
}
