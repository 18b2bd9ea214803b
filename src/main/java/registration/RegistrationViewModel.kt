/*
 * Runs a sign-up form: UI events enter through onEvent, handlers rebuild the RegistrationState via
 * setState or launchSetState, and one-off effects leave through eventQueue, eventsOne, resetEvents
 * and registrationResultEvents. At construction it either restores a saved form or loads a
 * country, starts collectors for the country and date pickers, may prefill the email from a social
 * session, and writes every later state into the SavedStateHandle under "key-save-state".
 * Submitting validates all visible fields, sends the DTO to the account repository, and then
 * either maps server validation errors onto fields or finishes by logging in the social session or
 * emitting an email event. Alias suggestions are recomputed from the trimmed alias, email and name
 * fields once typing settles.
 */
package registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.PreferenceStore
import app.core2.AccountLinkEvent
import app.core2.ConnectedState
import app.core2.ConnectionState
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val validator: FieldValidationRepository,
    private val errorMapper: ValidationErrorMapper,
    private val registrationRepository: AccountRepository,
    private val loginRepository: AuthRepository,
    private val resourceProvider: TextResources,
    private val countryPickerEvents: MutableSharedFlow<AccountLinkEvent>,
    private val dateWheelPickerEvents: MutableSharedFlow<EventRepositoryContract>,
    private val phoneNumberUtil: PreferenceStore,
    private val registrationResultEvents: MutableSharedFlow<ConnectionState>,
    private val dispatchers: DispatcherProvider,
    private val analytics: UserSessionStore,
    private val ageValidator: MinorCheck,
    private val countryRepository: TokenRepository,
) : ScreenPresenter<RegistrationState>(RegistrationState()) {

    companion object

    val eventQueue = EventChannel()
    /**
     * With a replay of one, a collector that subscribes late still receives the most recent
     * ClearFocus.
     */
    val resetEvents = MutableSharedFlow<ClearFocus>(1)

    init {
        // initSuggestedEmail checks the saved-state key itself, so a form restored here is not
        // overwritten by the social-session prefill.
        restoreState()
        startCollectors()
        initSuggestedEmail()
        observeSavedState()

        // Logged on every construction of the view model, including one rebuilt from saved state.
        logAnalytics("sign_up_start")

        // Refresh the alias suggestions whenever the name inputs settle
        stateFlow
            .map {
                // Setting aliasSuggestions itself emits a new state, but that state maps to equal
                // inputs, so distinctUntilChanged drops it and no request loop starts; changes to
                // loading, errors or checkboxes are dropped the same way.
                SuggestionInputs(
                    it.getTrimmedFieldValue(RegistrationField.Alias),
                    it.getTrimmedFieldValue(RegistrationField.Email),
                    it.getTrimmedFieldValue(RegistrationField.First),
                    it.getTrimmedFieldValue(RegistrationField.Last)
                )
            }
            .debounce(300)
            .distinctUntilChanged()
            .onEach { inputs ->
                val suggestions = registrationRepository.updateAccountAddress(
                    inputs.username.orEmpty(),
                    inputs.email.orEmpty(),
                    inputs.givenName.orEmpty(),
                    inputs.familyName.orEmpty()
                )
                // The returned list replaces any previous suggestions.
                setState { copy(aliasSuggestions = suggestions) }
            }
            .launchIn(viewModelScope)
    }

    private fun initSuggestedEmail() {
        // Prefill happens only with a social session and no saved form, so a restored form keeps
        // what the user typed.
        if (!state.hasSocialSession || savedStateHandle.get<RegistrationState>("key-save-state") != null) {
            return
        }
        launchSetState(viewModelScope) {
            // Without a session the state is returned unchanged via copy().
            connectSocialSession?.let { session ->
                withFieldText(RegistrationField.Email, session.email).let { updated ->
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
        // isLoading is forced off because a form saved mid-submit would otherwise come back with a
        // spinner and no coroutine left to clear it.
        val savedState = savedStateHandle.get<RegistrationState>("key-save-state")?.copy(isLoading = false)
        if (savedState != null) {
            launchSetState(viewModelScope) { savedState }
        } else {
            // A restored form already carries its countries, so the country lookup runs only when
            // nothing was saved.
            loadSelectedCountry()
        }
    }

    private fun emitEmailEvent() {
        eventQueue.send(FieldEmail(state.getFieldValueOrEmpty(RegistrationField.Email)))
    }

    /**
     * An empty message falls back to the generic error string, which is what the no-argument call
     * in submitRegistration shows.
     */
    private fun showErrorMessage(
        message: String = ""
    ) = eventsOne.send(
        DropdownData(
            message = message.ifEmpty { resourceProvider.getString(ResourceIds2.genericError) }
        )
    )

    /**
     * An isError result shows the generic error; server validation errors go onto fields; only a
     * clean result finishes. Both failure paths log sign_up_failed, and sign_up is logged only
     * after finishRegistration has completed its suspending work.
     */
    private fun submitRegistration() = viewModelScope.launch(dispatchers.getMain()) {
        val result = registrationRepository.saveAccount(state.toUserDto(), state.isOffersChecked)
        if (result.isError) {
            showErrorMessage()
            logAnalytics("sign_up_failed")
            return@launch
        }
        if (result.validationErrors.isNotEmpty()) {
            applyValidationErrors(result.validationErrors)
            logAnalytics("sign_up_failed")
            return@launch
        }
        finishRegistration()
        logAnalytics("sign_up")
        val state = this@RegistrationViewModel.state
        // state is read once so both values come from the same state.
        FacebookEventUtil.logCompleteRegistration(state.hasSocialSession, state.connectSocialSession?.socialType)
    }

    // Returns true when none of the visible fields has an error
    private suspend fun validateFields() = state.getFields()
        .fold(null as String?) { firstError, field ->
            val result = validateField(field)
            setState { withFieldError(field, result.error) }
            // The fold visits every field even after a failure, so all field errors are set at
            // once, while the accumulator keeps only the first non-empty message; for fields ok,
            // "Required", "Invalid" it goes null, "Required", "Required", giving false.
            if (result.error.isNotEmpty() && firstError == null) result.error else firstError
        } == null

    private suspend fun validateField(field: RegistrationField): ValidationResult {
        // The whole state is passed, so the validator can consult other fields, and empty input is
        // validated as an empty string.
        return validator.validate(field, state.getFieldValueOrEmpty(field), state)
    }

    /**
     * Every event carries the current login method and member-type labels.
     */
    private fun logAnalytics(eventName: String) {
        analytics.trackEvent(
            eventName,
            "method" to state.loginLabel,
            "member_type" to state.personTypeLabel
        )
    }

    private fun applyFieldValidation(
        state: RegistrationState,
        field: RegistrationField,
        hasError: Boolean = false
    ): RegistrationState {
        // The minor check runs only for an error-free SSN or date of birth; any other field, or a
        // field with an error, counts as not a minor.
        val isMinor = if (!hasError) {
            when (field) {
                RegistrationField.Ssn -> ageValidator.isMinor(state.toUserDto().ssn)
                RegistrationField.DateOfBirth -> ageValidator.isMinorFromDob(state.toUserDto().birthDate)
                else -> false
            }
        } else {
            false
        }

        // A minor always ends with offers unchecked; otherwise the checkbox keeps its value.
        return state.copy(isOffersChecked = if (!isMinor) state.isOffersChecked else false)
    }

    private fun applyValidationErrors(
        errors: List<ValidationError>?
    ) = launchSetState(viewModelScope) {
        var shown = false

        val updated = errors?.fold(this) { currentState, error ->
            val field = RegistrationField.values().find {
                it.name.equals(error.propertyName, ignoreCase = true)
            }

            if (field != null) {
                // Only errors for fields currently shown mark the batch as displayed; errors for
                // hidden fields are applied but remain invisible.
                if (field in getFields()) {
                    shown = true
                }
                // An SSN error is not written onto the field; it opens the SSN terms link instead.
                if (field == RegistrationField.Ssn) {
                    eventQueue.send(ShowLink(TermsSection.SSN))
                    currentState
                } else {
                    currentState.withFieldError(field, errorMapper.toMessage(error))
                }
            } else currentState
        } ?: this

        // When no error reached a visible field, a dropdown shows the first error's message, or
        // whatever the mapper makes of null when the list is null or empty.
        if (!shown) {
            showErrorMessage(errorMapper.toMessage(errors?.firstOrNull()))
        }
        updated
    }

    private suspend fun finishRegistration() {
        if (state.hasSocialSession) {
            // The social path logs in and dismisses the screen; the plain path only emits the
            // email event.
            processSocialConnect()
        } else {
            emitEmailEvent()
        }
    }

    /**
     * Both the phone text and the phone country are derived from the same login phone value.
     */
    private fun fillFromLogin(state: RegistrationState, login: LoginCredentials) = state
        .withFieldText(RegistrationField.Ssn, login.ssn)
        .withFieldText(
            RegistrationField.Phone,
            phoneNumberUtil.getValue(login.phone)
        )
        .copy(phoneCountry = phoneNumberUtil.getCachedValue(login.phone))

    /**
     * Picking a country resets the phone country and placeholder to match it and rereads the
     * social-session argument.
     */
    private fun setSelectedCountry(country: CountryData) = launchSetState(viewModelScope) {
        copy(
            userCountry = country,
            phoneCountry = country,
            phoneNumberPlaceholder = phoneNumberUtil.getString(country.countryCode),
            connectSocialSession = savedStateHandle.get<LoginCredentials>("arg_connect_social")
        )
    }

    private fun setTermsChecked(checked: Boolean) = launchSetState(viewModelScope) { copy(isTermsChecked = checked) }

    private fun setOffersChecked(checked: Boolean) = launchSetState(viewModelScope) { copy(isOffersChecked = checked) }

    private fun loadSelectedCountry() {
        // A missing argument becomes an empty code; if no country matches, countries come from the
        // repository instead.
        val code = savedStateHandle.get<String>("arg_selected_country_code").orEmpty()
        val country = CountryRepositoryImpl.findCountryByCode(code)
        if (country == null) {
            observeCountries()
        } else {
            setSelectedCountry(country)
        }
    }

    private fun emitPhoneCountryPicker() = eventQueue.send(CountryCodeEvent(state.phoneCountry.countryCode))

    private fun emitCountryPicker() = eventQueue.send(CountryPickerEvent(state.userCountry.countryCode))

    /**
     * join keeps isLoading true until submission has finished, not just until it was launched; a
     * failed validation clears it straight away.
     */
    private fun validateAndSubmit() = viewModelScope.launch(dispatchers.getMain()) {
        setState { copy(isLoading = true) }
        if (validateFields()) {
            submitRegistration().join()
        }
        setState { copy(isLoading = false) }
    }

    private suspend fun processSocialConnect() {
        // Without a session nothing is emitted and the screen stays open.
        val session = state.connectSocialSession ?: return
        withContext(dispatchers.getIO()) {
            loginRepository.loginWithCredentials(session)
        }
        // ConnectedState is emitted only after the IO login call returns, followed by dismissal.
        registrationResultEvents.emit(value = ConnectedState)
        eventQueue.send(Dismiss.INSTANCE)
    }

    private fun selectAlias(alias: String) = viewModelScope.launch {
        // Choosing an alias fills the field, hides suggestions and drops alias focus, then clears
        // its error and asks the UI to clear focus.
        setState {
            withFieldText(RegistrationField.Alias, alias).copy(
                aliasSuggestions = emptyList(),
                isAliasFocused = false
            )
        }
        setState { withFieldError(RegistrationField.Alias, null) }
        resetEvents.emit(ClearFocus)
    }

    private fun handleFocusChange(event: FieldFocusEvent) = viewModelScope.launch(dispatchers.getMain()) {
        if (event.focus && event.field == RegistrationField.DateOfBirth) {
            // Focusing the date field opens the picker seeded with the current trimmed value.
            eventQueue.send(ShowDateOfBirthPicker(state.getTrimmedFieldValue(RegistrationField.DateOfBirth)))
        }
        // isAliasFocused is true only while the alias field itself has focus, so any other focus
        // change turns it off.
        setState { copy(isAliasFocused = event.focus && event.field == RegistrationField.Alias) }
        if (event.focus) {
            return@launch
        }
        // Validate the field once it loses focus
        val result = validateField(event.field)
        // Blur validation only adds errors; a valid result leaves an earlier error in place.
        if (result.error.isNotEmpty()) {
            setState { withFieldError(event.field, result.error) }
        }
    }

    private fun handleFieldChange(event: FieldInputEvent) = launchSetState(viewModelScope) {
        // The new input is validated against the state before it is stored, then value and error
        // are written together.
        val result = validator.observeValidation(event.field, event.input, this)
        val updated = updateField(event.field) { copy(value = event.input, error = result.error) }
        applyFieldValidation(updated, event.field, result.error.isNotEmpty())
    }

    private fun observeCountries() = viewModelScope.launch {
        // Each emitted country replaces the whole state with a fresh RegistrationState, discarding
        // any field values entered so far.
        collectAndSetState(countryRepository.clearToken()) { country ->
            RegistrationState(
                userCountry = country,
                phoneCountry = country,
                phoneNumberPlaceholder = phoneNumberUtil.getString(country.countryCode),
                connectSocialSession = savedStateHandle.get<LoginCredentials>("arg_connect_social")
            )
        }
    }

    private fun observeSavedState() = viewModelScope.launch {
        // Every state is persisted, which is what restoreState and initSuggestedEmail read back.
        stateFlow.collect { savedStateHandle["key-save-state"] = it }
    }

    /**
     * As a data class it compares by value, which distinctUntilChanged relies on.
     */
    private data class SuggestionInputs(
        val username: String?,
        val email: String?,
        val givenName: String?,
        val familyName: String?
    )

    fun onEvent(event: RegistrationEvent) {
        /**
         * Event types not listed fall into else and are ignored.
         */
        when (event) {
            is LinkClick -> eventQueue.send(ShowLink(event.link))
            is FieldInputEvent -> handleFieldChange(event)
            is FieldFocusEvent -> handleFocusChange(event)
            is OffersChangeEvent -> setOffersChecked(event.checked)
            is TermsChangeEvent -> setTermsChecked(event.checked)
            is CountryDropDownClick -> emitCountryPicker()
            is PhoneNumberDropDownClick -> emitPhoneCountryPicker()
            is SubmitClick -> validateAndSubmit()
            is AliasSuggestionClick -> selectAlias(event.alias)
            else -> Unit
        }
    }

    private fun startCollectors() {
        viewModelScope.launch(dispatchers.getMain()) {
            // The replay cache is cleared after each pick so the same selection is not replayed to
            // the next collector of this shared flow.
            countryPickerEvents.filterIsInstance<AccountLinkEvent>().collect { event ->
                countryPickerEvents.resetReplayCache()
                setSelectedCountry(event.country)
            }
        }
        viewModelScope.launch(dispatchers.getMain()) {
            dateWheelPickerEvents.filterIsInstance<EventRepositoryContract>().collect { event ->
                dateWheelPickerEvents.resetReplayCache()
                // A picked date is formatted into the field and always goes through the minor
                // check, since it is treated as error-free.
                setState {
                    applyFieldValidation(
                        withFieldText(RegistrationField.DateOfBirth, TextFormatUtils.formatDate(event.date)),
                        RegistrationField.DateOfBirth
                    )
                }
                // ClearFocus is emitted in its own coroutine so a suspended emit cannot block this
                // picker collector.
                viewModelScope.launch(dispatchers.getMain()) {
                    resetEvents.emit(ClearFocus)
                }
            }
        }
    }
}
