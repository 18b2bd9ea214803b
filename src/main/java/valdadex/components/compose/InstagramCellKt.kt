/*
 * Shows a square, center-cropped remote image as a cell, with an Instagram icon overlaid in its
 * top-end corner. The whole cell becomes a clickableSingle target, and it responds to taps only
 * when a callback is supplied.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import resources.R

@Composable
fun InstagramCell(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onClick: (() -> Unit)? = null,
) {
    // A null onClick disables the clickable, so there is no ripple and no tap handling. The safe
    // call keeps the lambda valid in either case.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clickableSingle(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            ),
    ) {
        // Fills the cell width, and aspectRatio(1f) sets the height equal to the width, so 120dp
        // wide gives 120dp tall. Crop scales the picture to cover that square and trims the
        // overflow.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
        // Declared after the image so it draws on top, inset 4dp from the top-end corner.
        Icon(
            painter = painterResource(id = R.drawable.ic_instagram),
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.TopEnd),
            tint = MaterialTheme.materialAppColors.onSurface
        )
    }
}
