/*
 * Renders a developer options screen for feature toggles, driven by a view model that owns the
 * state and handles all changes. DeveloperOptionsScreen collects the view model's state and
 * one-off events, passes the state down and sends UI events back through dispatchEvent.
 * DeveloperOptionsScreenInner shows a search field above a lazy list with two sections: developer
 * toggles with one switch each, and features that show the backend value, the local override
 * status and two override switches. The search text filters both sections by key substring. The
 * back arrow only sends ResetOverridesEvent, and the screen navigates up when
 * NavigateUpAction.INSTANCE arrives on the view model's events flow.
 */
package developeroptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.extensions.isTrue
import app.resources2.R
import valdadex.components.compose.AnimatedLabelTextField
import valdadex.components.compose.BodyText
import valdadex.components.compose.ListDivider
import valdadex.components.compose.RegularText
import valdadex.components.compose.SectionDivider
import valdadex.components.compose.SemiBoldText
import app.components.compose.SimpleTopBar
import valdadex.components.compose.clickableSingle

/**
 * Connects the view model to the inner content, which holds only UI-local state such as the search
 * text and scroll position.
 */
@Composable
fun DeveloperOptionsScreen(
    navigateUp: () -> Unit,
    viewModel: FeatureTogglesViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so state
    // updates made while paused appear on the next resume.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    DeveloperOptionsScreenInner(
        state = state,
        onEvent = viewModel::dispatchEvent,
    )
    // Keyed on the view model, so the collector is restarted only when the view model instance
    // changes, not on every recomposition caused by state changes.
    LaunchedEffect(viewModel) {
        launch {
            viewModel.events.collect { event ->
                when (event) {
                    // The when compares by equality against the singleton instance, and every
                    // other event is ignored here.
                    NavigateUpAction.INSTANCE -> navigateUp()
                    else -> {}
                }
            }
        }
    }
}

