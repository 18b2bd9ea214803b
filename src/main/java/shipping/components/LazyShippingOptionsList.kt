/*
 * Renders the scrollable content of a shipping bottom sheet in Compose. While the state has no
 * shipping options at all it shows a centred progress indicator. Otherwise a LazyColumn is filled
 * by private helper functions that each append items to the LazyListScope in a fixed order: a
 * spacer, the alerts, then either the provider selections and providers row or the shipping option
 * cards, and finally an expandable section of other options with a packaging fee row. Every user
 * action leaves as a ShippingEvent through the single onEvent callback. One LazyListState is
 * shared by the initial jump to the selected option and by the scroll that follows expanding the
 * other options section.
 */
package shipping.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.CurrencyFormatter
import app.data.CurrencyExchange
import app.resources2.R
import valdadex.components.compose.BoldText
import valdadex.components.compose.CheckboxRow
import valdadex.components.compose.CompactPriceInput
import valdadex.components.compose.ExpandableRow
import designsystem.InputFieldState
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.SectionDivider
import components.compose.ShadowUp
import valdadex.components.compose.VerticalPlacement
import app.packaging.PackagingOptions
import app.seller.settings.ShippingProvidersRow
import app.shipping3.ShippingBottomSheetState
import sheet.ShippingEvent

/**
 * Checkbox plus compact price input for a packaging fee. A null errorAmount means no error; a
 * non-null amount is formatted into the error message and marks the input as an error.
 */
@Composable
private fun PackagingFeeRow(
    text: String,
    errorAmount: Int?,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    isLoading: Boolean,
    currencyExchange: CurrencyExchange,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both values are assigned exactly once in each branch. The null case gives an empty message,
    // which also keeps the hint at the bottom invisible.
    val errorMessage: String
    val errorState: InputFieldState
    if (errorAmount == null) {
        errorState = InputFieldState.DEFAULT
        errorMessage = ""
    } else {
        errorState = InputFieldState.ERROR
        val formatAmount = CurrencyFormatter.formatAmount(errorAmount)
        errorMessage = stringResource(R.string.packaging_fee_amount_error, formatAmount)
    }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CheckboxRow(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .weight(0.75f)
                    .padding(8.dp),
                label = stringResource(R.string.packaging_fee_checkbox_label),
                enabled = isLoading.not()
            )
            // The price input appears only while the box is checked and no custom fee is loading;
            // during loading the checkbox is disabled as well.
            AnimatedVisibility(
                visible = checked && !isLoading,
                modifier = Modifier.weight(0.35f)
            ) {
                // This is true exactly when errorAmount was non-null.
                val packagingFeeError = errorState == InputFieldState.ERROR
                CompactPriceInput(
                    modifier = Modifier
                        .weight(0.35f)
                        .fillMaxWidth(),
                    value = text,
                    price = currencyExchange,
                    onValueChange = onValueChange,
                    // Clears the input when the field gains focus
                    onFocusChanged = { if (it) onValueChange("") },
                    isError = packagingFeeError
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The hint fades in only when there is a message and the box is checked. The text stays
        // laid out at alpha 0 otherwise, because alpha does not change layout, so the row keeps
        // its height.
        val alpha by animateFloatAsState(
            targetValue = if (!errorMessage.isBlank() && checked) 1f else 0f,
            label = "package_fee_custom_amount_error_hint_alpha_animation"
        )
        BoldText(
            modifier = Modifier
                .alpha(alpha)
                .align(Alignment.End),
            text = errorMessage,
            color = colorResource(R.color.error_text),
            fontSize = 12.sp
        )
    }
}

/**
 * Jumps the list once to the selected option. The flag lives in rememberSaveable, so after one
 * successful jump neither later selection changes nor a restored screen move the list again.
 */
@Composable
private fun ScrollToSelectedItemEffect(
    state: ShippingBottomSheetState,
    listState: LazyListState
) {
    var scrollPending by rememberSaveable { mutableStateOf(false) }
    // The effect restarts whenever the selectedOptions() result changes by equality.
    LaunchedEffect(state.selectedOptions()) {
        if (scrollPending) return@LaunchedEffect
        // With no selected option it returns before the flag is set, so a later selection can
        // still trigger the jump. For example, with two alerts and index 2 selected, the target is
        // item 2 + 2 + 1 = 5.
        val selectedIndex = findSelectedIndex(state) ?: return@LaunchedEffect
        // Offset by the alert items and the leading item of the list
        listState.scrollToItem(selectedIndex + state.alerts().size + 1)
        scrollPending = true
    }
}

/**
 * The caller owns the packaging fee text. Edits come back only as PackagingFeeChanged events and
 * return here as a new packagingFeeInput.
 */
@Composable
fun LazyShippingOptionsList(
    state: ShippingBottomSheetState,
    onEvent: (ShippingEvent) -> Unit,
    packagingFeeInput: String,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Created outside the Crossfade, so the same scroll state outlives the switch between
        // loading and content and is shared with both scroll effects.
        val listState = rememberLazyListState()
        ScrollToSelectedItemEffect(state, listState)
        // An empty allShippingOptions() is treated as loading; a non-empty list cross-fades to the
        // content.
        Crossfade(
            targetState = state.allShippingOptions().isEmpty(),
            label = "lazy_shipping_options_list_loading_crossfade"
        ) { isLoading ->
            when (isLoading) {
                true -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        ProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
                else -> {
                    // The nested scroll interop connection lets this list take part in nested
                    // scrolling with a View-based parent that hosts the Compose content.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .padding(top = 4.dp),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 16.dp)
                    ) {
                        // This leading item is the "+1" that ScrollToSelectedItemEffect adds to
                        // its target index.
                        item {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        addShippingAlerts(this, state)
                        // An editable draft shows provider selections followed by the providers
                        // row, both built from one helper created here. Otherwise the shipping
                        // option cards are shown.
                        when (state.isDraftEditable()) {
                            true -> {
                                val helper = state.createHelper()
                                addProviderOptions(this, helper, onEvent)
                                shippingProviders(this, helper, onEvent)
                            }
                            else -> addShippingOptionItems(this, state, onEvent)
                        }
                        when {
                            // In an editable draft the section is added even with no other
                            // options, and it may then hold only the packaging fee row.
                            state.otherOptions().isNotEmpty() || state.isDraftEditable() -> {
                                otherShippingOptionsSection(
                                    scope = this,
                                    state = state,
                                    onEvent = onEvent,
                                    listState = listState,
                                    packagingFeeInput = packagingFeeInput
                                )
                            }
                        }
                    }
                    // It comes after the list, so it is drawn over the list's bottom edge,
                    // matching the list's 16dp bottom content padding.
                    ShadowUp(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(16.dp))
                }
            }
        }
    }
}

