package registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import app.core.DispatcherProvider
import app.core.PreferenceStore
import app.core2.AccountLinkEvent
import app.core2.ConnectedState
import app.core2.EventRepositoryContract
import app.data.AccountRepository
import app.data.AuthRepository
import app.data.CountryData
import app.data.CountryRepositoryImpl
import app.data.TokenRepository
import app.database.ValidationResult
import app.events.EventChannel
import app.extensions.TextFormatUtils
import app.resources2.ResourceIds2
import app.text.TextResources
import ui.dropdown.DropdownData
import com.valdadex.valdadex.data.entities.valdadex.registration.ValidationError
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.valdadex.valdadex.util.FacebookEventUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.UserSessionStore

class RegistrationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val validator: FieldValidator,
    private val errorMapper: ValidationErrorMapper,
    private val registrationRepository: AccountRepository,
    private val loginRepository: AuthRepository,
    private val resourceProvider: TextResources,
    private val countryPickerEvents: MutableSharedFlow<AccountLinkEvent>,
    private val dateWheelPickerEvents: MutableSharedFlow<EventRepositoryContract>,
    private val phoneNumberUtil: PreferenceStore,
    private val registrationResultEvents: MutableSharedFlow<ConnectedState>,
    private val dispatchers: DispatcherProvider,
    private val analytics: UserSessionStore,
    private val ageValidator: MinorCheck,
    private val countryRepository: TokenRepository,
) : ReduxViewModel<RegistrationState>(initialState = RegistrationState()) {

    companion object

    val eventQueue = EventChannel()
    /**
     * With a replay of 1, a subscriber that starts late still gets the last ClearFocus.
     */
    val resetEvents = MutableSharedFlow<ClearFocus>(1)

    init {
        restoreState()
        startCollectors()
        initSuggestedEmail()
        observeSavedState()

        logAnalytics("sign_up_start")

        // Refresh the alias suggestions whenever the name inputs settle
        stateFlow
            .map {
                // Alias and email are part of the key too. Because SuggestionInputs is a data
                // class, distinctUntilChanged skips state changes that leave all four values
                // equal, such as a loading flag flip.
                SuggestionInputs(
                    it.getValue(FormField.Alias),
                    it.getValue(FormField.Email),
                    it.getValue(FormField.First),
                    it.getValue(FormField.Last)
                )
            }
            .debounce(300)
            .distinctUntilChanged()
            .onEach { inputs ->
                val suggestions = registrationRepository.getAliasSuggestions(
                    inputs.username,
                    inputs.email,
                    inputs.givenName,
                    inputs.familyName
                )
                setState { copy(aliasSuggestions = suggestions) }
            }
            .launchIn(viewModelScope)
    }

    private fun initSuggestedEmail() {
        // The email is not prefilled when a saved state exists, so restored user input is not
        // overwritten.
        if (!uiState.isSocialSignUp || savedStateHandle.get<RegistrationState>("key-save-state") != null) {
            return
        }
        launchSetState(viewModelScope) {
            // When there is no social session, the state is left unchanged.
            connectSocialSession?.let { session ->
                setFieldValue(FormField.Email, session.email).let { updated ->
                    if (updated.isKlarna) {
                        fillFromLogin(updated, session)
                    } else {
                        updated
                    }
                }
            } ?: copy()
        }
    }

    private fun restoreState() {
        // isLoading is forced off because every state change is saved, including the loading state
        // set during submit. Without this, a restored screen could stay in loading.
        val savedState = savedStateHandle.get<RegistrationState>("key-save-state")?.copy(isLoading = false)
        if (savedState != null) {
            launchSetState(viewModelScope) { savedState }
        } else {
            loadSelectedCountry()
        }
    }

    private fun emitEmailEvent() {
        eventQueue.send(ShowErrorEvent(uiState.displayValue(FormField.Email)))
    }

    private fun showErrorMessage(
        message: String = ""
    ) = messageEvents.send(
        DropdownData(
            message = message.ifEmpty { resourceProvider.getString(ResourceIds2.genericError) }
        )
    )

    private fun submitRegistration() = viewModelScope.launch(dispatchers.main) {
        val result = registrationRepository.register(uiState.userDto, uiState.isOffersChecked)
        // A request failure is checked before validation errors, so a failed call never reaches
        // the field mapping.
        if (result.isError) {
            showErrorMessage()
            logAnalytics("sign_up_failed")
            return@launch
        }
        if (result.hasValidationErrors) {
            applyValidationErrors(result.validationErrors)
            logAnalytics("sign_up_failed")
            return@launch
        }
        finishRegistration()
        logAnalytics("sign_up")
        val state = uiState
        // uiState is read once so both values come from the same state.
        FacebookEventUtil.logSignUp(state.isSocialSignUp, state.connectSocialSession?.provider)
    }

    // Returns true when none of the visible fields has an error
    private suspend fun validateFields() = uiState.visibleFields()
        .fold(null as String?) { firstError, field ->
            val result = validateField(field)
            setState { setFieldError(field, result.error) }
            if (result.hasError && firstError == null) result.error else firstError
        } == null

    private suspend fun validateField(field: FormField): ValidationResult {
        return validator.validate(field, uiState.getValue(field).orEmpty(), uiState)
    }

    private fun logAnalytics(eventName: String) {
        analytics.trackEvent(
            eventName,
            "method" to uiState.signUpMethod,
            "member_type" to uiState.memberType
        )
    }

    private fun applyFieldValidation(
        state: RegistrationState,
        field: FormField,
        hasError: Boolean = false
    ): RegistrationState {
        // Only a field that passed validation can mark the user as a minor. A minor always has the
        // offers box forced off; otherwise it keeps its value.
        val isMinor = if (!hasError) {
            when (field) {
                FormField.Ssn -> ageValidator.isMinor(state.userDto.ssn)
                FormField.DateOfBirth -> ageValidator.isMinorByBirthDate(state.userDto.birthDate)
                else -> false
            }
        } else {
            false
        }

        return state.copy(isOffersChecked = if (!isMinor) state.isOffersChecked else false)
    }

    private fun applyValidationErrors(
        errors: List<ValidationError>?
    ) = launchSetState(viewModelScope) {
        // This tracks whether any error reached a visible field. If none did, or the list is null
        // or has no known property names, the first error's text is shown as a dropdown message
        // instead.
        var shown = false

        val updated = errors?.fold(this) { currentState, error ->
            val field = FormField.values().find {
                it.name.equals(error.propertyName, ignoreCase = true)
            }

            if (field != null) {
                if (field in visibleFields()) {
                    shown = true
                }
                // Errors that map to the dialog open the error dialog instead of setting text on
                // the field.
                if (isDialogError(field, error.errorCode)) {
                    currentState.copy(showErrorDialog = true)
                } else {
                    currentState.setFieldError(field, errorMapper.toMessage(error))
                }
            } else currentState
        } ?: this

        if (!shown) {
            showErrorMessage(errorMapper.toMessage(errors?.firstOrNull()))
        }
        updated
    }

    private suspend fun finishRegistration() {
        if (uiState.isSocialSignUp) {
            processSocialConnect()
        } else {
            emitEmailEvent()
        }
    }

    private fun fillFromLogin(state: RegistrationState, login: LoginCredentials) = state
        .setFieldValue(FormField.Ssn, login.ssn)
        .setFieldValue(
            FormField.Phone,
            phoneNumberUtil.nationalNumber(login.phone)
        )
        .copy(phoneCountry = phoneNumberUtil.countryOf(login.phone))

    private fun setSelectedCountry(country: CountryData) = launchSetState(viewModelScope) {
        // Picking a user country also resets the phone country to it.
        copy(
            userCountry = country,
            phoneCountry = country,
            phoneCountryLabel = phoneNumberUtil.countryLabel(country.code),
            connectSocialSession = savedStateHandle.get<LoginCredentials>("arg_connect_social")
        )
    }

    private fun setTermsChecked(checked: Boolean) = launchSetState(viewModelScope) { copy(isTermsChecked = checked) }

    private fun setOffersChecked(checked: Boolean) = launchSetState(viewModelScope) { copy(isOffersChecked = checked) }

    private fun loadSelectedCountry() {
        // A missing code becomes an empty string. If no country matches, countries are taken from
        // the repository instead.
        val code = savedStateHandle.get<String>("arg_selected_country_code").orEmpty()
        val country = CountryRepositoryImpl.findCountryByCode(code)
        if (country == null) {
            observeCountries()
        } else {
            setSelectedCountry(country)
        }
    }

    private fun emitPhoneCountryPicker() = eventQueue.send(ShowPhoneCountryPicker(uiState.phoneCountry.code))

    private fun emitCountryPicker() = eventQueue.send(ShowCountryPicker(uiState.userCountry.code))

    private fun validateAndSubmit() = viewModelScope.launch(dispatchers.main) {
        setState { copy(isLoading = true) }
        if (validateFields()) {
            submitRegistration()
        }
        setState { copy(isLoading = false) }
    }

    private suspend fun processSocialConnect() {
        // Without a session nothing happens: no login, no ConnectedState and no Dismiss.
        val session = uiState.connectSocialSession ?: return
        withContext(dispatchers.io) {
            loginRepository.loginWithCredentials(session)
        }
        // The result event is sent only after the login call has returned.
        registrationResultEvents.emit(value = ConnectedState)
        eventQueue.send(Dismiss)
    }

    private fun selectAlias(alias: String) = viewModelScope.launch {
        setState {
            setFieldValue(FormField.Alias, alias).copy(
                aliasSuggestions = emptyList(),
                isAliasFocused = false
            )
        }
        setState { setFieldError(FormField.Alias, null) }
        resetEvents.emit(ClearFocus)
    }

    private fun handleFocusChange(event: FieldFocusEvent) = viewModelScope.launch(dispatchers.main) {
        if (event.hasFocus && event.field == FormField.DateOfBirth) {
            eventQueue.send(ShowDateOfBirthPicker(uiState.getValue(FormField.DateOfBirth)))
        }
        // The alias is marked focused only while it holds focus, so focusing any other field hides
        // the suggestions.
        setState { copy(isAliasFocused = event.hasFocus && event.field == FormField.Alias) }
        if (event.hasFocus) {
            return@launch
        }
        // Validate the field once it loses focus
        val result = validateField(event.field)
        // On blur an error is only added, never cleared. Errors are replaced on each input change.
        if (result.hasError) {
            setState { setFieldError(event.field, result.error) }
        }
    }

    private fun handleFieldChange(event: FieldInputEvent) = launchSetState(viewModelScope) {
        val result = validator.validateInput(event.field, event.value, this)
        val updated = updateField(event.field) { copy(value = event.value, error = result.error) }
        // Typing in the SSN field hides the error dialog; other fields leave its visibility
        // unchanged.
        val dialogVisible = when (event.field) {
            FormField.Ssn -> false
            else -> showErrorDialog
        }
        applyFieldValidation(updated.copy(showErrorDialog = dialogVisible), event.field, result.hasError)
    }

    private fun observeCountries() = viewModelScope.launch {
        // Each emitted country builds a fresh RegistrationState, dropping all other field values.
        collectAndSetState(countryRepository.clearToken()) { country ->
            RegistrationState(
                userCountry = country,
                phoneCountry = country,
                phoneCountryLabel = phoneNumberUtil.countryLabel(country.code),
                connectSocialSession = savedStateHandle.get<LoginCredentials>("arg_connect_social")
            )
        }
    }

    private fun observeSavedState() = onStateChange {
        // Every state change is written under the key read by restoreState and initSuggestedEmail.
        savedStateHandle["key-save-state"] = it
    }

    private data class SuggestionInputs(
        val username: String?,
        val email: String?,
        val givenName: String?,
        val familyName: String?
    )

    fun onEvent(event: RegistrationEvent) {
        when (event) {
            is LinkClick -> eventQueue.send(ShowLink(event.link))
            is FieldInputEvent -> handleFieldChange(event)
            is FieldFocusEvent -> handleFocusChange(event)
            is OffersChangeEvent -> setOffersChecked(event.checked)
            is TermsChangeEvent -> setTermsChecked(event.checked)
            is CountryDropDownClick -> emitCountryPicker()
            PhoneNumberDropDownClick -> emitPhoneCountryPicker()
            SubmitClick -> validateAndSubmit()
            is AliasSuggestionClick -> selectAlias(event.alias)
            else -> Unit
        }
    }

    private fun startCollectors() {
        viewModelScope.launch(dispatchers.main) {
            // The replay cache is cleared before the pick is applied, so a collector that
            // subscribes later does not receive the same country pick again.
            countryPickerEvents.filterIsInstance<AccountLinkEvent>().collect { event ->
                countryPickerEvents.resetReplayCache()
                setSelectedCountry(event.countryCode)
            }
        }
        viewModelScope.launch(dispatchers.main) {
            // The replay cache is cleared for the same reason as the country picker: a later
            // subscriber must not re-apply an old date pick.
            dateWheelPickerEvents.filterIsInstance<EventRepositoryContract>().collect { event ->
                dateWheelPickerEvents.resetReplayCache()
                setState {
                    applyFieldValidation(
                        setFieldValue(FormField.DateOfBirth, TextFormatUtils.formatDate(event.date)),
                        FormField.DateOfBirth
                    )
                }
                // The emit runs in its own coroutine so the picker collector does not wait on it.
                viewModelScope.launch(dispatchers.main) {
                    resetEvents.emit(ClearFocus)
                }
            }
        }
    }
}
