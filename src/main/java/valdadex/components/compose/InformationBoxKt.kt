/*
 * Lays out a bordered information panel with a title and body text on the left and an optional
 * small remote image on the right. The whole panel and the image each become a separate
 * clickableSingle target only when their callback is given; otherwise they stay plain. The text
 * column takes the width the image leaves, and both sides line up on a shared bottom edge.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import resources.R

@Composable
fun InformationBox(
    modifier: Modifier = Modifier,
    title: String = "",
    text: String = "",
    annotatedText: AnnotatedString? = null,
    imageUrl: String? = null,
    onClick: (() -> Unit)? = null,
    onImageClick: (() -> Unit)? = null,
) {
    // With onClick set, the click modifier comes before the caller's modifier, so the ripple and
    // tap area also cover any padding or size the caller adds; without it the caller's modifier is
    // used unchanged.
    val clickableModifier = if (onClick == null) {
        modifier
    } else {
        Modifier.clickableSingle(onClick = onClick).then(modifier)
    }
    // Order matters: the background and 1dp border are drawn at the outer edge, and the 16dp
    // padding then insets the content inside them.
    Row(
        modifier =
        clickableModifier
            .background(colorResource(R.color.information_box_background))
            .border(1.dp, colorResource(R.color.information_box_border))
            .padding(16.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Weight 1f gives the column all the width not taken by the image group, so long text
        // wraps instead of pushing the image out.
        Column(modifier = Modifier.weight(1f)) {
            // unbounded = true measures the title without the incoming maximum constraints, so a
            // long title can extend past the column instead of being squeezed.
            BoldText(
                text = title,
                modifier = Modifier.wrapContentSize(align = Alignment.TopStart, unbounded = true),
            )
            Spacer(modifier = Modifier.height(4.dp))
            RegularText(
                text = text,
                annotatedText = annotatedText,
                color = colorResource(R.color.information_box_text),
                fontSize = 12.sp,
            )
        }
        // Only a null imageUrl hides the image group; an empty string still shows the spacer and
        // the framed box.
        if (imageUrl != null) {
            val imageModifier = if (onImageClick == null) {
                Modifier
            } else {
                Modifier.clickableSingle(onClick = onImageClick)
            }
            Row {
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.information_box_image_background))
                        .padding(4.dp),
                ) {
                    // The image crossfades in once loaded and is capped at 40dp tall by 99dp wide.
                    // The surrounding Box adds 4dp of framing on each side.
                    AsyncImage(
                        model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = imageModifier
                            .heightIn(max = 40.dp)
                            .widthIn(max = 99.dp),
                    )
                }
            }
        }
    }
}
