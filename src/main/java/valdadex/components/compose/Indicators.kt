/*
 * Provides small themed composables for showing progress and ratings. LoadingView and
 * ButtonWithProgressIndicator both draw ProgressIndicator, a circular spinner with a 2dp stroke in
 * the theme's primary color. RatingIndicator turns a float rating into a row of filled, half and
 * empty star icons, followed by the rating as text.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.R

@Composable
fun LoadingView(modifier: Modifier = Modifier, text: String) {
    // Centers the spinner and the text as one group, with a 16dp gap between them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProgressIndicator()
        Spacer(modifier = Modifier.width(16.dp))
        MediumText(
            text = text,
            textAlign = TextAlign.Center,
            color = MaterialTheme.appColors.text,
        )
    }
}

@Composable
fun ButtonWithProgressIndicator(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    button: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        button()
        // The spinner is drawn after the button inside the Box, so it sits over the button's right
        // end. The trailing spacer holds it 16dp in from that edge, and it is 16dp when enabled
        // and 24dp otherwise.
        if (isLoading) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                ProgressIndicator(size = if (enabled) 16.dp else 24.dp)
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/**
 * The given size is applied after the caller's modifier, and it defaults to 30dp.
 */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 30.dp,
    color: Color = MaterialTheme.appColors.primary,
) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = color,
        strokeWidth = 2.dp,
    )
}

@Composable
fun RatingIndicator(
    modifier: Modifier = Modifier,
    rating: Float,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A first decimal above 7 rounds up to a full star, 3..7 shows a half star
        val floatToInt = (rating * 10).toInt()
        // Scaling by ten and truncating keeps only the first decimal, so 4.56 becomes 45: four
        // whole stars with a first decimal of 5.
        val fullStars = floatToInt.div(10)
        val halfStarCondition = floatToInt.rem(10)
        val fullStarsAmount = fullStars + if (halfStarCondition > 7) 1 else 0
        val halfStarsAmount = if (halfStarCondition in 3..7) 1 else 0
        // The empty stars fill the row up to five. For example, 4.56 gives 4 full, 1 half and 0
        // empty, while 3.9 gives 4 full, 0 half and 1 empty.
        val emptyStarsAmount = 5 - fullStarsAmount - halfStarsAmount

        repeat(fullStarsAmount) {
            Icon(
                painter = painterResource(R.drawable.ic_star_filled),
                contentDescription = null,
                tint = MaterialTheme.appColors.primary,
            )
        }
        repeat(halfStarsAmount) {
            Icon(
                painter = painterResource(R.drawable.ic_star_half),
                contentDescription = null,
                tint = MaterialTheme.appColors.primary,
            )
        }
        repeat(emptyStarsAmount) {
            Icon(
                painter = painterResource(R.drawable.ic_star_empty),
                contentDescription = null,
                tint = MaterialTheme.appColors.primary,
            )
        }

        Spacer(Modifier.width(4.dp))

        // The text is rounded to one decimal, so 4.56 shows 4.6, while the stars above used the
        // truncated 4.5.
        RegularText(text = "%.1f".format(rating))
    }
}
