/*
 * Builds the shipping-provider screen state from the observed current user, then turns click
 * events into state changes and one-off messages. The init block collects the user stream and
 * fills the provider resources, setting ids and first-time-lister flag. onEvent routes each click
 * to stopping, saving or sending a navigation message. Saving reads the setting ids from state, so
 * it depends on the user stream having filled them first. Messages sent by dispatch reach
 * collectors of observeState.
 */
package app.onboarding.shipping

import androidx.lifecycle.viewModelScope
import app.core.transformToPersistentList
import app.core2.ScreenOpenedEvent
import app.data.ReviewRepository
import app.data.UserListingsRepository
import app.shipping.ShippingFormatter
import base.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class ShippingSizesViewModel @Inject constructor(
    private val userDataSource: UserListingsRepository,
    private val userDataDataSource: ReviewRepository,
    private val onboardingTShirtShippingSizesEvents: MutableSharedFlow<ScreenOpenedEvent>
) : ScreenPresenter<TShirtShippingSizesOnboardingState>(
    TShirtShippingSizesOnboardingState()
) {

    /**
     * Carries one-off messages apart from the screen state: dispatch sends into it and
     * observeState exposes its events.
     */
    private val eventBus = EventBus()

    init {
        viewModelScope.launch {
            collectAndSetState(userDataSource.observeCurrentUser()) { me ->
                // Providers without a positive id are skipped
                val availableShippingProviders = me.availableShippingProviders.mapNotNull {
                    val providerId = ShippingFormatter.getProviderId(it.id)
                    // Only the resource list is filtered, while every setting id is kept, so the
                    // two lists can differ: three providers with one id of 0 give two resource
                    // entries but three setting ids.
                    if (providerId > 0) {
                        ResIdWithContentDescription(providerId, it.name)
                    } else {
                        null
                    }
                }
                copy(
                    availableProviderRes = availableShippingProviders.toPersistentList(),
                    availableProviderSettingIds = me.availableShippingProviders.transformToPersistentList { it.settingId },
                    // A member who has never published a listing is a first-time lister.
                    isFirstTimeLister = me.latestPublishedDate == null
                )
            }
        }
    }

    override fun onStop() {
        // Runs on every stop, including the one that CloseClick triggers directly.
        viewModelScope.launch { onboardingTShirtShippingSizesEvents.emit(ScreenOpenedEvent) }
        super.onStop()
    }

    fun observeState(): Flow<Any?> = eventBus.events
    fun onEvent(event: ShippingTermsEvent) {
        when (event) {
            // Each branch matches a singleton INSTANCE of its event.
            ShippingTermsEvent.CloseClick.INSTANCE -> onStop()
            ShippingTermsEvent.ContinueClick.INSTANCE -> onSaveClicked()
            ShippingTermsEvent.EditClick.INSTANCE -> navigateNext()
            ShippingTermsEvent.ShippingTermsClick.INSTANCE -> onSkip()
        }
    }

    suspend fun dispatch(message: ShippingSettingsEvent) = eventBus.sendEvent(message)


    private fun navigateNext() {
        viewModelScope.launch {
            dispatch(ShippingSettingsEvent.OpenShippingSettings.INSTANCE)
            // close runs only after sendEvent has returned.
            mainStore.close()
        }
    }

    private fun onSkip() {
        viewModelScope.launch {
            dispatch(ShippingSettingsEvent.OpenShippingTerms.INSTANCE)
        }
    }

    private fun onSaveClicked() {
        viewModelScope.launch {
            setState { copy(isSaving = true) }
            // The save call runs on the IO dispatcher, and only its isSuccess flag is kept.
            val result = withContext(Dispatchers.IO) {
                userDataDataSource.loadReviews(getState().availableProviderSettingIds).isSuccess
            }
            if (result) {
                mainStore.close()
            } else {
                dispatch(ShippingSettingsEvent.ShowFailedToSaveMessage.INSTANCE)
            }
            // isSaving is reset on both the success and the failure path.
            setState { copy(isSaving = false) }
        }
    }
}
