/*
 * Builds the seller settings screen as one lazy list whose sections are chosen by flags on
 * SellerSettingsState, and turns each user action here into a SellerSettingsEvent passed to the
 * single onEvent callback. The screen keeps no state of its own: switches, the days value and the
 * radio selection come from state, and the two message fields show the autoFeedbackMessage and
 * winnerEmailMessage parameters. The list is built by LazyListScope extension functions called in
 * a fixed order. Optional sections each add their own trailing spacer. The combined shipping
 * section hosts a classic Android view through AndroidView, and the other sections use Compose
 * components.
 */
package app.seller.settings

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.data.CartNotificationMode
import app.resources2.R
import valdadex.components.compose.BoldText
import components.LabeledSwitch
import components.RadioButtonData
import app.components.compose.SimpleTopBar
import valdadex.components.compose.TextContent
import components.TextInputField
import valdadex.components.compose.appColors
import valdadex.components.compose.asPlainText
import components.radioButtonGroup

/**
 * Top-level screen: `enabled` chooses between showing its own top bar and sharing nested scrolling
 * with a hosting view, never both; the rest of the content is the same in both modes.
 */
@Composable
fun SellerSettingsScreen(
    enabled: Boolean,
    state: SellerSettingsState,
    autoFeedbackMessage: String,
    winnerEmailMessage: String,
    onEvent: (SellerSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once from the app theme and given to the Scaffold, so the area behind the list follows
    // the theme's background color.
    val backgroundColor = MaterialTheme.appColors.background

    Scaffold(
        modifier = modifier,
        topBar = {
            if (enabled) {
                // The back click lambda is remembered against onEvent, so SimpleTopBar gets the
                // same instance across recompositions until the callback itself changes.
                SimpleTopBar(
                    title = stringResource(R.string.seller_settings_title),
                    onBackClick = remember(onEvent) { { onEvent(SellerSettingsEvent.OnUpNavClick) } },
                    elevation = 0.dp,
                )
            }
        },
        backgroundColor = backgroundColor,
    ) { padding ->
        // Nested scrolling is only shared with the hosting view when no top bar is shown
        val nestedScrollConnection = when (enabled) {
            true -> null
            // The connection is created only in this branch, so it exists only while enabled is
            // false. For example, with enabled = false the list below gets the nestedScroll
            // modifier, and with enabled = true it gets the plain modifier.
            false -> rememberNestedScrollInteropConnection()
        }
        // The Scaffold's content padding is applied here so the first list item is not drawn under
        // the top bar when one is shown.
        val listModifier = Modifier
            .fillMaxSize()
            .padding(padding)

        LazyColumn(
            modifier = if (nestedScrollConnection != null) {
                listModifier.nestedScroll(nestedScrollConnection)
            } else {
                listModifier
            },
        ) {
            // Combined shipping is always the first item and is followed by an unconditional
            // spacer, so every later section starts after a 16 dp gap.
            addCombinedShippingSection(onEvent, state)
            addSpacer()
            // Each optional section adds its spacer only inside its own check. With
            // isShowAutoShipment false the list goes straight from the shipping spacer to the
            // review header, with no doubled gap.
            if (state.isShowAutoShipment) {
                ShipmentSectionScreen(state, onEvent)
                addSpacer()
            }
            addAutoReviewSection(
                state = state,
                autoFeedbackMessage = autoFeedbackMessage,
                onEvent = onEvent,
            )
            addSpacer()
            // The winner email section and its spacer appear only when the state marks the feature
            // as available. Its text comes from the separate winnerEmailMessage parameter, not
            // from state.
            if (state.isWinnerEmailAvailable) {
                addWinnerEmailSection(
                    winnerEmailMessage = winnerEmailMessage,
                    onEvent = onEvent,
                )
                addSpacer()
            }
            // The draft auto-fill setting comes last, and its trailing spacer leaves 16 dp of
            // space at the bottom of the list.
            if (state.isShowAutoFillDraftSetting) {
                addAutoFillSection(state, onEvent)
                addSpacer()
            }
        }
    }
}

/**
 * Adds a keyless 16 dp square spacer item; in this vertical list only its height matters as a gap
 * between sections.
 */
private fun LazyListScope.addSpacer() {
    item {
        Spacer(modifier = Modifier.size(16.dp))
    }
}

private fun LazyListScope.addCombinedShippingSection(
    onEvent: (SellerSettingsEvent) -> Unit,
    state: SellerSettingsState,
) {
    // The fixed key lets animateItem and item reuse follow this AndroidView as other items around
    // it appear and disappear.
    item(key = "combined_shipping_section") {
        // The factory runs when a view instance is created and wires its listeners to onEvent.
        // onRelease clears the three listeners, and the empty onReset lets Compose reuse the view
        // inside the lazy list instead of discarding it.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateItem(),
            factory = remember(onEvent) {
                { context: Context ->
                    CombinedShippingView(context).apply {
                        setUp()
                        setOnDaysChangeListener { days ->
                            onEvent(SellerSettingsEvent.CombinedShippingDaysChange(days))
                        }
                        setOnSwitchChangeListener { _, isChecked ->
                            onEvent(SellerSettingsEvent.CombinedShippingSwitchChange(isChecked))
                        }
                        setReadMoreClickListener {
                            onEvent(SellerSettingsEvent.CombinedShippingReadMoreClick)
                        }
                    }
                }
            },
            onReset = { _ -> },
            onRelease = { view ->
                view.setOnDaysChangeListener(null)
                view.setOnSwitchChangeListener(null)
                view.setReadMoreClickListener(null)
            },
            update = remember(state) {
                { view: CombinedShippingView ->
                    view.setDays(state.combinedShippingDays)
                    // The update lambda is rebuilt whenever state changes, and both values are
                    // pushed on each update. A reused or newly created view therefore shows the
                    // current days and switch state rather than the ones it was created with.
                    view.setCombinedShippingEnabled(state.isCombinedShippingEnabled)
                }
            },
        )
    }
}

