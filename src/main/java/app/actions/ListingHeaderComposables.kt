/*
 * Provides the two composable lambdas for a tooltip. The header lambda draws the padded tooltip
 * text. The balloon lambda draws a 21 dp icon whose click calls into the BalloonWindow it
 * receives. Both are stored as values on a singleton object, so callers pass the same lambda
 * instances each time.
 */
package app.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import com.skydoves.balloon.compose.BalloonWindow
import valdadex.components.compose.ClickableSingle
import valdadex.components.compose.RegularText

object ListingHeaderComposables {
    /**
     * The two padding calls add up to a 12 dp inset on the left and right and an 8 dp inset at the
     * top and bottom.
     */
    val headerComposable: @Composable () -> Unit =
        @Composable {
            RegularText(
                modifier =
                    Modifier
                        .padding(horizontal = 12.dp)
                        .padding(vertical = 8.dp),
                text = stringResource(R.string.tooltip_text),
                color = colorResource(R.color.tooltip_text_color),
            )
        }

    /**
     * The caller supplies the BalloonWindow. A null contentDescription means accessibility
     * services treat the icon as decorative.
     */
    val balloonComposable: @Composable (BalloonWindow) -> Unit =
        @Composable { balloonWindow ->

            Image(
                painter = painterResource(R.drawable.tooltip_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(21.dp)
                        // Clicking the icon shows the balloon.
                        .ClickableSingle {
                            balloonWindow.b()
                        },
            )
        }
}
