/*
 * Renders editable price fields whose text is owned by the caller: each field shows the value
 * passed in, sends every edit to onValueChange and reports focus through onFocusChanged.
 * BiddingOfferPriceInput, PriceInput and RefundPriceInput each build a Row with an optional label,
 * a BasicTextField wrapped in a Material3 DecorationBox, and the currency symbol from
 * CurrencyFormatter. They pass priceInputColors so the decoration stays transparent over the Row's
 * own background. CompactPriceInput uses a Material3 TextField with its own colors, a fixed height
 * and an error state. In every field the keyboard type depends on currencyExchange.isDefault(),
 * and Done hides the keyboard and clears focus.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.CurrencyFormatter
import app.data.CurrencyExchange
import app.resources2.R

/**
 * Lays out a label, a right-aligned editable price with a placeholder taken from supportingText,
 * and the currency symbol in one row. The text is never stored here: each keystroke goes to
 * onValueChange and appears only once the caller passes it back as value, so a caller that ignores
 * the callback leaves the field unchanged. visualTransformation is applied to both the field and
 * its decoration, so the displayed text and the decoration see the same transformed text.
 */
@Composable
fun BiddingOfferPriceInput(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    supportingText: String = "",
    currencyExchange: CurrencyExchange,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Both are read during composition because the onDone lambda runs later, outside
        // composition, where composition locals cannot be read; the keyboard controller can be
        // null, hence the safe call in onDone.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Destructures the remembered state into its current value and setter; it starts false,
        // survives recomposition and is written only by the onFocusChanged modifier on the text
        // field.
        val (isFocused, setFocused) = remember { mutableStateOf(false) }
        val interactionSource = remember { MutableInteractionSource() }
        // Read once so the text style and the cursor brush always use the same color.
        val textColor = MaterialTheme.extendedColors.textPrimary

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(
                            if (isFocused) R.color.price_input_background else R.color.price_input_background,
                        ),
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty label drops both the text and its 16dp spacer, so the field then starts at
            // the Row's left edge.
            if (label.isNotEmpty()) {
                SemiBoldText(
                    text = label,
                    modifier = Modifier.padding(start = 16.dp),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            // Overrides the selection handle and highlight colors only for the text field inside
            // this block.
            CompositionLocalProvider(
                LocalTextSelectionColors provides MaterialTheme.extendedColors.textSelectionColors,
            ) {
                // weight(1f) gives the field all the width left after the label and the symbol,
                // and TextAlign.End pushes the digits against the symbol. The DecorationBox shows
                // the supportingText placeholder only while value is empty, and its vertical-only
                // content padding leaves horizontal spacing to the Row's children.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier =
                        Modifier
                            .weight(1f)
                            .onFocusChanged {
                                // The local flag is updated first, then the caller gets the same
                                // value; both run on every focus change, including the loss of
                                // focus caused by Done clearing focus.
                                setFocused(it.isFocused)
                                onFocusChanged(it.isFocused)
                            },
                    textStyle =
                        MaterialTheme.typography.body2.copy(
                            color = textColor,
                            fontStyle = FontStyle.Normal,
                            textAlign = TextAlign.End,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    keyboardOptions =
                        KeyboardOptions.Default.copy(
                            autoCorrectEnabled = false,
                            keyboardType =
                                when (currencyExchange.isDefault()) {
                                    // Only when isDefault() returns true does the field ask for
                                    // the Decimal keyboard; otherwise it requests Number.
                                    true -> KeyboardType.Decimal
                                    false -> KeyboardType.Number
                                },
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            },
                        ),
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(textColor),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = value,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            placeholder = {
                                HeaderText(
                                    text = supportingText,
                                    color = colorResource(R.color.price_input_hint),
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            },
                            colors = priceInputColors(),
                            contentPadding = PaddingValues(vertical = 16.dp),
                        )
                    },
                )
            }

            // Fixed 4dp gap between the digits and the currency symbol.
            Spacer(Modifier.width(4.dp))

            // The symbol uses the hint color while value is empty and the normal text color once
            // any character is entered, so it dims together with the placeholder.
            HeaderText(
                text = CurrencyFormatter.currencySymbol(),
                color = colorResource(if (value.isEmpty()) R.color.price_input_hint else R.color.price_input_text),
                modifier = Modifier.padding(end = 16.dp),
            )
        }
    }
}

/**
 * A single-line Material3 TextField of fixed height, 35dp by default, with the currency symbol as
 * trailing icon and no label or placeholder. Unlike the Row-based fields it draws its own
 * container and indicator line; when isError is true the indicator takes the error color while
 * text, cursor and symbol stay textPrimary. No focus state is kept here: focus changes are only
 * forwarded to the caller.
 */
