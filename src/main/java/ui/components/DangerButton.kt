package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valdadex.valdadex.R
import valdadex.components.compose.ValdadexOutlinedButton

/** An outlined button in the danger colour, for confirming a destructive choice. */
@Composable
fun DangerButton(modifier: Modifier = Modifier, text: String, onClicked: () -> Unit) =
    ValdadexOutlinedButton(text = text, onClick = onClicked, modifier = modifier, color = colorResource(R.color.danger_button_text))
