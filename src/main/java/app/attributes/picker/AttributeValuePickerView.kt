/*
 * Renders a picker for choosing attribute values as Compose UI: an optional search field, a row of
 * chips for the current selection, and a scrolling list split into a suggested section and a
 * possible-values section. Every piece reads from one AttributeValuePickerState and never changes
 * it directly. Taps, typing and clearing are sent out as PickerEvent objects through onEvent, so
 * the caller updates the state and the screen recomposes. ItemRow draws each list row, and
 * ColorBox draws a swatch in that row when the attribute is a color.
 */
package app.attributes.picker

import android.graphics.Color
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.attributes.picker.AttributeValueMapper.ColorType
import valdadex.components.compose.AppDivider
import app.components.compose.AppIconButton
import app.components.compose.AppTextField
import valdadex.components.compose.BrandedText
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.applyIf
import valdadex.components.compose.clickableSingle
import app.extensions.dpToPx
import app.resources.R

/**
 * Draws a 14dp square swatch for one attribute value, with 16dp padding on each side and a 1dp
 * border. Its fill is chosen by colorStyle: a plain fill, a gradient or a tiled pattern.
 */
@Composable
fun ColorBox(
    modifier: Modifier = Modifier,
    attributeValueState: AttributeValueState,
) {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()

    // Any string shorter than two characters, including an empty one, is replaced by opaque black
    // before Color.parseColor sees it. Longer strings are passed through unchanged.
    val hexColor =
        if (attributeValueState.hexColor.length >= 2) attributeValueState.hexColor
        else "#000000"

    val singleColor = ComposeColor(Color.parseColor(hexColor))
    // Only the exact string "#FFFFFF" in a light theme gets the dark_warm_gray border, which keeps
    // a white swatch visible on a light background. Every other case, including "#ffffff" in lower
    // case, uses dark_white.
    val borderColor =
        colorResource(
            if (hexColor == "#FFFFFF" && !isDarkTheme) R.color.dark_warm_gray
            else R.color.dark_white
        )

    // Padding comes before size, so the 14dp square and its border sit inside the 16dp horizontal
    // margins.
    val boxModifier = modifier.padding(horizontal = 16.dp).size(14.dp).border(1.dp, color = borderColor)

    // PLAIN and CLEAR share the same solid brush. Any difference between them can only come from
    // the hex value itself.
    val brush =
        when (attributeValueState.colorStyle) {
            ColorType.PLAIN, ColorType.CLEAR -> SolidColor(singleColor)
            // Builds a five-stop horizontal gradient that starts and ends on the transparent
            // resource, with the value's color at the second and fourth stops. The transparent_min
            // resource sits in the middle stop.
            ColorType.GRADIENT ->
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.transparent),
                        singleColor,
                        colorResource(R.color.transparent_min),
                        singleColor,
                        colorResource(R.color.transparent),
                    ),
                )
            ColorType.MULTI -> {
                // Nothing is drawn when the pattern drawable cannot be loaded
                val result = ContextCompat.getDrawable(context, R.drawable.multicolor_pattern) ?: return
                // The drawable is turned into a bitmap of exactly 14dp converted to pixels,
                // matching the swatch size, and then used as an image shader brush.
                ShaderBrush(ImageShader(result.toBitmap(14.dpToPx(), 14.dpToPx()).asImageBitmap()))
            }
        }

    Box(modifier = boxModifier.background(brush))
}

/**
 * Draws a 48dp-high, full-width row with a leading swatch or gap, the value's name and an optional
 * check mark at the end.
 */
@Composable
fun ItemRow(
    modifier: Modifier = Modifier,
    attributeValueState: AttributeValueState,
    showColorBox: Boolean = false,
    isSelected: Boolean = false,
) {
    Row(
        modifier = modifier.height(48.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showColorBox) {
            ColorBox(attributeValueState = attributeValueState)
        } else {
            // When there is no swatch, this 16dp spacer starts the text at the same inset as the
            // swatch's left padding.
            Spacer(Modifier.width(16.dp))
        }

        // Weight 1f lets the name take all leftover width, which pushes the check mark to the far
        // right edge.
        MediumText(
            modifier = Modifier.weight(1f),
            text = attributeValueState.displayName,
        )

        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = "Check mark",
                modifier = Modifier.padding(end = 16.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryColor)),
            )
        }
    }
}

/**
 * Shows each selected value as an accent-colored chip, wrapping onto new lines as needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SelectedAttributesFlowRow(state: AttributeValuePickerState, onEvent: (PickerEvent) -> Unit) {
    // The vertical padding is added only when something is selected, so an empty row takes no
    // height. animateContentSize animates the height as chips are added or removed.
    val flowModifier =
        Modifier.animateContentSize()
            .fillMaxWidth()
            .applyIf(state.selectedAttributeValueStates.isNotEmpty()) { padding(top = 8.dp, bottom = 4.dp) }
            .padding(horizontal = 16.dp)

    FlowRow(
        modifier = flowModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        state.selectedAttributeValueStates.forEach { item ->
            val itemModifier =
                Modifier.background(MaterialTheme.appColors.accent).padding(8.dp).clickableSingle {
                    // Tapping a chip sends the same ToggleValueEvent that a list row sends for
                    // that value.
                    onEvent(ToggleValueEvent(item))
                }

            // The chip label is the value's name followed by the selected_value_remove string,
            // separated by one space.
            val itemText = "${item.displayName} ${stringResource(R.string.selected_value_remove)}"

            RegularText(
                modifier = itemModifier,
                text = itemText,
                color = MaterialTheme.appColors.onAccent,
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * Lays out the search field, the chips and the value list in a Column. The caller may pass its own
 * listState to control or observe scrolling.
 */
