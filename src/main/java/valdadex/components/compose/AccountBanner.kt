/*
 * Draws a tappable account card: a leading image, a bold title over a regular subtitle, and a
 * tinted trailing icon pushed to the far end. The caller supplies the image, texts and click
 * handler, while the border colour and trailing icon come from app resources.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.R

@Composable
fun AccountBanner(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    // Modifier order matters: the background also fills the outer 16dp, the click area lies inside
    // that outer padding, the 1dp border is drawn inside it, and the second 16dp keeps content off
    // the border.
    Row(
        modifier = modifier
            .background(MaterialTheme.appColors.background)
            .padding(16.dp)
            .clickableSingle {
                onClick.invoke()
            }
            .border(1.dp, colorResource(id = R.color.banner_border))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the height is fixed at 46dp; FillWidth scales the painter to fill the width it is
        // given.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.height(46.dp),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BoldText(text = title)
            Spacer(modifier = Modifier.height(4.dp))
            RegularText(text = subtitle)
        }
        // The weighted spacer takes all leftover width, pushing the trailing icon to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // Bottom alignment overrides the row's vertical centring for this icon only.
        Icon(
            painter = painterResource(R.drawable.banner_trailing_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Bottom).size(18.dp),
            tint = MaterialTheme.appColors.iconTint
        )
    }
}
