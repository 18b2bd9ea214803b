package components.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import valdadex.components.compose.ValdadexDivider

/** The plain full-width line between cells. */
@Composable
fun Divider(modifier: Modifier = Modifier) = ValdadexDivider(modifier = modifier.fillMaxWidth())
