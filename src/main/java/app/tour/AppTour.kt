/*
 * Wraps any composable in a guided-tour tooltip. AppTour builds a balloon, passes an anchor
 * modifier to the caller's content, and shows the balloon above or below that anchor when the
 * anchor is laid out. TourContent draws the inside of the balloon: an optional icon, a title, a
 * close button, body text and an optional action button. AppTour passes its closing logic into
 * TourContent as callbacks, and an arrow drawn above or below the card is shifted sideways by an
 * offset taken from each layout pass of the anchor.
 */
package app.tour

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.compose.AppIconButton
import valdadex.components.compose.BodyText
import valdadex.components.compose.HeaderText
import app.components.PrimaryButton
import valdadex.components.compose.extendedColors
import app.resources2.R
import app.extensions.dpToPx
import app.extensions.pxToDp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * The caller must apply the Modifier given to content to the element the tour points at; without
 * it the layout callback never runs and the balloon is never shown. preferenceName and showOnce
 * reach only the balloon builder.
 */
@Composable
fun AppTour(
    preferenceName: String = "",
    icon: Painter? = null,
    title: String = "",
    body: String = "",
    buttonText: String? = null,
    enabled: Boolean = true,
    halfWidth: Boolean = false,
    onButtonClicked: () -> Unit = {},
    onDismissed: () -> Unit = {},
    placement: TourPlacement = TourPlacement.TOP,
    showOnce: Boolean = true,
    content: @Composable (Modifier) -> Unit
) {
    // Keeps later layout passes from showing the balloon again; both callbacks reset it, so a
    // later layout pass can show the balloon again if the other conditions still hold.
    var shown by remember { mutableStateOf(false) }
    // Set from the Balloon content lambda so the callbacks built in balloonContent can dismiss the
    // window; until then it is null and the safe call skips the dismiss.
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }
    // Arrow shift in pixels, rewritten on every layout pass of the anchor and turned into dp where
    // the arrow is drawn.
    var arrowOffset by remember { mutableFloatStateOf(0f) }

    // halfWidth picks 0.5f or 1f and showOnce picks 1 or -1 for the calls below; every other value
    // is fixed.
    val balloonBuilder = rememberBalloonBuilder {
        E1(if (halfWidth) 0.5f else 1f)
        B1(preferenceName)
        C1(if (showOnce) 1 else -1)
        i1(false)
        j1(true)
        s1(R.color.tour_overlay)
        t1(Jc.b_2(35f))
        n1(16)
        b1(0f)
        e1(false)
        c1(false)
        d1(false)
        Y0(R.color.tour_balloon_background)
    }

    Balloon(
        builder = balloonBuilder,
        balloonContent = {
            Column {
                // Arrow above the content, pointing up at the anchor
                if (placement == TourPlacement.BOTTOM) {
                    Icon(
                        painter = painterResource(R.drawable.ic_tour_arrow),
                        contentDescription = null,
                        modifier = Modifier.offset(x = pxToDp(arrowOffset).dp),
                        tint = colorResource(R.color.tour_arrow)
                    )
                }
                // Both callbacks close the window and clear shown before calling the caller's
                // handler, so the handler runs with the tour already closed.
                TourContent(
                    icon = icon,
                    title = title,
                    body = body,
                    buttonText = buttonText,
                    onButtonClicked = {
                        balloonWindow?.dismiss()
                        shown = false
                        onButtonClicked()
                    },
                    onDismissed = {
                        balloonWindow?.dismiss()
                        shown = false
                        onDismissed()
                    }
                )
                // Arrow below the content, turned to point down at the anchor
                if (placement == TourPlacement.TOP) {
                    Icon(
                        painter = painterResource(R.drawable.ic_tour_arrow),
                        contentDescription = null,
                        modifier = Modifier.offset(x = pxToDp(arrowOffset).dp).rotate(180f),
                        tint = colorResource(R.color.tour_arrow)
                    )
                }
            }
        }
    ) { window ->
        balloonWindow = window
        // Read once per run of this lambda and captured by the layout callback below.
        val canShow = window.b()
        // Shows the balloon next to the anchor once it has been laid out
        val anchorModifier = Modifier.onGloballyPositioned { coordinates ->
            arrowOffset = calculateArrowOffset(coordinates)
            // All three must hold; because shown is set before the show call, repeated layout
            // passes do nothing until a callback clears it.
            if (enabled && canShow && !shown) {
                // Uses integer division, so the odd pixel is dropped: a 101 px anchor gives 50
                // plus the dpToPx(4) value.
                val offset = coordinates.size.height / 2 + dpToPx(4)
                shown = true
                when (placement) {
                    // TOP shows with the offset as a positive y shift, and every other placement
                    // shows below with the same offset negated.
                    TourPlacement.TOP -> window.showAlignTop(yOff = offset)
                    else -> window.showAlignBottom(yOff = -offset)
                }
            }
        }
        // Centres the looping indicator animation over the anchor for as long as the balloon
        // counts as shown.
        Box(contentAlignment = Alignment.Center) {
            content(anchorModifier)
            if (shown) {
                // The composition is remembered only while shown is true and leaves composition
                // when shown turns false.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tour_indicator))
                LottieAnimation(
                    composition,
                    modifier = Modifier.size(24.dp),
                    iterations = LottieConstants.IterateForever
                )
            }
        }
    }
}

/**
 * Lays out the tour card as a column with 16 dp padding and 8 dp gaps: a header row, the body
 * text, then the optional button.
 */
@Composable
fun TourContent(
    icon: Painter? = null,
    title: String = "",
    body: String = "",
    buttonText: String? = null,
    onButtonClicked: () -> Unit = {},
    onDismissed: () -> Unit = {}
) {
    Column(
        modifier = Modifier.background(colorResource(R.color.tour_background)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon, the title starts at the edge of the row.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.width(21.dp),
                    tint = MaterialTheme.extendedColors.icon
                )
            }
            // Weight 1 gives the title all the width left after the icon and close button, which
            // pushes the close button to the end of the row.
            HeaderText(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.j
            )
            // The close button only reports the dismissal; closing the window is left to the
            // onDismissed passed in.
            AppIconButton(
                modifier = Modifier.size(21.dp),
                painter = painterResource(R.drawable.ic_close),
                onClick = { onDismissed() },
                tint = MaterialTheme.extendedColors.icon,
                contentDescription = null
            )
        }
        BodyText(text = body)
        // A null buttonText drops the button entirely, while an empty string still shows one.
        if (buttonText != null) {
            PrimaryButton(
                text = buttonText,
                onClick = { onButtonClicked() },
                textColor = MaterialTheme.extendedColors.buttonContent,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.extendedColors.buttonContainer,
                    contentColor = MaterialTheme.extendedColors.buttonContent
                ),
                fillWidth = true,
                fontSize = 14.sp,
                fontFamily = Font(R.font.tour_button).toFontFamily(),
                contentPadding = PaddingValues(horizontal = 16.dp)
            )
        }
    }
}