@Composable
fun CompactPriceInput(
    modifier: Modifier = Modifier,
    value: String = "",
    currencyExchange: CurrencyExchange,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    height: Dp = 35.dp
) {
    // Read during composition for later use in the onDone action, as in the Row-based fields.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Theme colors are read once and reused across the focused, unfocused and error slots of the
    // colors passed to the TextField.
    val textColor = MaterialTheme.extendedColors.textPrimary
    val errorColor = MaterialTheme.extendedColors.error
    val focusedIndicatorColor = MaterialTheme.extendedColors.borderFocused
    val unfocusedIndicatorColor = MaterialTheme.extendedColors.borderUnfocused
    val containerColor = MaterialTheme.extendedColors.inputBackground

    CompositionLocalProvider(
        LocalTextSelectionColors provides MaterialTheme.extendedColors.textSelectionColors,
    ) {
        // The text style starts from LocalTextStyle, sets 14sp and a font loaded from a resource,
        // and aligns End so the digits sit next to the trailing symbol; the shape is rectangular,
        // so the container has square corners.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.height(height).onFocusChanged { onFocusChanged(it.isFocused) },
            textStyle =
                LocalTextStyle.current.copy(
                    color = MaterialTheme.extendedColors.textPrimary,
                    fontSize = 14.sp,
                    fontFamily = Font(R.font.price_input_font).toFontFamily(),
                    textAlign = TextAlign.End,
                ),
            trailingIcon = {
                HeaderText(
                    text = CurrencyFormatter.currencySymbol(),
                    color = colorResource(if (value.isEmpty()) R.color.price_input_hint else R.color.price_input_text),
                )
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions =
                KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType =
                        when (currencyExchange.isDefault()) {
                            // Same keyboard rule as the Row-based fields: Decimal only when
                            // isDefault() is true, Number otherwise.
                            true -> KeyboardType.Decimal
                            false -> KeyboardType.Number
                        },
                    imeAction = ImeAction.Done,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    },
                ),
            singleLine = true,
            shape = RectangleShape,
            colors =
                TextFieldDefaults.colors(
                    focusedTextColor = textColor,
                    unfocusedTextColor = textColor,
                    errorTextColor = textColor,
                    focusedContainerColor = containerColor,
                    unfocusedContainerColor = containerColor,
                    errorContainerColor = containerColor,
                    cursorColor = textColor,
                    errorCursorColor = textColor,
                    focusedIndicatorColor = focusedIndicatorColor,
                    unfocusedIndicatorColor = unfocusedIndicatorColor,
                    errorIndicatorColor = errorColor,
                    errorTrailingIconColor = textColor,
                ),
        )
    }
}

/**
 * Same row layout as BiddingOfferPriceInput, but without a placeholder, with a background that
 * switches between focused and unfocused colors, and with an inset divider under the row.
 */
@Composable
fun PriceInput(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    currencyExchange: CurrencyExchange,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Drives the background choice below; it starts false, so the first frame uses the
        // unfocused color.
        val (isFocused, setFocused) = remember { mutableStateOf(false) }
        val interactionSource = remember { MutableInteractionSource() }
        val textColor = MaterialTheme.extendedColors.textPrimary

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(
                            if (isFocused) {
                                // Used while the text field holds focus; writing the flag from
                                // onFocusChanged recomposes the Row with this color.
                                R.color.price_input_background_focused
                            } else {
                                R.color.price_input_background_unfocused
                            },
                        ),
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty label removes both the text and its spacer, letting the field start at the
            // Row's left edge.
            if (label.isNotEmpty()) {
                SemiBoldText(
                    text = label,
                    modifier = Modifier.padding(start = 16.dp),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            CompositionLocalProvider(
                LocalTextSelectionColors provides MaterialTheme.extendedColors.textSelectionColors,
            ) {
                // The field fills the width between label and symbol through weight(1f); without a
                // placeholder slot, nothing is drawn inside it while value is empty apart from the
                // cursor when focused.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier =
                        Modifier
                            .weight(1f)
                            .onFocusChanged {
                                // The local flag is set first so the background follows focus,
                                // then the caller is notified with the same value.
                                setFocused(it.isFocused)
                                onFocusChanged(it.isFocused)
                            },
                    textStyle =
                        MaterialTheme.typography.body2.copy(
                            color = textColor,
                            fontStyle = FontStyle.Normal,
                            textAlign = TextAlign.End,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    keyboardOptions =
                        KeyboardOptions.Default.copy(
                            autoCorrectEnabled = false,
                            keyboardType =
                                when (currencyExchange.isDefault()) {
                                    // Decimal keyboard only when isDefault() is true; any other
                                    // result selects Number.
                                    true -> KeyboardType.Decimal
                                    false -> KeyboardType.Number
                                },
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            },
                        ),
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(textColor),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = value,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            colors = priceInputColors(),
                            contentPadding = PaddingValues(vertical = 16.dp),
                        )
                    },
                )
            }

            // Fixed 4dp gap between the digits and the currency symbol.
            Spacer(Modifier.width(4.dp))

            // Hint color for the symbol while value is empty, normal text color as soon as it
            // holds any character.
            HeaderText(
                text = CurrencyFormatter.currencySymbol(),
                color = colorResource(if (value.isEmpty()) R.color.price_input_hint else R.color.price_input_text),
                modifier = Modifier.padding(end = 16.dp),
            )
        }

        // Drawn below the Row inside the Column, inset 16dp on each side to line up with the
        // label's start padding and the symbol's end padding.
        HorizontalDivider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
        )
    }
}

