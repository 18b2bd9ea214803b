package account

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.resources2.ResourceIdsMain

/**
 * Lays out the given content in a full-width column on the options background colour,
 * animating size changes.
 */
internal class OptionsInnerContentLambda(
    private val content: @Composable() (ColumnScope.() -> Unit)
) {
    /**
     * Must be called from a composable. The content runs with this Column as its receiver, so
     * ColumnScope modifiers work inside it.
     */
    @Composable
    fun composeContent() {
        Column(modifier = Modifier.fillMaxWidth().background(colorResource(
                            ResourceIdsMain.optionsBackground)).animateContentSize()) { this.content() }
    }
}