/**
 * The header, switch and description are always present. The message options and text field are
 * added as one keyed item only while automatic reviews are on.
 */
private fun LazyListScope.addAutoReviewSection(
    state: SellerSettingsState,
    autoFeedbackMessage: String,
    onEvent: (SellerSettingsEvent) -> Unit,
) {
    item {
        Text(
            text = stringResource(R.string.seller_settings_automatic_reviews_header),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    item {
        LabeledSwitch(
            title = TextContent.Plain(
                stringResource(R.string.seller_settings_automatic_reviews).asPlainText(),
            ),
            checked = state.isAutomaticReviewEnabled,
            modifier = Modifier.padding(horizontal = 16.dp),
            onCheckedChange = remember(onEvent) {
                { isChecked: Boolean ->
                    onEvent(SellerSettingsEvent.AutoReviewSwitchChange(isChecked))
                }
            },
        )
    }

    item {
        Text(
            text = stringResource(R.string.seller_settings_automatic_reviews_description),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    // Turning the switch off removes this whole keyed item, and the key lets animateItem animate
    // its removal and return. When it is shown again, the text field displays the current
    // autoFeedbackMessage.
    if (state.isAutomaticReviewEnabled) {
        item(key = "automatic_review_optional_content") {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .animateItem(),
            ) {
                Spacer(modifier = Modifier.height(4.dp))

                // Radio ids are the string values of CartNotificationMode, and a selection is
                // turned back into the enum with fromValue. For example, picking the "off" option
                // sends FeedbackOption(CartNotificationMode.fromValue(ON_PAID.value)), and the
                // selected option is matched by comparing state.autoFeedbackType.value with each
                // id.
                radioButtonGroup(
                    items = listOf(
                        RadioButtonData(
                            id = CartNotificationMode.ON_POSITIVE_FEEDBACK.value,
                            text = stringResource(R.string.seller_settings_automatic_review_message_on),
                        ),
                        RadioButtonData(
                            id = CartNotificationMode.ON_PAID.value,
                            text = stringResource(R.string.seller_settings_automatic_review_message_off),
                        ),
                    ),
                    selectedId = state.autoFeedbackType.value,
                    onItemSelected = remember(onEvent) {
                        { selectedId: String ->
                            onEvent(
                                SellerSettingsEvent.FeedbackOption(
                                    CartNotificationMode.fromValue(
                                        selectedId,
                                    ),
                                ),
                            )
                        }
                    },
                )

                BoldText(
                    text = stringResource(R.string.seller_settings_review_title_label),
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .heightIn(min = 24.dp),
                    bold = true,
                )

                // Each edit is sent as ReviewText while the shown value stays the
                // autoFeedbackMessage parameter; the field is multi-line with a 100 dp minimum
                // height.
                TextInputField(
                    label = stringResource(R.string.seller_settings_review_label),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .animateItem(),
                    value = autoFeedbackMessage,
                    onValueChange = remember(onEvent) {
                        { text: String ->
                            onEvent(
                                SellerSettingsEvent.ReviewText(
                                    text,
                                ),
                            )
                        }
                    },
                    verticalPadding = 4.dp,
                    horizontalPadding = 8.dp,
                    minHeight = 100.dp,
                    singleLine = false,
                )
            }
        }
    }
}

/**
 * Adds a header, a switch bound to isAutoFillDraftEnabled and a description. The switch reports
 * changes only as AutoFillDraftSwitchChange events.
 */
private fun LazyListScope.addAutoFillSection(
    state: SellerSettingsState,
    onEvent: (SellerSettingsEvent) -> Unit,
) {
    item {
        Text(
            text = stringResource(R.string.seller_settings_fill_draft_header),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    item {
        LabeledSwitch(
            title = TextContent.Plain(
                stringResource(
                    R.string.seller_settings_fill_draft_title,
                ).asPlainText(),
            ),
            checked = state.isAutoFillDraftEnabled,
            modifier = Modifier.padding(horizontal = 16.dp),
            onCheckedChange = remember(onEvent) {
                { isChecked: Boolean ->
                    onEvent(SellerSettingsEvent.AutoFillDraftSwitchChange(isChecked))
                }
            },
        )
    }

    item {
        Text(
            text = stringResource(R.string.seller_settings_fill_draft_description),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

/**
 * Adds a header and a multi-line text field with no switch. Each edit is sent as WinnerEmailText,
 * and the field shows the caller's winnerEmailMessage.
 */
private fun LazyListScope.addWinnerEmailSection(
    winnerEmailMessage: String,
    onEvent: (SellerSettingsEvent) -> Unit,
) {
    item {
        Text(
            text = stringResource(R.string.winner_notification_email_header),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    item {
        // Top padding is applied before horizontal padding, giving a 16 dp gap below the header
        // and 16 dp insets on both sides.
        TextInputField(
            label = stringResource(R.string.winner_notification_email_label),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            value = winnerEmailMessage,
            onValueChange = remember(onEvent) {
                { text: String ->
                    onEvent(
                        SellerSettingsEvent.WinnerEmailText(
                            text,
                        ),
                    )
                }
            },
            verticalPadding = 4.dp,
            horizontalPadding = 8.dp,
            minHeight = 100.dp,
            singleLine = false,
        )
    }
}
