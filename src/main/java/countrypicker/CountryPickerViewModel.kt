/*
 * Builds the picker state from navigation arguments and keeps its supported country codes in step
 * with the observed account. User events become a result on the shared event flow, and then the
 * screen is stopped.
 */
package countrypicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.AccountLinkEvent
import app.data.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class CountryPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val events: MutableSharedFlow<AccountLinkEvent>,
    private val registrationRepository: AccountRepository
) : ScreenPresenter<CountryPickerState>(
    CountryPickerState(
        selectedCountryCode = savedStateHandle.get<String>("arg_selected_country_code"),
        isPickPhoneNumber = savedStateHandle.get<Boolean>("arg_show_phone_number") ?: false,
    )
) {
    init {
        // Supported countries are only needed outside phone-code mode, because that mode lists
        // every country, so the account is loaded only then.
        if (!state.isPickPhoneNumber) {
            viewModelScope.launch { registrationRepository.loadAccount() }
        }

        viewModelScope.launch {
            collectAndSetState(registrationRepository.observeAccount()) {
                copy(
                    supportedCountryCodes = it.supportedCountries.toPersistentList(),
                )
            }
        }
    }

    fun handleEvent(event: CountryPickerEvent) {
        when (event) {
            is ProfileSection -> {
                // tryEmit does not suspend; it returns false and drops the value when the flow
                // cannot accept it without waiting.
                events.tryEmit(AccountLinkEvent(event.country))
                onStop()
            }

            Dismiss -> onStop()
        }
    }
}
