/*
 * Draws a shop item's selection controls: a variant row whose tap asks for the variant selector,
 * and below it a quantity row with minus and plus buttons around an editable number field.
 * Everything shown is read from ShopState. Taps go back out as ShopEvent values through onEvent.
 * Typed digits instead edit the caller-owned TextFieldState directly, so no event is sent for
 * typing. The two rows are stacked 16dp apart.
 */
package app.evbeno.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import app.shop.state.ShopState
import app.extensions.bottomBorder
import app.extensions.clampDigits
import valdadex.components.compose.BoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import com.valdadex.valdadex.screens.evbeno.ShopEvent

/**
 * The caller creates and keeps quantityTextState, so whoever handles events can read the typed
 * quantity. This composable only passes it to the field and never resets it.
 */
@Composable
fun shopItemSelector(
    state: ShopState,
    quantityTextState: TextFieldState,
    onEvent: (ShopEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        drawVariantSelectorRow(state, onEvent)
        drawQuantityRow(
            state = state,
            onEvent = onEvent,
            quantityText = quantityTextState,
        )
    }
}

@Composable
private fun drawVariantSelectorRow(
    state: ShopState,
    onEvent: (ShopEvent) -> Unit,
) {
    // The row is skipped entirely when either the header or the selected title is null, so both
    // must be set before a tap can open the variant selector.
    val header = state.itemSelectionHeader ?: return
    val selectedTitle = state.selectedVariantTitle ?: return

    // The border and click modifiers come before padding, so the underline and the tap area both
    // cover the 8dp vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .bottomBorder(MaterialTheme.appColors.border, 1.dp)
            .clickableSingle(onClick = { onEvent(ShopEvent.VariantSelector) })
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BrandedText(text = header)
        // The weighted spacer takes all free width, pushing the selected title and icon to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        BoldText(text = selectedTitle)
        Icon(
            painter = painterResource(R.drawable.ic_variant_selector),
            contentDescription = null,
            tint = MaterialTheme.appColors.primaryText,
        )
    }
}

@Composable
private fun changeQuantityButton(
    type: QuantityStep,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The step type picks only the label; the action comes from the onClick the caller passes in.
    val symbol = when (type) {
        QuantityStep.PLUS -> "+"
        QuantityStep.MINUS -> "-"
    }

    // A disabled button reuses the border color for its symbol, so it looks greyed out next to
    // enabled text.
    val textColor = if (enabled) {
        MaterialTheme.appColors.primaryText
    } else {
        MaterialTheme.appColors.border
    }

    // Clickable comes before the fixed 35dp size, so the touch area equals the drawn square.
    // wrapContentHeight centers the symbol vertically, and TextAlign.Center centers it
    // horizontally.
    BrandedText(
        text = symbol,
        modifier = Modifier
            .clickable(enabled = enabled, onClick = onClick)
            .border(1.dp, MaterialTheme.appColors.border)
            .size(35.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        style = androidx.compose.material.MaterialTheme.typography.body2.copy(fontSize = 16.sp),
        color = textColor,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun drawQuantityRow(
    state: ShopState,
    onEvent: (ShopEvent) -> Unit,
    quantityText: TextFieldState,
) {
    // Bottom alignment lines up the label's underline, the buttons and the field's underline. The
    // label and the field each add 8dp bottom padding inside their borders.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // The label takes the leftover width, which pushes the controls to the right. Its end
        // padding is applied before the border, so the underline stops 8dp short of the minus
        // button.
        BrandedText(
            text = stringResource(R.string.quantity_label),
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f)
                .bottomBorder(MaterialTheme.appColors.border, 1.dp)
                .padding(bottom = 8.dp)
        )

        // Whether a button is enabled depends only on the state flags, never on the field's
        // current text, so the two can disagree until the state catches up.
        changeQuantityButton(
            type = QuantityStep.MINUS,
            enabled = state.hasMultipleQuantity,
            onClick = { onEvent(ShopEvent.QuantityMinus) }
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Captured here so the Done action can clear focus from the field.
        val focusManager = LocalFocusManager.current

        // The custom selection colors are provided only around the field, so they do not reach the
        // rest of the row.
        CompositionLocalProvider(
            LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors
        ) {
            // The intrinsic minimum width lets the field grow with its digits while staying
            // between 45dp and 150dp. The number keyboard is only an input hint; typed text is
            // handled by the clampDigits transformation, which is given the range 1..999.
            BasicTextField(
                state = quantityText,
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .widthIn(min = 45.dp, max = 150.dp)
                    .bottomBorder(MaterialTheme.appColors.border, 1.dp)
                    .padding(bottom = 8.dp),
                inputTransformation = InputTransformation.clampDigits(1..999),
                textStyle = androidx.compose.material.MaterialTheme.typography.body2.copy(
                    color = MaterialTheme.appColors.primaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily(Font(R.font.quantity_font)),
                    textAlign = TextAlign.Center,
                    lineHeight = TextUnit.Unspecified,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                onKeyboardAction = { focusManager.clearFocus() },
                cursorBrush = SolidColor(MaterialTheme.appColors.primaryText),
            )
        }

        // This spacer matches the 8dp gap on the minus side, keeping the field centered between
        // the buttons.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))

        // Increasing is enabled by its own flag, canIncreaseQuantity, separate from the minus
        // button's flag.
        changeQuantityButton(
            type = QuantityStep.PLUS,
            enabled = state.canIncreaseQuantity,
            onClick = { onEvent(ShopEvent.QuantityPlus) }
        )
    }
}
