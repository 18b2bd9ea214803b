package app.profile.block

/** What the block button shows: a spinner while loading, else block or unblock. */
enum class BlockButtonState { LOADING, BLOCK, UNBLOCK }
