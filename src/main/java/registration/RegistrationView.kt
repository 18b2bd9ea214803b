/*
 * Draws a registration screen in Jetpack Compose that holds no state of its own. Every value it
 * shows comes from the RegistrationState passed in. Every user action, such as typing, a focus
 * change, a tap on a link, checkbox or dropdown, or submit, is sent to onEvent as a
 * RegistrationEvent, so the caller makes all updates. RegistrationView lays out one scrolling
 * column and uses state.isNotSwedish to pick the international form or the Swedish form; both
 * forms share helpers such as AddressSection, EmailTextField, PhoneNumberField and
 * UsernameTextField. Most text inputs go through RegistrationTextField, which reads a field's
 * value, validation state and error from the state and wires its callbacks back to events, while
 * focusField decides whether the keyboard's Next action moves on or clears focus.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package registration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.compose.AppIconButton
import components.AppTextField
import app.data.CountryRepositoryImpl
import valdadex.components.compose.BodyText
import valdadex.components.compose.CountryDropDown as CountrySelector
import valdadex.components.compose.HeaderText
import components.LinkItem
import components.LoadingOverlay
import components.OffersCheckbox
import components.PhoneTextField
import components.PrimaryButton
import components.TermsCheckbox
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.autofill
import resources.R

/**
 * Puts a title and a description above AddressSection and a smaller note below it; only the
 * Swedish form shows it, and only when state.showAddressForm is true.
 */
@Composable
private fun AddressForm(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
) {
    Spacer(modifier = Modifier.height(32.dp))
    HeaderText(
        stringResource(R.string.registration_address_title),
        Modifier.fillMaxWidth(),
        TextAlign.Start,
        MaterialTheme.typography.h5,
    )
    Spacer(modifier = Modifier.height(8.dp))
    BodyText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.registration_address_description),
        color = colorResource(R.color.text_secondary),
    )
    Spacer(modifier = Modifier.height(16.dp))

    // The international form shows these same fields without the heading and note around them.
    AddressSection(state = state, onEvent = onEvent)

    Spacer(modifier = Modifier.height(8.dp))
    BodyText(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.registration_address_note),
        color = colorResource(R.color.text_secondary),
        fontSize = 12.sp,
    )
}

/**
 * Places first and last name side by side, the street on its own row, then zip code and city side
 * by side; in each Row both fields have weight 1f, so they split the width left after the 8dp
 * spacer evenly.
 */
@Composable
private fun AddressSection(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
    showHeader: Boolean = false,
) {
    // Read once and captured by every onNext lambda below, so all of these fields move focus
    // through the same manager.
    val focusManager = LocalFocusManager.current
    Row {
        RegistrationTextField(
            modifier = Modifier.weight(1f),
            field = RegistrationField.First,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_first_name),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            autofillType = AutofillType.PersonFirstName,
        )
        Spacer(modifier = Modifier.width(8.dp))
        RegistrationTextField(
            modifier = Modifier.weight(1f),
            field = RegistrationField.Last,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_last_name),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            autofillType = AutofillType.PersonLastName,
        )
    }

    Spacer(modifier = Modifier.height(8.dp))
    RegistrationTextField(
        modifier = Modifier.fillMaxWidth(),
        field = RegistrationField.AddressStreet,
        state = state,
        onEvent = onEvent,
        label = stringResource(R.string.registration_street),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
        autofillType = AutofillType.AddressStreet,
    )

    Spacer(modifier = Modifier.height(8.dp))
    Row {
        RegistrationTextField(
            modifier = Modifier.weight(1f),
            field = RegistrationField.AddressZip,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_zip_code),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            autofillType = AutofillType.PostalCode,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The city field does not always move focus: focusField clears focus instead when the
        // state reports the city as the last field of the form.
        RegistrationTextField(
            modifier = Modifier.weight(1f),
            field = RegistrationField.AddressCity,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_city),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusField(RegistrationField.AddressCity, state, focusManager) }),
            autofillType = AutofillType.AddressLocality,
        )
    }
}

/**
 * When the Email field is hidden nothing is emitted, not even the trailing spacer, so the forms
 * that call this need no visibility check of their own.
 */
