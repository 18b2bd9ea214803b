/*
 * Draws the title and description inputs from the view model's state and reports typing limits and
 * focus changes back as events. A focus-release handshake runs through the state: when the view
 * model sets `shouldReleaseFocus`, the view clears focus and answers with `DidReleaseFocus`. The
 * view model then shows the matching error dropdowns through the fragment's effects.
 */
package com.valdadex.valdadex.syi.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import valdadex.components.compose.AnimatedLabelTextField
import syi.details.SyiDetailsState
import resources.ResourceIds

@Composable
internal fun SyiDetailsRootView(
    viewModel: SyiDetailsViewModel,
    modifier: Modifier = Modifier
) {
    // A default `SyiDetailsState()` is shown until the flow emits, and collection pauses below the
    // started lifecycle state.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle(SyiDetailsState())
    // Without the `DidReleaseFocus` reply, this branch would run again on every recomposition
    // while the flag stays true.
    if (state.shouldReleaseFocus) {
        LocalFocusManager.current.clearFocus()
        viewModel.onEvent(DetailsEvent.DidReleaseFocus)
    }
    Column(
        modifier = modifier
            .padding(top = 4.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title is capped at 80 characters on one line. Going over the cap raises an event
        // instead of a message here, and the Next action hands input on toward the description
        // field.
        AnimatedLabelTextField(
            label = stringResource(ResourceIds.syi_svi_title),
            text = state.title,
            maxCharacters = 80,
            onInputLengthExceeded = {
                viewModel.onEvent(DetailsEvent.OnTitleInputLengthExceeded)
            },
            onFocusChanged = {
                viewModel.onEvent(
                    DetailsEvent.TitleFocusChange(hasFocus = it)
                )
            },
            lineLimits = TextFieldLineLimits.SingleLine,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Next,
            )
        )
        // The description allows 7000 characters and starts at two lines tall. With no IME action
        // set, the keyboard offers no Next or Done step after this last field.
        AnimatedLabelTextField(
            label = stringResource(ResourceIds.syi_svi_text),
            text = state.description,
            maxCharacters = 7000,
            onInputLengthExceeded = {
                viewModel.onEvent(DetailsEvent.OnDescriptionInputLengthExceeded)
            },
            onFocusChanged = {
                viewModel.onEvent(
                    DetailsEvent.DescriptionFocusChange(hasFocus = it)
                )
            },
            lineLimits = TextFieldLineLimits.MultiLine(minHeightInLines = 2),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.None,
            )
        )
    }
}
