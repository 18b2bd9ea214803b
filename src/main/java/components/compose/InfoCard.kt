/*
 * InfoCard gives its content a card look: the outer padding leaves 16dp side margins, and the
 * inner padding puts 16dp of space around the content.
 */
package components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valdadex.components.compose.appColors

/** A full-width box on the secondary background with rounded corners, holding [content]. */
@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Modifier order matters here. The first padding lies outside the rounded background and the
    // second inside it, so swapping them would move the margin into the card.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.appColors.backgroundSecondary, RoundedCornerShape(8.dp))
            .padding(16.dp)
    ) {
        content()
    }
}
