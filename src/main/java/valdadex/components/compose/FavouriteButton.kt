package valdadex.components.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The heart on a listing image: filled while the listing is a favourite; a tap toggles it. */
@Composable
fun FavouriteButton(
    isFavourite: Boolean,
    onFavouriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
) = Icon(
    imageVector = if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
    contentDescription = null,
    tint = MaterialTheme.appColors.onScrim,
    modifier = modifier.size(iconSize).clickableSingle(onClick = onFavouriteClick),
)
