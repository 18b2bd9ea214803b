/*
 * Holds an ideas section's title, optional ideas, click callback and loading state.
 */
package app.home.sections

import com.valdadex.valdadex.models.startpage.Idea

data class IdeasForYouSection(
    val titleResId: Int,
    val items: List<Idea>? = null,
    val ideaClickAction: (Idea) -> Unit = {},
    val loadingState: LoadingState = LoadingState.UNINITIALIZED,
)
