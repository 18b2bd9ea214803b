/*
 * Renders the footer where the user types a custom amount and saves it. AmountInputFooter puts
 * everything under an Overlay whose active flag follows state.isSaving, and uses AnimatedContent
 * to show the content only once state.isLoading is false. AmountInputFooterContent derives an
 * error status and message from state.customAmountErrorAmount and fills the text field from the
 * amount parameter. Edits go out through onAmountInput, so typed text appears only after the
 * caller passes the new string back as amount. The Done key and the button both call onSaveClick.
 */
package amountinput

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.Overlay
import valdadex.components.compose.RegularText
import valdadex.components.compose.ResultStatus
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.textField
import app.core.CurrencyFormatter
import resources.R

@Composable
fun AmountInputFooter(
    state: AmountInputState,
    amount: String,
    onAmountInput: (String) -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Overlay(
        modifier = modifier,
        active = state.isSaving
    ) {
        // While isLoading is true the lambda emits nothing, so the footer is empty; flipping the
        // flag animates between the empty and the filled content.
        AnimatedContent(
            targetState = state.isLoading,
            label = "packaging_fee_footer_animation"
        ) { isLoading ->
            if (!isLoading) {
                AmountInputFooterContent(
                    state = state,
                    amount = amount,
                    onAmountInput = onAmountInput,
                    onSaveClick = onSaveClick
                )
            }
        }
    }
}

@Composable
private fun AmountInputFooterContent(
    state: AmountInputState,
    amount: String,
    onAmountInput: (String) -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 28.dp)
    ) {

        // Both values are declared without initializers and assigned once in each branch, so
        // Kotlin's definite assignment guarantees every path sets them.
        val customAmountError: ResultStatus
        val customAmountErrorMessage: String
        if (state.customAmountErrorAmount == null) {
            customAmountError = ResultStatus.DEFAULT
            customAmountErrorMessage = ""
        } else {
            customAmountError = ResultStatus.ERROR
            // stringResource is only called when an error amount exists; that amount is formatted
            // with CurrencyFormatter.formatCurrent and passed as the string's format argument.
            customAmountErrorMessage = stringResource(
                R.string.amount_input_error,
                CurrencyFormatter.formatCurrent(state.customAmountErrorAmount)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RegularText(text = stringResource(R.string.amount_input_title))

            Column {
                // Opens a number keyboard with a Done action; Done calls onSaveClick just as the
                // button does, and the placeholder shows the currency code.
                textField(state = customAmountError, value = amount,
                    placeholder = CurrencyFormatter.getCurrencyCode(), modifier = Modifier.width(144.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onSaveClick() }),
                    onValueChange = { onAmountInput(it) },
                    verticalPadding = 4.dp, horizontalPadding = 8.dp
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // The error hint keeps its place in the layout and only fades in or out
        val errorHintAlpha by animateFloatAsState(
            targetValue = if (customAmountErrorMessage.isNotBlank()) 1.0f else 0.0f,
            label = "package_fee_custom_amount_error_hint_alpha_animation"
        )

        // The text is composed even when the message is empty and only its alpha changes, so the
        // space below the field stays reserved; it is aligned to the end, under the field.
        SemiBoldText(
            text = customAmountErrorMessage,
            color = colorResource(R.color.text_and_icons_error), fontSize = 12.sp,
            modifier = Modifier.alpha(errorHintAlpha).align(Alignment.End)
        )

        Spacer(modifier = Modifier.height(16.dp))

        RegularText(text = stringResource(R.string.amount_input_description))

        // The button is enabled only while state.isSavingAllowed is true, which is the default.
        AppOutlinedButton(
            onClick = { onSaveClick() },
            text = stringResource(R.string.save),
            enabled = state.isSavingAllowed,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp)
        )
    }
}
