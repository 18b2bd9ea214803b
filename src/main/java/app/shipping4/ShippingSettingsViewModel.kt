/*
 * Holds the state of the shipping-provider settings sheet and turns user events into state changes
 * and one-shot effects. At start it restores the opening reason from saved state. It also builds
 * the provider checklist from the first user emission, and a map from provider id to lowercase
 * size categories from the first weight list. Toggling a provider flips its checkbox and can clear
 * the opening reason. Saving sends the checked setting ids, then either closes or reports an
 * error. All work runs in viewModelScope, reading and writing the shared state through state and
 * setState.
 */
package app.shipping4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserSettingsShippingProvider
import app.core.mapNotNullPersistentList
import app.core.mapPersistentList
import app.core.transformToPersistentList
import app.data.ReviewRepository
import app.data.UserListingsRepository
import app.core2.ScreenOpenedEvent
import app.extensions.hasLength
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.packaging.ListingService
import resources.R
import app.shipping4.ShippingSettingsBottomSheet.ReasonForOpening
import app.text.TextResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.bottomsheet.ScreenPresenter

/**
 * Compared against the failure result's code in reportError; only this exact string gets a
 * localized message.
 */
private const val INSTABOX_ONLY_SELECTED_PROVIDER_ERROR: String = "InstaboxOnlySelectedProviderError"