@Composable
private fun EmailTextField(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
) {
    if (state.isFieldVisible(RegistrationField.Email)) {
        val focusManager = LocalFocusManager.current
        RegistrationTextField(
            modifier = Modifier.fillMaxWidth(),
            field = RegistrationField.Email,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_email),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            autofillType = AutofillType.EmailAddress,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Shows, in order, the address fields, the date of birth, email, phone and username; with its
 * defaults it can be called with no arguments, which gives a default RegistrationState and an
 * onEvent that drops every event.
 */
@Composable
private fun InternationalRegistrationForm(
    state: RegistrationState = RegistrationState(),
    onEvent: (RegistrationEvent) -> Unit = {},
) {
    AddressSection(state = state, onEvent = onEvent)

    Spacer(modifier = Modifier.height(8.dp))

    // No keyboard options or actions are given, so the defaults apply and no onNext handler here
    // moves focus on, unlike the fields around it.
    RegistrationTextField(
        modifier = Modifier.fillMaxWidth(),
        field = RegistrationField.DateOfBirth,
        state = state,
        onEvent = onEvent,
        label = stringResource(R.string.registration_date_of_birth),
        autofillType = AutofillType.BirthDateFull,
    )

    Spacer(modifier = Modifier.height(8.dp))

    EmailTextField(state, onEvent)

    // Parameters come in the reverse order from the other helpers, so onEvent is passed first.
    PhoneNumberField(onEvent, state)

    Spacer(modifier = Modifier.height(21.dp))

    UsernameTextField(state, onEvent, showIcon = true)
}

/**
 * The phone field uses PhoneTextField rather than RegistrationTextField because it also shows a
 * placeholder and a country label. Its action button opens the dialling-code list.
 */
@Composable
private fun PhoneNumberField(
    onEvent: (RegistrationEvent) -> Unit,
    state: RegistrationState
) {
    // Unlike the other fields, Next moves focus Down rather than Next.
    val focusManager = LocalFocusManager.current
    // The validation state and error come from the field state, while the text itself is read
    // through getFieldValueOrEmpty.
    val fieldState = state.getFieldState(RegistrationField.Phone)
    // Autofilled numbers are sent as the same FieldInputEvent as typed input, so the event handler
    // treats both the same way; the action button emits only PhoneNumberDropDownClick.
    PhoneTextField(
        Modifier
            .fillMaxWidth()
            .autofill(listOf(AutofillType.PhoneNumberNational)) { onEvent(FieldInputEvent(RegistrationField.Phone, it)) },
        fieldState.validationState,
        state.getFieldValueOrEmpty(RegistrationField.Phone),
        state.phoneNumberPlaceholder,
        fieldState.errorMessage,
        state.phoneCountryLabel,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
        onInputChanged = { value: String ->
            onEvent(FieldInputEvent(RegistrationField.Phone, value))
        },
        onFocusChanged = { isFocused: Boolean ->
            onEvent(FieldFocusEvent(RegistrationField.Phone, isFocused))
        },
        onAction = { onEvent(PhoneNumberDropDownClick.INSTANCE) },
    )
}

/**
 * Shows the submit button under a loading overlay, then a divider and a help link row.
 */
@Composable
private fun RegistrationFooter(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit
) {
    Spacer(modifier = Modifier.height(32.dp))
    // While loading, the overlay covers the submit button. Whether the button can be pressed is
    // decided entirely by canSubmit.
    LoadingOverlay(state.isLoading) {
        PrimaryButton(
            stringResource(R.string.registration_submit),
            { onEvent(SubmitClick.INSTANCE) },
            Modifier.fillMaxWidth(),
            enabled = state.canSubmit,
        )
    }

    Spacer(modifier = Modifier.height(32.dp))
    // The help row is 48dp high and a click on it emits LinkClick with TermsSection.HELP.
    Divider()
    LinkItem(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickableSingle(onClick = { onEvent(LinkClick(TermsSection.HELP)) }),
        stringResource(R.string.registration_help),
    )
}

/**
 * Connects a single RegistrationField to AppTextField: the value, validation state and error
 * message come from state.getFieldState(field), and each edit or focus change goes back as a
 * FieldInputEvent or FieldFocusEvent tagged with that field.
 */
@Composable
private fun RegistrationTextField(
    modifier: Modifier = Modifier,
    field: RegistrationField,
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
    label: String = "",
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    autofillType: AutofillType? = null,
) {
    val fieldState = state.getFieldState(field)
    // Autofill is attached only when a type is given; its result takes the same FieldInputEvent
    // path as typing, so values are handled in one place.
    val textFieldModifier = if (autofillType == null) {
        modifier
    } else {
        modifier.autofill(listOf(autofillType)) { onEvent(FieldInputEvent(field, it)) }
    }

    // The first five arguments are passed by position, so their order has to follow the
    // AppTextField signature.
    AppTextField(
        textFieldModifier,
        fieldState.validationState,
        fieldState.value,
        label,
        fieldState.errorMessage,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onInputChanged = { value: String ->
            onEvent(FieldInputEvent(field, value))
        },
        onFocusChanged = { isFocused: Boolean ->
            onEvent(FieldFocusEvent(field, isFocused))
        }
    )
}

// Clears focus on the last field of the form, otherwise moves on to the next field.
private fun focusField(field: RegistrationField, state: RegistrationState, focusManager: FocusManager) =
    if (state.isLastField(field))
        focusManager.clearFocus()
    else
        focusManager.moveFocus(FocusDirection.Next)

/**
 * The modifier passed in is applied to the outer Box, which holds both the scrolling form and the
 * alias suggestions overlay.
 */
@Composable
fun RegistrationView(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Padding is applied after verticalScroll, so the 16dp inset is part of the scrolled
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            HeaderText(
                stringResource(R.string.registration_title),
                style = MaterialTheme.typography.h3,
            )
            Spacer(modifier = Modifier.height(16.dp))

            Divider()
            Spacer(modifier = Modifier.height(8.dp))
            // The label is looked up from the country code on every recomposition. A tap only
            // emits CountryDropDownClick and leaves the actual selection to whoever handles the
            // event.
            CountrySelector(
                Modifier.fillMaxWidth(),
                state.userCountry,
                CountryRepositoryImpl.getCountryDisplayName(state.userCountry.countryCode),
                { onEvent(CountryDropDownClick.INSTANCE) },
                MaterialTheme.appColors.iconPrimary,
                0.dp,
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Only one of the two forms is ever composed, so fields that belong to the other form
            // are not on screen.
            if (state.isNotSwedish) {
                InternationalRegistrationForm(state, onEvent)
            } else {
                SwedishRegistrationForm(state, onEvent)
            }

            // The gap above the terms checkbox grows from 8dp to 32dp while loading.
            Spacer(modifier = Modifier.height(if (state.isLoading) 32.dp else 8.dp))
            // The checkbox is controlled: a change emits TermsChangeEvent with the new value, and
            // it only appears ticked once the caller's state has isTermsChecked set; each link
            // emits LinkClick with its own TermsSection.
            TermsCheckbox(
                isTermsChecked = state.isTermsChecked,
                onAgreementClick = {
                    onEvent(LinkClick(TermsSection.AGREEMENT))
                },
                onPrivacyClick = {
                    onEvent(LinkClick(TermsSection.PRIVACY))
                },
                onTermsChanged = {
                    onEvent(TermsChangeEvent(it))
                },
            )

            // Works like the terms checkbox: OffersChangeEvent carries the new value and
            // state.isOffersChecked drives what is shown.
            OffersCheckbox(
                isOffersChecked = state.isOffersChecked,
                onDataClick = {
                    onEvent(LinkClick(TermsSection.DATA))
                },
                onOffersChanged = {
                    onEvent(OffersChangeEvent(it))
                }
            )

            Spacer(modifier = Modifier.weight(1f))

            RegistrationFooter(state, onEvent)
        }

        // It is drawn after the Column in the same Box, so it sits over the form at the bottom
        // centre; it needs at least one suggestion and a focused alias field, and tapping a
        // suggestion emits AliasSuggestionClick.
        if (state.aliasSuggestions.isNotEmpty() && state.isAliasFocused)
            AliasSuggestionsView(
                state.immutableAliasSuggestions,
                { onEvent(AliasSuggestionClick(it)) },
                Modifier.align(Alignment.BottomCenter),
            )
    }
}

/**
 * Shows email, phone and username, then the SSN field when it is visible, and the address form
 * when state.showAddressForm is set; the defaults work as in the international form.
 */
@Composable
private fun SwedishRegistrationForm(
    state: RegistrationState = RegistrationState(),
    onEvent: (RegistrationEvent) -> Unit = {},
) {
    // Used only by the SSN field's onNext; email, phone and username take their own focus manager.
    val focusManager = LocalFocusManager.current
    EmailTextField(state, onEvent)

    PhoneNumberField(onEvent, state)

    Spacer(modifier = Modifier.height(8.dp))

    UsernameTextField(state, onEvent)

    Spacer(modifier = Modifier.height(8.dp))
    // The info button inside the field emits LinkClick with TermsSection.SSN; a numeric keyboard
    // is requested, and onNext goes through focusField, so if SSN is the last field focus is
    // cleared.
    if (state.isFieldVisible(RegistrationField.Ssn)) {
        RegistrationTextField(
            modifier = Modifier.fillMaxWidth(),
            field = RegistrationField.Ssn,
            state = state,
            onEvent = onEvent,
            label = stringResource(R.string.registration_ssn),
            trailingIcon = {
                AppIconButton(
                    Modifier.size(24.dp),
                    painterResource(R.drawable.ic_info),
                    onClick = { onEvent(LinkClick(TermsSection.SSN)) },
                    iconTint = MaterialTheme.appColors.iconPrimary,
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusField(RegistrationField.Ssn, state, focusManager) }),
        )
    }

    if (state.showAddressForm)
        AddressForm(state, onEvent)
}

/**
 * Edits the Alias field and offers username autofill; its onNext goes through focusField, so when
 * the alias is the last field of the form, Next clears focus rather than moving on.
 */
@Composable
private fun UsernameTextField(
    state: RegistrationState,
    onEvent: (RegistrationEvent) -> Unit,
    showIcon: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    RegistrationTextField(
        modifier = Modifier.fillMaxWidth(),
        field = RegistrationField.Alias,
        state = state,
        onEvent = onEvent,
        label = stringResource(R.string.registration_username),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = {
            focusField(RegistrationField.Alias, state, focusManager)
        }),
        autofillType = AutofillType.Username,
    )
}