/**
 * Row layout with a fixed background that does not react to focus, a SemiBoldText placeholder and
 * symbol, and no local focus state; focus changes go straight to the caller.
 */
@Composable
fun RefundPriceInput(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    supportingText: String = "",
    currencyExchange: CurrencyExchange,
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Remembered so the same interaction source is handed to the decoration on every
        // recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val textColor = MaterialTheme.extendedColors.textPrimary

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.price_input_background)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a label present, the label's own 16dp end padding plus the 16dp spacer leave
            // 32dp before the field, wider than in the other Row-based fields.
            if (label.isNotEmpty()) {
                SemiBoldText(
                    text = label,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            CompositionLocalProvider(
                LocalTextSelectionColors provides MaterialTheme.extendedColors.textSelectionColors,
            ) {
                // Configured like the field in BiddingOfferPriceInput except that focus is only
                // forwarded; the placeholder shows supportingText in the hint color only while
                // value is empty.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier =
                        Modifier
                            .weight(1f)
                            .onFocusChanged { onFocusChanged(it.isFocused) },
                    textStyle =
                        MaterialTheme.typography.body2.copy(
                            color = textColor,
                            fontStyle = FontStyle.Normal,
                            textAlign = TextAlign.End,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    keyboardOptions =
                        KeyboardOptions.Default.copy(
                            autoCorrectEnabled = false,
                            keyboardType =
                                when (currencyExchange.isDefault()) {
                                    // Decimal keyboard only when isDefault() is true; otherwise
                                    // Number.
                                    true -> KeyboardType.Decimal
                                    false -> KeyboardType.Number
                                },
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions =
                        KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            },
                        ),
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(textColor),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = value,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = visualTransformation,
                            interactionSource = interactionSource,
                            placeholder = {
                                SemiBoldText(
                                    text = supportingText,
                                    color = colorResource(R.color.price_input_hint),
                                    textAlign = TextAlign.End,
                                    modifier = Modifier.fillMaxWidth(),
                                )
                            },
                            colors = priceInputColors(),
                            contentPadding = PaddingValues(vertical = 16.dp),
                        )
                    },
                )
            }

            // The symbol carries its own 4dp start padding in place of a separate Spacer, giving
            // the same gap to the digits as in the other Row-based fields, and it dims to the hint
            // color while value is empty.
            SemiBoldText(
                text = CurrencyFormatter.currencySymbol(),
                color = colorResource(if (value.isEmpty()) R.color.price_input_hint else R.color.price_input_text),
                modifier = Modifier.padding(start = 4.dp, end = 16.dp),
            )
        }
    }
}

/**
 * Colors for the DecorationBox of the Row-based fields. All container colors and the focused and
 * unfocused indicators are transparent, so the enclosing Row's background shows through and no
 * underline is drawn. Text, cursor, error indicator and error trailing icon all use textPrimary,
 * so the error state looks the same as normal apart from the indicator. Slots not named here keep
 * the TextFieldDefaults values.
 */
@Composable
fun priceInputColors(): TextFieldColors =
    TextFieldDefaults.colors(
        focusedTextColor = MaterialTheme.extendedColors.textPrimary,
        unfocusedTextColor = MaterialTheme.extendedColors.textPrimary,
        errorTextColor = MaterialTheme.extendedColors.textPrimary,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        cursorColor = MaterialTheme.extendedColors.textPrimary,
        errorCursorColor = MaterialTheme.extendedColors.textPrimary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = MaterialTheme.extendedColors.textPrimary,
        errorTrailingIconColor = MaterialTheme.extendedColors.textPrimary,
    )

/** The price field of the make-offer sheet: [PriceInput] with the hint as its label and the formatted price as its value. */
@Composable
fun PriceInputs(
    modifier: Modifier = Modifier,
    hint: String = "",
    currencyExchange: CurrencyExchange,
    priceFormatted: String = "",
    onPriceChange: (String) -> Unit = {},
    isFocusChanged: (Boolean) -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = PriceInput(modifier, hint, priceFormatted, currencyExchange, onPriceChange, isFocusChanged, visualTransformation)
