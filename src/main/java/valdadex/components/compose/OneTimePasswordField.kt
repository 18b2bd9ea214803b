/*
 * Shows a one-time code as a row of fixed-width character boxes over a numeric text field whose
 * value is rebuilt from the caller's inputText. Edits go out through onTextChange and appear only
 * once the caller passes the new string back in.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.resources2.R

/**
 * Draws one box for the character at index, at the shared width.
 */
@Composable
private fun drawCharView(index: Int, text: String, charWidth : Dp) {

    // Positions past the end of text show as blank boxes.
    val textToView = text.getOrNull(index)?.toString() ?: ""

    MediumText(
        text = textToView,
        modifier = Modifier
            .width(charWidth)
            .background(colorResource(id = R.ResourceIdsMain.otpCharBackground))
            .wrapContentHeight(),
        color = colorResource(id = R.ResourceIdsMain.otpCharText),
        textAlign = TextAlign.Center
    )
}

@Composable
fun oneTimePasswordTextField(
    modifier: Modifier = Modifier,
    inputText: String,
    length: Int = 6,
    onTextChange: (String, Boolean) -> Unit
) {
    BoxWithConstraints(
        modifier = modifier) {
        // Total gap width: one 8dp gap between each pair of boxes, so length 6 gives 40dp.
        val spacing = 8f * (length - 1).dp
        // Capped at 60dp; with length 6 and maxWidth 300dp, (300 - 40) / 6 gives about 43.3dp,
        // while at 500dp the 60dp cap applies.
        val charWidth = minOf(60.0.dp, (maxWidth - spacing)/ length)

        // Selection is set to the end of inputText on every recomposition, keeping the caret after
        // the last character.
        BasicTextField(
            value = TextFieldValue(
                text = inputText,
                selection = TextRange(inputText.length)
            ),
            modifier = Modifier,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            onValueChange = { textWithProperties ->
                if(textWithProperties.text.length <= length) {
                    // Longer edits are dropped without a callback; the flag is true only at
                    // exactly length characters.
                    onTextChange(
                        textWithProperties.text,
                        textWithProperties.text.length == length
                    )
                }
            },
            decorationBox = {

                Row(horizontalArrangement = Arrangement.Center) {
                    repeat(length) {index ->

                        drawCharView(index,inputText, charWidth)

                        // No spacer after the last box, matching the gap count used in spacing.
                        if (index < length - 1) Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        )
    }

}