@HiltViewModel
class ShippingSettingsViewModel @Inject constructor(
    private val userDataSource: UserListingsRepository,
    private val userDataDataSource: ReviewRepository,
    private val onboardingTShirtShippingSizesEvents: MutableSharedFlow<ScreenOpenedEvent>,
    private val shippingV3DataSource: ListingService,
    private val savedStateHandle: SavedStateHandle,
    private val resourceProvider: TextResources,
) : ScreenPresenter<ShippingSettingsState>(
    initialState = ShippingSettingsState()
) {

    /**
     * Created with no replay or buffer, so an effect emitted while nothing collects is lost, and
     * emit suspends until each active collector has taken it.
     */
    private val events = MutableSharedFlow<ShippingSettingsEffect>()

    val effects = events.asSharedFlow()

    init {
        // Restored in a coroutine, so the default reasonForOpening stays in state until this runs;
        // a null result leaves it unchanged.
        viewModelScope.launch {
            ReasonForOpening.fromSavedState(savedStateHandle)?.let { reasonForOpening ->
                setState { copy(reasonForOpening = reasonForOpening) }
            }
        }

        // Each load starts its own coroutine, so their state updates can land in either order.
        observeUser()
        loadSizeCategories()
    }

    /**
     * Returns the same read-only flow as effects.
     */
    fun observeEvents(): SharedFlow<ShippingSettingsEffect> {
        return effects
    }

    fun onEvent(event: ShippingSettingsEvent) {

        // Every event gets a new coroutine, so two quick taps can run at the same time while
        // submitProviders or toggleProvider is suspended.
        viewModelScope.launch {
            when (event) {
                is ShippingSettingsEvent.OnFaqClick -> events.emit(ShippingSettingsEffect.OpenShippingFaq)
                is ShippingSettingsEvent.ProviderCheckedChange -> toggleProvider(event)
                is ShippingSettingsEvent.OnCloseClick -> reloadSettings()
                is ShippingSettingsEvent.OnSaveClick -> submitProviders()
                is ShippingSettingsEvent.OnCustomShippingClick -> setState {
                    copy(isCustomShippingExpanded = !isCustomShippingExpanded)
                }
            }
        }
    }


    private fun observeUser() {

        val userFlow = userDataSource.observeCurrentUser()
                .onStart { setState { copy(isLoading = true) } }
                .reduceFlow {
            // Besides the loading flag set on start, the lambda copies the onboarding flag from
            // the user into state.
            copy(isOnboardedToTShirtShippingSizes = it.isOnboardedToTShirtShippingSizes)
        }

        // Only the first user emission is turned into the provider list
        val providersFlow = userFlow
            .map { user -> selectProviders(user) }
            .map { (selected, available) -> selected.toPersistentList() to available.toPersistentList() }
            .map { (selected, available) ->
                available.mapNotNullPersistentList { availableProvider ->
                    val settingId = availableProvider.settingId
                    val name = availableProvider.name
                    // A provider whose settingId or settingName fails hasLength is dropped. An
                    // entry is checked when some selected provider shares its settingId. Example:
                    // available A and B with only B selected gives A unchecked and B checked.
                    if (settingId.hasLength() && availableProvider.settingName.hasLength()) {

                        ShippingSettingsShippingProvider(
                            settingId = settingId,
                            isChecked = selected.any { it.settingId == settingId },
                            settingName = availableProvider.settingName.orEmpty(),
                            name = name,
                            id = availableProvider.id,
                            insuranceInformation = availableProvider.insuranceInformation
                        )
                    } else {
                        null
                    }
                }
            }.take(1)

        // Runs upstream on Dispatchers.IO; the provider list replaces providersState and clears
        // isLoading.
        providersFlow.reduceFlow { providers ->
            copy(
                providersState = providers,
                isLoading = false,
            )
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
    }

    /**
     * Returns selected to available. Before onboarding to T-shirt sizes, every available provider
     * counts as selected, so all start checked; after onboarding, the user's saved selection is
     * used.
     */
    private fun selectProviders(
        user: User
    ): Pair<List<UserSettingsShippingProvider>, List<UserSettingsShippingProvider>> {
        val availableProviders = user.availableShippingProviders
        return ((if (user.isOnboardedToTShirtShippingSizes) {
            user.selectedShippingProviders
        } else {
            availableProviders
        }) to
            availableProviders)
    }

    private fun loadSizeCategories() {
        viewModelScope.launch {
            // Only the first emission is read; a missing or empty one leaves the map empty.
            val shippingWeights = shippingV3DataSource.observeWeights()
                .firstOrNull() ?: emptyList()

            // Maps provider id to the union of lowercase size categories over every product of
            // every weight, skipping products without a provider id. Example: one provider's
            // products with {Small} and {MEDIUM, small} give {small, medium}. Lowercasing matters
            // because toggleProvider looks up the lowercase names.
            val providerCapabilities = persistentMapOf<String, PersistentSet<String>>().builder().apply {

                for (size in shippingWeights) {
                    for (product in size.products) {
                        product.provider?.id
                            ?.let { providerId ->
                                val mappedCapabilities = product.run {
                                    this.satisfiesSizeCategories
                                        .map { it.lowercase() }
                                        .toPersistentSet()
                                }
                                // addAll on a persistent set returns a new set, and merge stores
                                // that result for an id already present.
                                merge(
                                    providerId,
                                    mappedCapabilities,
                                ) { previousSet, set ->
                                    previousSet.addAll(set)

                                }
                            }

                    }
                }
            }.build()

            setState { copy(providerCapabilities = providerCapabilities) }

        }
    }

    private fun reloadSettings() {
        viewModelScope.launch {
            // Emits the onboarding event only for a user not yet onboarded, then calls onStop; the
            // checkboxes are not submitted here.
            if (!state.isOnboardedToTShirtShippingSizes) {
                onboardingTShirtShippingSizesEvents.emit(ScreenOpenedEvent)
            }
            onStop()
        }

    }

    private suspend fun reportError(message: String) {
        // Only this code gets a localized message, which is both emitted and kept in state. Any
        // other code emits the default message and clears the stored one.
        if (message == INSTABOX_ONLY_SELECTED_PROVIDER_ERROR) {
            val saveErrorMessage = resourceProvider.getString(R.string.instabox_only_selected_provider_error)
            events.emit(ShippingSettingsEffect.ShowFailedToSaveMessage(saveErrorMessage))
            setState { copy(saveSettingErrorMessage = saveErrorMessage) }
        } else {
            events.emit(ShippingSettingsEffect.ShowFailedToSaveMessage())
            setState { copy(saveSettingErrorMessage = null) }
        }
    }


    private suspend fun submitProviders() {
        setState { copy(isSaving = true) }

        // Collects the settingId of every checked provider in list order; an empty list is still
        // sent.
        val checkedProviders = state.providersState
            .filter { it.isChecked }
            .transformToPersistentList { it.settingId }

        // The call runs on Dispatchers.IO; the result's isSuccess and code decide the outcome.
        val result = withContext(Dispatchers.IO) {
            userDataDataSource.loadReviews(checkedProviders)
        }

        if (!result.isSuccess) {
            reportError(result.code)
        } else {
            setState { copy(saveSettingErrorMessage = null) }
            mainStore.close()
        }

        // Reached on both branches, after the error is reported or after close on success.
        setState { copy(isSaving = false) }
    }


    private suspend fun toggleProvider(event: ShippingSettingsEvent.ProviderCheckedChange) {
        val checked = event.isChecked
        val provider = event.provider
        val currentState = state
        // Empty when loadSizeCategories has not finished or found nothing for this id; then no
        // size-specific reason can be cleared.
        val hasSizeCategory = currentState.providerCapabilities[provider.id] ?: persistentSetOf()

        var closeReason = false

        // The reason is cleared only when a provider covering the missing size is checked;
        // NO_PROVIDER_FOR_ANY clears on any check. Example: with NO_PROVIDER_FOR_SMALL, checking a
        // provider with {small, large} sets NO_REASON, while unchecking it leaves the reason as
        // is.
        when (currentState.reasonForOpening) {
            ReasonForOpening.NO_PROVIDER_FOR_ANY -> {
                closeReason = checked
            }

            ReasonForOpening.NO_PROVIDER_FOR_SMALL -> {
                if (checked && hasSizeCategory.contains("small")) {
                    closeReason = true
                }
            }

            ReasonForOpening.NO_PROVIDER_FOR_LARGE -> {
                if (checked && hasSizeCategory.contains("large")) {
                    closeReason = true
                }
            }

            ReasonForOpening.NO_PROVIDER_FOR_MEDIUM -> {
                if (checked && hasSizeCategory.contains("medium")) {
                    closeReason = true
                }
            }


            ReasonForOpening.NO_REASON -> Unit
        }

        // The entry is matched by settingId, not id, and any earlier save error is cleared on
        // every toggle.
        setState {
            copy(
                providersState = providersState.mapPersistentList { current ->
                    if (current.settingId == provider.settingId) {
                        current.copy(isChecked = checked)
                    } else {
                        current
                    }
                },
                reasonForOpening = if (closeReason) {
                    ReasonForOpening.NO_REASON
                } else {
                    reasonForOpening
                },
                saveSettingErrorMessage = null
            )
        }
    }

}