@Composable
fun DeveloperOptionsScreenInner(
    state: DeveloperOptionsState,
    onEvent: (DeveloperOptionsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SimpleTopBar(
                title = "Developer options",
                onNavigationClick = { onEvent(ResetOverridesEvent) },
            )
        },
    ) { innerPadding ->
        val searchState = rememberTextFieldState()

        // remember is keyed on the list, so a new list from the view model rebuilds the derived
        // state, while derivedStateOf reads searchState.text, so typing re-filters without
        // changing the key. Matching is case-sensitive on the raw query: "pay" keeps
        // "payments_v2", but "Pay" or " pay" with a leading space do not.
        val developerToggles by remember(state.developerToggles) {
            derivedStateOf {
                val query = searchState.text
                // isBlank already covers the empty case, so a whitespace-only query shows the full
                // list rather than filtering on spaces.
                if (query.isEmpty() || query.isBlank()) {
                    state.developerToggles
                } else {
                    state.developerToggles.filter { it.first.key.contains(query) }
                }
            }
        }

        // The same filtering rule applies to the feature section, so one query narrows both
        // sections at once.
        val featureAndOverrides by remember(state.featureAndOverrides) {
            derivedStateOf {
                val query = searchState.text
                if (query.isEmpty() || query.isBlank()) {
                    state.featureAndOverrides
                } else {
                    state.featureAndOverrides.filter { it.first.key.contains(query) }
                }
            }
        }

        val listState = rememberLazyListState()
        val keyboardController = LocalSoftwareKeyboardController.current

        // Hide the keyboard as soon as the list is interacted with
        LaunchedEffect(listState.interactionSource) {
            // Any drag or press on the list emits here, and distinctUntilChanged drops only
            // consecutive equal interactions; the controller can be null, in which case nothing is
            // hidden.
            listState.interactionSource.interactions
                .distinctUntilChanged()
                .collect { keyboardController?.hide() }
        }

        Column(modifier = Modifier
            .padding(innerPadding)
            .padding(horizontal = 16.dp)) {

            AnimatedLabelTextField(
                label = "Sök",
                modifier = Modifier.padding(bottom = 16.dp),
                state = searchState,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            )

            // The 24 dp spacing also applies around the divider items, because they are list items
            // too.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                item {
                    SectionDivider()
                }
                // Keys must be unique across the whole LazyColumn, including the featureAndOverrides
                // section below. A key that appears twice, in one list or in both, makes Compose
                // throw.
                items(developerToggles, key = { (entry, _) -> entry.key }) { (entry, enabled) ->
                    Column {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            SemiBoldText(
                                text = entry.key,
                                fontSize = 16.sp,
                                modifier = Modifier.weight(1f),
                            )
                            // A null enabled value is shown as off, since only an exact true turns
                            // the switch on.
                            DevSwitch(
                                checked = enabled == true,
                                onCheckedChange = { onEvent(UpdateDevToggle(entry, it)) },
                            )
                        }
                        BodyText(
                            text = entry.description,
                            fontSize = 16.sp,
                        )
                    }
                }
                item {
                    ListDivider()
                }
                // Each pair gives the feature entry and its override record, whose three fields
                // drive the three rows below.
                items(featureAndOverrides, key = { (entry, _) -> entry.key }) { (entry, override) ->
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        SemiBoldText(
                            text = entry.key,
                            fontSize = 16.sp,
                        )
                        Row {
                            RegularText(modifier = Modifier.weight(1f), text = "Enabled by API: ")
                            // A missing backend value is shown as "no value" instead of the text
                            // "null".
                            RegularText(text = override.isEnabledFromBackend?.toString() ?: "no value")
                        }
                        Row {
                            RegularText(modifier = Modifier.weight(1f), text = "Local override:")
                            // isOverriding is three-state, and each state gets its own label, so a
                            // null is visible rather than being shown as false.
                            when (override.isOverriding) {
                                true -> RegularText(text = "overriding with ${override.overrideValue}")
                                false -> RegularText(text = "NOT OVERRIDING")
                                null -> RegularText(text = "isOverriding is null")
                            }
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            RegularText(text = "Override locally: ")
                            // This switch sends the new override flag and keeps the current
                            // override value. A null isOverriding is shown as off, so the first
                            // tap sends true.
                            DevSwitch(
                                checked = override.isOverriding ?: false,
                                onCheckedChange = {
                                    onEvent(UpdateLocalOverride(entry, it, override.overrideValue))
                                },
                            )
                            RegularText(text = " with value: ")
                            // This switch sends the new value and passes isOverriding through
                            // unchanged, so a null flag stays null in the event.
                            DevSwitch(
                                checked = override.overrideValue.isTrue(),
                                onCheckedChange = {
                                    onEvent(UpdateLocalOverride(entry, override.isOverriding, it))
                                },
                            )
                        }
                        // This divider sits inside each feature item, so it is spaced 4 dp from
                        // the rows above rather than the list's 24 dp.
                        ListDivider()
                    }
                }
            }
        }
    }
}

/**
 * When enabled is false, the switch is dimmed to 30% alpha as well as disabled.
 */
@Composable
private fun DevSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // Every thumb state uses the same color, and the disabled track and border colors match the
    // enabled ones, so alpha alone marks a disabled switch. The thumb image switches drawable with
    // checked.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .alpha(if (enabled) 1f else 0.3f)
            .clickableSingle { onCheckedChange(!checked) },
        colors = SwitchDefaults.colors(
            uncheckedThumbColor = colorResource(R.color.switch_thumb),
            checkedThumbColor = colorResource(R.color.switch_thumb),
            disabledCheckedThumbColor = colorResource(R.color.switch_thumb),
            disabledUncheckedThumbColor = colorResource(R.color.switch_thumb),
            checkedTrackColor = colorResource(R.color.switch_track_checked),
            disabledCheckedTrackColor = colorResource(R.color.switch_track_checked),
            uncheckedTrackColor = colorResource(R.color.switch_track_unchecked),
            disabledUncheckedTrackColor = colorResource(R.color.switch_track_unchecked),
            checkedBorderColor = colorResource(R.color.switch_track_checked),
            uncheckedBorderColor = colorResource(R.color.switch_track_unchecked),
            disabledCheckedBorderColor = colorResource(R.color.switch_track_checked),
            disabledUncheckedBorderColor = colorResource(R.color.switch_track_unchecked),
        ),
        thumbContent = {
            Image(
                painter = painterResource(
                    if (checked) R.drawable.ic_switch_checked else R.drawable.ic_switch_unchecked
                ),
                contentDescription = null,
            )
        },
        enabled = enabled,
    )
}