@Composable
fun AttributeValuePicker(
    modifier: Modifier = Modifier,
    state: AttributeValuePickerState,
    listState: LazyListState = rememberLazyListState(),
    onEvent: (PickerEvent) -> Unit = {},
) {
    Column(modifier = modifier) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // The key is a Boolean, so the effect runs again only when both lists change between empty
        // and non-empty together. Each time that happens the list jumps back to its first item.
        LaunchedEffect(state.possibleAttributeValueStates.isEmpty() && state.suggestedAttributeValueStates.isEmpty()) {
            listState.scrollToItem(0)
        }

        // Color attributes get no search field. Their values are only picked from the list.
        if (!state.isColorAttribute) {
            val searchFieldModifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                    .fillMaxWidth()
            // The attribute's display name is lowercased before being put into the placeholder
            // text.
            val placeholder = stringResource(R.string.search_attribute_placeholder, state.attributeDisplayName.lowercase())

            // Pressing Done on the keyboard hides it and clears focus. It does not send any event.
            AppTextField(
                modifier = searchFieldModifier,
                value = state.searchQuery,
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions =
                    KeyboardActions(onDone = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }),
                trailingIcon = {
                    if (state.searchQuery.isNotEmpty()) {
                        // The clear button appears only while there is a query. It sends
                        // ResetSearchEvent and also hides the keyboard and clears focus.
                        AppIconButton(
                            icon = painterResource(R.drawable.ic_close),
                            onClick = {
                                onEvent(ResetSearchEvent)
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            },
                        )
                    } else {
                        // With an empty query, the trailing slot shows a plain search icon that
                        // does nothing when tapped.
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = null,
                            tint = MaterialTheme.appColors.accent,
                        )
                    }
                },
                onValueChange = { onEvent(SearchQueryChanged(it)) },
            )
        }

        // The chip row is drawn only when shouldShowPickLimit is true. The subtitle in the list
        // header shows maxPickLimit either way.
        if (state.shouldShowPickLimit) SelectedAttributesFlowRow(state, onEvent)

        // rememberNestedScrollInteropConnection lets this list share nested scrolling with a
        // parent View-based scroll container.
        LazyColumn(
            modifier =
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.appColors.background)
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .testTag("user_feedback_list"),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The header says "suggested" when there are filtered suggestions and "all"
                    // otherwise. In the second case only the possible values follow it.
                    val title =
                        if (!state.hasFilteredSuggestedAttributeValueStates) {
                            stringResource(R.string.attribute_values_all)
                        } else {
                            stringResource(R.string.attribute_values_suggested)
                        }

                    BrandedText(
                        text = title,
                        modifier = Modifier.weight(1f).padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                        color = colorResource(id = R.color.accentColor)
                    )

                    MediumText(
                        modifier = Modifier.weight(1f).padding(top = 16.dp, end = 16.dp, bottom = 4.dp),
                        text = stringResource(R.string.attribute_values_subtitle, state.maxPickLimit),
                        textAlign = TextAlign.End,
                        color = colorResource(id = R.color.accentColor),
                    )
                }
            }

            // Keys are prefixed by section, so a value with the same id in both lists still gets a
            // unique key. LazyColumn requires keys to be unique.
            itemsIndexed(state.filteredSuggestedAttributeValueStates, key = { _, value ->
                "SuggestedAttributeValue-${value.id}"
            }) { index, attributeValue ->
                if (index > 0) AppDivider(modifier = Modifier.padding(horizontal = 16.dp))

                // A row shows as selected when selectedIds contains its id. Tapping it sends
                // ToggleValueEvent with this value.
                ItemRow(
                    modifier =
                        modifier.clickable {
                            onEvent(ToggleValueEvent(attributeValue))
                        },
                    attributeValueState = attributeValue,
                    showColorBox = state.isColorAttribute,
                    isSelected = state.selectedIds.contains(attributeValue.id),
                )
            }

            // The spacer and the full-width divider separate the sections only when a suggested
            // section exists. Without it, the possible values follow the header directly.
            if (state.hasFilteredSuggestedAttributeValueStates) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item { AppDivider(modifier = Modifier.fillMaxWidth()) }
            }

            // This section follows the same key, divider and selection rules as the suggested
            // section, using its own prefix.
            itemsIndexed(state.filteredPossibleAttributeValueStates, key = { _, value ->
                "PossibleAttributeValue-${value.id}"
            }) { index, attributeValue ->
                if (index > 0) AppDivider(modifier = Modifier.padding(horizontal = 16.dp))

                ItemRow(
                    modifier =
                        modifier.clickable {
                            onEvent(ToggleValueEvent(attributeValue))
                        },
                    attributeValueState = attributeValue,
                    showColorBox = state.isColorAttribute,
                    isSelected = state.selectedIds.contains(attributeValue.id),
                )
            }
        }
    }
}
