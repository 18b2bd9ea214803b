/*
 * Passes the F_2 receiver and an Idea on to staggeredIdeaChip.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import com.valdadex.valdadex.models.startpage.Idea
import components.staggeredIdeaChip
import p0.F_2

object IdeaChipComposable {
    @Composable
    fun F_2.Content(idea: Idea) {
        staggeredIdeaChip(this, idea)
    }
}
