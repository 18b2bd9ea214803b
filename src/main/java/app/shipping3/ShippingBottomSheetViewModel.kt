/*
 * Drives a shipping bottom sheet for either an existing purchase or the current listing draft.
 * Init picks one loader depending on whether a purchase id is in the SavedStateHandle, runs it
 * once, and runs it again whenever the provider settings emit after their first value. State lives
 * in the ScreenPresenter base and changes only through updater objects passed to setState,
 * launchSetState and setStateOn; one-off UI effects go through an EventBus, and results leave
 * through shippingResultEvents. UI input arrives through onEvent, which routes each FormField to a
 * handler, while onStart either emits the draft result or submits the purchase shipping, and
 * onStop emits a cancelled result.
 */
package app.shipping3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventBus
import ui.bottomsheet.ScreenPresenter
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.UserSettingsShippingProvider
import push.FeatureToggleService
import app.core.CurrencyFormatter
import app.core.DispatcherProvider
import app.data.CurrencyExchange
import app.data.CurrencyRepository
import app.data.ListingReportService
import app.data.PurchaseRepository2
import app.data.SettingsRepository
import app.data.UserListingsRepository
import app.events.DisposableBag
import app.events.EventChannel
import extensions.categoryId
import extensions.replaceWhere
import app.extensions.resolveFromCountryCode
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.listing3.ListingDraftRepository
import app.log.recordMessage
import app.packaging.ListingService
import app.packaging.PackagingMeasurement
import app.packaging.PackagingOptions
import app.prefs.SettingsStore
import app.core2.ShippingResult
import app.seller.settings.NamedShippingProvider
import app.shipping4.ShippingSettingsBottomSheet

/**
 * draftRepository and purchaseRepository are plain constructor parameters, not properties, so only
 * the init block can use them.
 */
