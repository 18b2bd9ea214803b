/*
 * These are the small form pieces of the app's form screens: buttons, a loading overlay, link
 * rows, a phone field with a country selector, and the terms and offers checkboxes, each built on
 * the app's design components. None of them keeps state of its own. Field text and checked states
 * come in as parameters, and each user action goes back out through a callback, so the caller
 * holds the values and recomposes with new ones.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import resources.R
import valdadex.components.compose.CheckboxRow
import valdadex.components.compose.Overlay
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.RegularText
import valdadex.components.compose.ResultStatus
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

/** The filled primary button under its short name (see [PrimaryButtonWithText]). */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    PrimaryButtonWithText(text = text, onClick = onClick, modifier = modifier, enabled = enabled)

/** A borderless button with a plain label. */
@Composable
fun DWTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
    TextButton(onClick = onClick, modifier = modifier) {
        // The label takes the theme's primary text color from SemiBoldText, not the content color
        // TextButton would give it.
        SemiBoldText(text = text, color = MaterialTheme.appColors.textPrimary)
    }

/** Dims [content] and shows a spinner over it while [isLoading]. */
@Composable
fun LoadingOverlay(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The content is composed whether or not it is loading, and Overlay's active flag only
        // changes how it looks, so the box keeps the content's size in both states.
        Overlay(active = isLoading) { content() }
        // The spinner comes after the overlay in the Box, so it is drawn on top of it and centred
        // by contentAlignment.
        if (isLoading) ProgressIndicator(size = 24.dp)
    }

/** A row of link text; the caller's [modifier] carries the click. */
@Composable
fun LinkItem(modifier: Modifier, text: String) =
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the chevron leaves, so a long text is cut on its
        // one line and the chevron stays at the row's end.
        RegularText(text = text, modifier = Modifier.weight(1f), maxLines = 1)
        // A null contentDescription marks the chevron as decorative; the text carries the row's
        // meaning.
        Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null)
    }

/** The phone number field; the leading country label opens the dialling-code list through [onAction]. */
@Composable
fun PhoneTextField(
    modifier: Modifier,
    status: ResultStatus,
    value: String,
    placeholder: String,
    errorMessage: String,
    countryLabel: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onInputChanged: (String) -> Unit = {},
    onFocusChanged: (Boolean) -> Unit = {},
    onAction: () -> Unit = {},
) = valdadex.components.compose.AppTextField(
    textField = value,
    label = placeholder,
    modifier = modifier,
    status = status,
    infoMessage = errorMessage,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    leadingIcon = {
        Row(
            modifier = Modifier.clickableSingle(onClick = onAction).padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Row's clickableSingle makes the label and the arrow one tap target for onAction,
            // and one line keeps a long label from making the field taller.
            SemiBoldText(text = countryLabel, maxLines = 1)
            // The arrow is decorative as well, with a null description, the same as the chevron in
            // LinkItem.
            Icon(painter = painterResource(R.drawable.ic_dropdown_arrow), contentDescription = null)
        }
    },
    onTextFieldChange = onInputChanged,
    onFocusChange = onFocusChanged,
)

/**
 * clickableSingle comes before padding, so the 4dp vertical padding lies inside the clickable area
 * and makes the tap target taller than the underlined text.
 */
@Composable
private fun LinkText(text: String, onClick: () -> Unit) =
    RegularText(
        text = text,
        modifier = Modifier.clickableSingle(onClick = onClick).padding(vertical = 4.dp),
        color = MaterialTheme.appColors.textPrimary,
        textDecoration = TextDecoration.Underline,
    )

/** The terms checkbox with links to the user agreement and the privacy policy. */
@Composable
fun TermsCheckbox(
    isTermsChecked: Boolean,
    onAgreementClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsChanged: (Boolean) -> Unit,
) = Column(modifier = Modifier.padding(vertical = 8.dp)) {
    // The checkbox only changes when the caller feeds a new isTermsChecked back in; onTermsChanged
    // reports the requested value.
    CheckboxRow(checked = isTermsChecked, onCheckedChange = onTermsChanged, text = stringResource(R.string.please_accept_terms))
    // The 36dp start indent, the same as under the offers checkbox, lines both sets of links up
    // under their checkbox rows.
    Row(modifier = Modifier.padding(start = 36.dp)) {
        LinkText(stringResource(R.string.termsPageTitle), onAgreementClick)
        // A 16dp gap keeps the two links apart as separate tap targets.
        Spacer(modifier = Modifier.width(16.dp))
        LinkText(stringResource(R.string.privacy_policy), onPrivacyClick)
    }
}

/** The offers checkbox with a link to how personal data is handled. */
@Composable
fun OffersCheckbox(
    isOffersChecked: Boolean,
    onDataClick: () -> Unit,
    onOffersChanged: (Boolean) -> Unit,
) = Column(modifier = Modifier.padding(vertical = 8.dp)) {
    // Same contract as the terms checkbox: isOffersChecked changes only when the caller updates it
    // after onOffersChanged.
    CheckboxRow(checked = isOffersChecked, onCheckedChange = onOffersChanged, text = stringResource(R.string.email_settings_offers_title))
    // The single link gets the same 36dp indent as the terms links.
    Box(modifier = Modifier.padding(start = 36.dp)) {
        LinkText(stringResource(R.string.settings_opt_privacy), onDataClick)
    }
}