/**
 * Searches shippingOptions followed by otherOptions. indexOfFirst returns -1 when nothing is
 * selected, and that is mapped to null so the caller can skip the scroll.
 */
private fun findSelectedIndex(state: ShippingBottomSheetState): Int? {
    val index = (state.shippingOptions() + state.otherOptions()).indexOfFirst { it.isSelected() }
    return if (index < 0) null else index
}

/**
 * The alert items have no keys, so they are identified by position.
 */
private fun addShippingAlerts(
    scope: LazyListScope,
    state: ShippingBottomSheetState
) {
    val alerts = state.alerts()
    scope.items(count = alerts.size, contentType = { null }) { index ->
        val item = alerts[index]
        ShippingAlertItem(
            text = item.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}

/**
 * Keys are built from option ids with a prefix, which keeps them apart from other string keys in
 * the same list. LazyColumn requires keys to be unique, and the keys let animateItem animate
 * reordering over 600 ms.
 */
private fun addShippingOptionItems(
    scope: LazyListScope,
    state: ShippingBottomSheetState,
    onEvent: (ShippingEvent) -> Unit
) {
    val items = state.shippingOptions()
    scope.items(
        count = items.size,
        key = { index -> "ShippingOptionsLazyList_key_${items[index].getId()}" },
        contentType = { null }
    ) { index ->
        val item = items[index]
        ShippingItem(
            state = item,
            onClick = { onEvent(ShippingEvent.OptionSelected(item.getId())) },
            currencyExchange = state.currencyExchange,
            onPriceChanged = { price ->
                onEvent(ShippingEvent.PriceChanged(item.getId(), price))
            },
            elevation = 8.dp,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateItem(fadeInSpec = null, placementSpec = tween(600), fadeOutSpec = null)
        )
    }
}

/**
 * A single keyed item holding the providers row and a divider, padded 16dp on every side.
 */
private fun shippingProviders(
    scope: LazyListScope,
    helper: PackagingOptions,
    onEvent: (ShippingEvent) -> Unit
) {
    scope.item(key = "LazyShippingOptionsList_shippingProviders") {
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .animateItem(fadeInSpec = null, placementSpec = tween(600), fadeOutSpec = null)
        ) {
            ShippingProvidersRow(
                onClick = { onEvent(ShippingEvent.ProvidersClicked) },
                providers = helper.getSource()
            )
            SectionDivider()
        }
    }
}

/**
 * Each entry's key is its selection's hashCode, so an item's identity follows that value. A
 * selection sends ProviderSelectedItem with the selection's id.
 */
private fun addProviderOptions(
    scope: LazyListScope,
    helper: PackagingOptions,
    onEvent: (ShippingEvent) -> Unit
) {
    val selections = helper.getItemSelections()
    scope.items(
        count = selections.size,
        key = { index -> selections[index].hashCode() },
        contentType = { null }
    ) { index ->
        val item = selections[index]
        ShippingPriceEntry(
            item = item,
            onSelect = { onEvent(ShippingEvent.ProviderSelectedItem(item.getId())) },
            elevation = 8.dp,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateItem(fadeInSpec = null, placementSpec = tween(600), fadeOutSpec = null)
        )
    }
}

/**
 * One lazy item holds the whole expandable section, so its options are plain Column children with
 * no keys or placement animation.
 */
private fun otherShippingOptionsSection(
    scope: LazyListScope,
    state: ShippingBottomSheetState,
    onEvent: (ShippingEvent) -> Unit,
    listState: LazyListState,
    packagingFeeInput: String
) {
    scope.item {
        val title = stringResource(R.string.other_shipping_options_title)
        // While isWorking is true the row is forced open, expanded is false and the click handler
        // is null. This prevents toggling until the work ends.
        val expanded = !state.isWorking()
        val isOpen = state.isOtherOptionsExpanded() || state.isWorking()
        ExpandableRow(
            title = title,
            verticalPlacement = VerticalPlacement.Bottom,
            isOpen = isOpen,
            expanded = expanded,
            onClick = if (state.isWorking()) {
                null
            } else {
                { onEvent(ShippingEvent.OtherOptionsToggled) }
            },
            content = {
                var columnHeight by remember { mutableIntStateOf(0) }
                Column(modifier = Modifier.onSizeChanged { size -> columnHeight = size.height }) {
                    // Each other option sends the same OptionSelected and PriceChanged events as
                    // the main option cards.
                    state.otherOptions().forEach { option ->
                        ShippingItem(
                            state = option,
                            onClick = { onEvent(ShippingEvent.OptionSelected(option.getId())) },
                            currencyExchange = state.currencyExchange,
                            onPriceChanged = { price ->
                                onEvent(ShippingEvent.PriceChanged(option.getId(), price))
                            },
                            elevation = 8.dp,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                    // The packaging fee row is shown only when the state reports displayable
                    // options; otherwise nothing follows the options.
                    when (state.hasDisplayableOptions()) {
                        true -> {
                            PackagingFeeRow(
                                text = packagingFeeInput,
                                errorAmount = state.packagingFeeErrorAmount(),
                                onCheckedChange = { onEvent(ShippingEvent.PackagingFeeToggled) },
                                checked = state.isPackagingFeeCheckBoxChecked(),
                                isLoading = state.isLoadingCustomPackagingFee(),
                                currencyExchange = state.currencyExchange,
                                onValueChange = { value -> onEvent(ShippingEvent.PackagingFeeChanged(value)) },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                            )
                        }
                    }
                }
                // Scrolls the expanded section into view by its measured height
                LaunchedEffect(state.isOtherOptionsExpanded()) {
                    // Runs on each change of the expanded flag. It scrolls only when the state
                    // requests it and the section is now open. columnHeight is the last measured
                    // height; for example, a 480 px column scrolls the list 480 px over 400 ms.
                    if (!state.shouldScrollToOtherOptions()) return@LaunchedEffect
                    if (!state.isOtherOptionsExpanded()) return@LaunchedEffect
                    // animateScrollBy suspends until the scroll finishes. If the expanded flag
                    // changes first, the effect is cancelled and OtherOptionsScrolled is not sent.
                    listState.animateScrollBy(columnHeight.toFloat(), tween(400))
                    onEvent(ShippingEvent.OtherOptionsScrolled)
                }
            }
        )
    }
}