internal class ShippingBottomSheetViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val shippingV3Repository: ListingService,
    draftRepository: ListingDraftRepository,
    purchaseRepository: PurchaseRepository2,
    private val accountRepository: SettingsRepository,
    private val changeShippingRepository: ListingReportService,
    private val shippingResultEvents: MutableSharedFlow<ShippingResult>,
    private val dispatchers: DispatcherProvider,
    private val currencyRepository: CurrencyRepository,
    private val userDataSource: UserListingsRepository,
    private val configDataSource: FeatureToggleService,
    private val onBoardingTShirtShippingSizesEvents: MutableSharedFlow<Any>,
    private val localDataStore: SettingsStore,
) : ScreenPresenter<ShippingBottomSheetState>(ShippingBottomSheetState()) {
    /**
     * Feeds shippingEffects; handleEffect sends into it by suspending, while sendEffect posts into
     * it from a given scope.
     */
    private val shippingEffectHandler = EventBus()
    val navigationEvents = DisposableBag()
    val resultEvents = DisposableBag()
    val snackbarEvents = DisposableBag()

    val shippingEffects: Flow<ShippingUiEvent>
        get() = shippingEffectHandler.events
    val dialogEvents = DisposableBag()

    private val sharedEvents = EventChannel()

    /**
     * Exposes the same sharedEvents object, typed as LiveData<*>.
     */
    val effects: LiveData<*> = sharedEvents

    /**
     * Compose state holding the formatted packaging fee; loadPackagingCost writes it and
     * showDraftShipping parses it back, so an empty value there counts as a fee of 0.
     */
    private val packagingFeeText: MutableState<String> = mutableStateOf("")

    private val minFee = CurrencyFormatter.convertAmount(0, false)
    private val maxFee = CurrencyFormatter.convertAmount(50, false)

    init {
        viewModelScope.launch {
            // The saved state may be null on a first open; it is only handed on to
            // ApplyShippingState further down.
            val saveState: ShippingBottomSheetState.SaveState? = savedStateHandle["key-save-state"]
            val purchaseId: String? = savedStateHandle["arg-purchase-id"]
            var selectedSizeCategory: String? = null
            var shippingSelections: List<DraftShippingSelection> = emptyList()
            var shippingWeights: List<ShippingWeightV3> = emptyList()
            var purchase: PurchaseV2? = null
            var categoryId: Int? = null

            // Runs before either loader is built, so both branches and the provider observations
            // below see the refreshed service.
            shippingV3Repository.refresh()
            // The purchase branch needs a purchase id; otherwise the draft branch is used. Only
            // the draft branch fills selectedSizeCategory, shippingSelections, shippingWeights and
            // categoryId, so in purchase mode they stay empty or null.
            val loadShipping: suspend () -> Unit = if (purchaseId != null) {
                purchase = purchaseRepository.fetchPurchase(purchaseId)
                val draftShippingFlags = accountRepository.observeSellerFlags().firstOrNull()
                // An empty fromCountry is treated like a missing one, so "" becomes null rather
                // than being passed on.
                val fromCountryCode = draftShippingFlags?.fromCountry?.takeIf { it.isNotEmpty() }
                val toCountryCode = purchase?.buyer?.addressCountryCode
                DeleteDraftCoroutine(
                    presenter = this@ShippingBottomSheetViewModel,
                    toCountryCode = toCountryCode,
                    fromCountryCode = fromCountryCode,
                    purchaseId = purchaseId
                )
            } else {
                // Without a draft, resultEvents is called and return@launch ends the whole init
                // coroutine, so no state is set and no collectors are started.
                val draft = draftRepository.observeListing().firstOrNull() ?: run {
                    resultEvents.call()
                    return@launch
                }
                val draftShippingSelection = draft.draftContent
                selectedSizeCategory = draftShippingSelection?.selectedSizeCategory
                shippingSelections = draftShippingSelection?.shippingSelections.orEmpty()
                // The list returned by clearDraft is used as the weights handed to
                // ApplyShippingState.
                shippingWeights = draftRepository.clearDraft()
                categoryId = draft.categoryId()

                SaveDraftCoroutine(
                    presenter = this@ShippingBottomSheetViewModel,
                    categoryId = categoryId,
                    fromCountryCode = draft.resolveFromCountryCode(
                        accountRepository = accountRepository,
                        userDataSource = userDataSource,
                    ),
                    draft = draft
                )
            }

            // Runs the chosen loader once now; observeProviders skips the first provider emission,
            // so this first load is not repeated.
            loadShipping()
            observeProviders(loadShipping)

            // Falls back to an empty list when the user flow has no first value.
            val packagingMeasurements = MeasurementFlow(userDataSource.observeUser()).firstOrNull() ?: persistentListOf()
            // Null when no size category was saved or no measurement has that category.
            val selectedSizeCategoryMeasurement = selectedSizeCategory?.let { category ->
                packagingMeasurements
                    .find { it.sizeCategory == category }
            }
            val isTShirtSizeShippingFreeShippingEnabled = configDataSource.fetchToggle(FeatureToggleService.FeatureToggle.TShirtSizeShippingSelector)

            setState(
                SetPurchasesState(
                    isTShirt = isTShirtSizeShippingFreeShippingEnabled,
                    measurements = packagingMeasurements
                )
            )

            // The packaging cost is only preloaded when the toggle is on and the draft has no
            // shipping selections yet.
            if (isTShirtSizeShippingFreeShippingEnabled && shippingSelections.isEmpty()) {
                loadPackagingCost()
            }

            // True exactly when the purchase branch fetched a non-null purchase; in the draft
            // branch it is always false.
            val isDraft = purchase != null
            val user = userDataSource.observeUser().firstOrNull()
            val packagingCost = user?.packagingCost

            // ApplyShippingState is only applied when the provider flow yields a non-null first
            // value; otherwise the state keeps only what SetPurchasesState set.
            PurchaseFlow(shippingV3Repository.observeShippingProviders(isDraft))
                .firstOrNull()?.let {
                    setState(
                        ApplyShippingState(
                            shippingV3Providers = it,
                            presenter = this@ShippingBottomSheetViewModel,
                            selectedSizeCategoryMeasurement = selectedSizeCategoryMeasurement,
                            shippingWeights = shippingWeights,
                            purchase = purchase,
                            categoryId = categoryId,
                            saveState = saveState,
                            draftShippingSelections = shippingSelections,
                            preliminaryPackagingCost = packagingCost
                        )
                    )
                }

            // Unlike the single read above, this keeps updating the state on every later provider
            // emission.
            setLoading(isDraft)
            updateState(SaveStateAction(this@ShippingBottomSheetViewModel))

            // These four start their own coroutines, so they run after the initial state is built
            // and do not block one another.
            refreshProviders()
            checkOnboarding()
            collectShippingResults()
            loadCurrencySettings()
        }
    }

    private fun weightOf(list: List<ShippingWeightV3>): Double {
        return when (list.size) {
            1 -> list.first().weight
            else -> 1.0
        }
    }

    /**
     * Collects onboarding size events on the main dispatcher for as long as viewModelScope lives.
     */
    private fun collectShippingResults() {
        viewModelScope.launch(dispatchers.main) {
            onBoardingTShirtShippingSizesEvents.collect(
                ResultCollector(this@ShippingBottomSheetViewModel)
            )
        }
    }

    private fun loadPackagingCost() {
        viewModelScope.launch {
            // The error is cleared before the user is read; a null cost leaves the fee text
            // unchanged but is still passed to SetCountState.
            setState(ClearErrorState)
            val packagingCost = userDataSource.observeUser().firstOrNull()?.packagingCost
            packagingCost?.let {
                setPackagingFeeText(CurrencyFormatter.formatConverted(packagingCost, false))
            }

            setState(SetCountState(packagingCost))
        }
    }

    private fun checkOnboarding() {
        viewModelScope.launch {
            // Only a stored true skips counting; a missing or false flag counts another attempt.
            if (localDataStore.getBoolean("instabox_is_onboarded_key").firstOrNull() == true) {
                setState(ClearStatusState)
                return@launch
            }

            // Counts how often the onboarding has been offered so far
            val attempts = (localDataStore.getInt("instabox_onboarding_attempts_key", 0).firstOrNull() ?: 0) + 1
            // For example, a stored 2 becomes 3, which is written back and pushed into the state;
            // a missing value counts as 0, so the first attempt is 1.
            localDataStore.setInt("instabox_onboarding_attempts_key", attempts)
            setState(SetIntState(attempts))
        }

        // A separate launch, so it runs even when the onboarded check above returns early.
        viewModelScope.launch(dispatchers.main) {
            SelectionFlowCollector(this@ShippingBottomSheetViewModel)
                .invoke()
        }
    }

    private fun refreshProviders() {
        viewModelScope.launch(dispatchers.main) {
            ShouldShowCollector(this@ShippingBottomSheetViewModel)
                .invoke()
        }
    }

    private fun setLoading(isDraft: Boolean) {
        // Every emission for the given isDraft flag is applied through ListStateUpdater until
        // viewModelScope ends.
        setStateOn(shippingV3Repository.observeShippingProviders(isDraft), ListStateUpdater).launchIn(viewModelScope)
    }

    private fun observeProviders(fetchPurchases: suspend () -> Unit) {
        // The user observation is wrapped in a state updater and passed into
        // ShippingProvidersFlow, which emits pairs of required and selected providers.
        val updateSize = setStateOn(userDataSource.observeUser(), OnboardingSizesUpdater)

        ShippingProvidersFlow(updateSize = updateSize)
            .onEach { (requiredProviders, selectedProviders) ->
                setState(
                    ProvidersSetStateUpdater(
                        requiredProviders.mapNotNull { provider ->
                            val id = provider.id
                            val name = provider.name

                            // Providers without both an id and a name are dropped, e.g. (1, "A")
                            // and (null, "B") give only (1, "A"); selected providers without an id
                            // are dropped and duplicate ids collapse in the set.
                            if (id == null || name == null) {
                                null
                            } else {
                                NamedShippingProvider(id, name)
                            }
                        }.toPersistentList(),
                        selectedProviders.mapNotNull(UserSettingsShippingProvider::id).toPersistentSet()
                    )
                )
            }
            // The first emission only fills the state; later ones load the shipping again
            .drop(1)
            .onEach {
                fetchPurchases()
            }
            .launchIn(viewModelScope)
    }

    private fun loadCurrencySettings() {
        viewModelScope.launch {
            val setSelected = currencyRepository.getCurrencyExchange()
            // Uses the default exchange when the repository flow has no first value.
            val selected = setSelected.firstOrNull() ?: CurrencyExchange.default()
            setState(
                SetSelectedState(
                    selected = selected
                )
            )
        }
    }

    suspend fun handleEffect(effect: ShippingUiEvent) {
        shippingEffectHandler.sendEvent(effect)
    }

    /**
     * Declared as a CoroutineScope extension, so callers write viewModelScope.sendEffect(...) and
     * the post does not suspend.
     */
    fun CoroutineScope.sendEffect(effect: ShippingUiEvent) {
        shippingEffectHandler.post(this, effect)
    }

    /**
     * Returns Any because the branches return different types, such as the Job from a launch or
     * the result of a state launch.
     */
    fun onEvent(event: FormField): Any = when (event) {
        is FormField.SizeSelected -> selectSizeCategory(event.category)
        is FormField.ItemSelected -> loadProvidersForSize(event.item)
        is FormField.ProviderSelected -> startProviderSelection(event.item, event.tShirtSize)
        is FormField.ResetRequested -> openProvider(event.ordinal)
        FormField.BackPressed -> emitShowProviders()
        FormField.NotificationSwitchToggled -> emitOpenSizePicker()
        FormField.EmailSwitchToggled -> emitNoEffect()
        FormField.DevToggle -> emitDefaultError()
        FormField.SaveRequested -> emitCloseSheet()
    }

    fun setWeight(weight: Double) = launchSetState(viewModelScope, PriceSetUpdater(weight))

    override fun onStart() {
        // Only the DRAFT type emits the draft result; every other type goes to the purchase
        // submission.
        when (currentState().purchaseType()) {
            ShippingType.DRAFT -> {
                showDraftShipping()
            }

            else -> {
                updatePurchaseShipping()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // tryEmit does not suspend, so it can be called from the non-suspending onStop.
        shippingResultEvents.tryEmit(ShippingResult(isCancelled = true, messageId = gen.getAndIncrement()))
        resultEvents.call()
    }

    private fun showDraftShipping() {
        val state = currentState()
        // With the toggle on, the cheapest option by effectivePrice among those that are not
        // sponsored and have isIntegratedFlag gets extraSelected; if none qualify, min is null and
        // the list is returned unchanged.
        val updated = if (state.isTShirtSizeShippingFreeShippingEnabled) {
            val min = state.visibleOptions()
                .filter { !it.isSponsored && it.isIntegratedFlag }
                .minByOrNull { it.effectivePrice }
            state.visibleOptions().replaceWhere(
                isMatch = { it == min },
                transform = {
                    it.copy(extraSelected = true)
                }
            )
        } else {
            state.visibleOptions()
        }

        // A fee is sent only when a draft option is selected and the checkbox is checked; text
        // that does not parse as a float counts as 0.0f, as does the initial empty text.
        val packagingFee = when {
            state.hasSelectedDraftOption && state.isPackagingFeeCheckBoxChecked ->
                CurrencyFormatter.convertToInt(getPackagingFeeText().toFloatOrNull() ?: 0.0f)

            else -> 0
        }

        shippingResultEvents.tryEmit(
            ShippingResult(
                shippingOptions = updated,
                selectedSizeCategory = state.selectedTShirtSize?.measurement?.sizeCategory,
                packagingFee = packagingFee,
                messageId = gen.getAndIncrement()
            )
        )

        resultEvents.call()
    }

    private fun loadProvidersForSize(selectedItem: PackagingOptions.ItemId): Job {
        return viewModelScope.launch {
            val state = currentState()
            // With no providers selected at all, the settings sheet opens with NO_PROVIDER_FOR_ANY
            // and the item is not selected.
            if (state.selectedShippingProviders.isEmpty()) {
                handleEffect(
                    ShippingUiEvent.OpenShippingSettings(
                        ShippingSettingsBottomSheet.ReasonForOpening.NO_PROVIDER_FOR_ANY
                    )
                )
                return@launch
            }

            val selectedSizeCategory = selectedItem.measurement.sizeCategory
            val providers = state
                .createHelper()
                .providersForSize(selectedSizeCategory)

            // The item is selected only when at least one provider serves its size category.
            if (providers.isNotEmpty()) {
                setState(SelectedPriceUpdater(selectedItem))
                return@launch
            }

            val lowercaseCategory = selectedSizeCategory?.lowercase()
            // The category is matched case-insensitively, e.g. "Medium" gives
            // NO_PROVIDER_FOR_MEDIUM; "small" maps to NO_PROVIDER_FOR_ANY.
            val reason = when (lowercaseCategory) {
                "small" -> ShippingSettingsBottomSheet.ReasonForOpening.NO_PROVIDER_FOR_ANY
                "medium" -> ShippingSettingsBottomSheet.ReasonForOpening.NO_PROVIDER_FOR_MEDIUM
                "large" -> ShippingSettingsBottomSheet.ReasonForOpening.NO_PROVIDER_FOR_LARGE
                else -> {
                    // A null or unknown category only logs, and return@launch skips both the
                    // effect and the reset below.
                    recordMessage(TAG, "Can't open shipping providers with size $lowercaseCategory.")
                    null
                }
            } ?: return@launch

            handleEffect(
                ShippingUiEvent.OpenShippingSettings(reason)
            )

            // The reset happens only after the settings sheet was requested for a known size
            // category.
            setState(ResetStateUpdater())
        }
    }

    private fun emitDefaultError() = viewModelScope.sendEffect(
        ShippingUiEvent.OpenShippingSettings(ShippingSettingsBottomSheet.ReasonForOpening.NO_REASON)
    )

    private fun emitOpenSizePicker() = launchSetState(viewModelScope, ClearStateUpdater())

    private fun setPackagingFeeText(value: String) {
        packagingFeeText.value = value
    }

    fun getPackagingFeeText(): String = packagingFeeText.value

    private fun emitNoEffect() = viewModelScope.sendEffect(ShippingUiEvent.ShowFreeShippingTooltip)

    private fun startProviderSelection(item: String, tShirtSize: String) =
        viewModelScope.launch { PriceSaver(tShirtSize, this@ShippingBottomSheetViewModel, item).invoke() }

    private fun selectSizeCategory(category: String) =
        launchSetState(viewModelScope, SelectProviderUpdater(category, this))

    private fun emitShowProviders() = launchSetState(viewModelScope, ShippingToggleUpdater())

    fun emitOpenPackaging() = launchSetState(viewModelScope, ResetPriceUpdater())

    fun emitEvents() = launchSetState(viewModelScope, ClearPriceUpdater())

    private fun emitCloseSheet() = launchSetState(viewModelScope, ToggleFlagUpdater())

    private fun openProvider(ordinal: String) {
        viewModelScope.launch {
            PriceLimitLoader(ordinal, this@ShippingBottomSheetViewModel).invoke()
        }
    }

    private fun updatePurchaseShipping() {
        // Returns without doing anything when there is no purchase id or no visible option; only
        // the first visible option is submitted.
        val purchaseId = currentState().purchase?.id ?: return
        val shippingOption = currentState().visibleOptions().firstOrNull() ?: return

        viewModelScope.launch(Dispatchers.Main) {
            // NonCancellable keeps the submission running even if viewModelScope is cancelled
            // while it is in progress.
            withContext(NonCancellable) {
                SubmitListingCoroutine(this@ShippingBottomSheetViewModel, purchaseId, shippingOption).invoke()
            }
        }
    }

    private fun withPackagingFee(
        state: ShippingBottomSheetState,
        list: List<DraftShippingSelection>,
        measurement: PackagingMeasurement?,
        packagingCost: Int?,
    ): ShippingBottomSheetState {
        val packagingFee = list.firstOrNull()?.packagingFee ?: packagingCost
        packagingFee?.let {
            setPackagingFeeText(CurrencyFormatter.formatConverted(it, false))
        }

        return state.updateSelections(
            sizes = list,
            selectedSize = measurement,
            packagingFee = packagingFee
        )
    }

    companion object {
        /**
         * Tag used by recordMessage when an unknown size category is logged.
         */
        private const val TAG = "ShippingBottomSheetViewModel"
    }
}
