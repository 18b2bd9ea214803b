/*
 * Runs the sell-item edit screen. It keeps SyiEditState through ReduxViewModel, watches the
 * current listing draft from draftRepository, and turns UI events from onUiEvent into validation,
 * submission, promo-code and template work. The init block wires the flows: each draft emission
 * updates the mirrored draft field, can start a category prompt or a category recommendation, and
 * fills the promo-code and template-name buffers on the first load. Attribute suggestions move
 * through clearEvents, fetchAttributesForCategory, continueEvents, suggestAttributes,
 * categoryRecommendations and saveAttributeSuggestions. Draft edits are Realm writes on
 * draftRepository.currentDraft(), usually followed by publishFirstDraft, and results reach the
 * screen through EventChannel, DisposableBag and LiveData fields.
 */
package app.syi.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.drafts.DraftContent
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.ListingTemplate
import com.valdadex.valdadex.models.item.ItemListing
import core.ErrorMessage
import app.core.ResultState
import app.realm.util.safeWrite
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.copyToRealmOrNull
import realm.RealmWriteScope
import session.SyiSession
import io.realm.kotlin.Realm as j_2
import actionsheet.ActionBase
import actionsheet.TemplateDestination
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import app.data.CategoryRepository
import app.data.DraftRepository
import app.data.ItemListingRepository
import app.data.SellConfigRepositoryContract
import app.data.SettingsRepository
import app.data.WatchlistRepository
import app.listing2.AnalyticsLogger
import app.listing2.DraftValidator
import app.listing3.ListingDraftRepository
import app.packaging.ListingService
import app.prefs.DataStorePrefs
import app.realm.util.executeWrite
import app.realm.util.executeWriteForResult
import app.remote.RemoteStore
import base.ReduxViewModel
import campaign.CampaignRepository
import push.AccountManager
import push.CharitySync
import push.FeatureToggleService
import app.core2.ApplyAutofillEvent
import events.DraftCleared
import app.core2.DraftEvent
import events.DraftLoaded
import events.DraftSubmitted
import app.core2.FetchAttributeSuggestionsEvent
import app.core2.ShippingResult
import app.core2.SyiType
import app.core2.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import listing.ai.DraftAiServiceImpl
import app.events.DisposableBag
import app.events.EventChannel
import listing.error.ListingError

/**
 * sellConfigRepository and configuration are plain constructor parameters, so only initializers
 * can use them: the init block refreshes the sell config, and syiInAppPurchasesEnabled reads the
 * toggle once.
 */
class SyiViewModel(
    private val realm: j_2,
    private val draftRepository: ListingDraftRepository,
    private val templateRepository: app.listing2.ListingDraftRepository,
    private val contentSuggestionsRepository: RemoteStore,
    private val attributesRepository: WatchlistRepository,
    private val shippingV3Repository: ListingService,
    private val accountRepository: SettingsRepository,
    private val itemListingRepository: ItemListingRepository,
    private val userSalesManager: DraftRepository,
    private val userSalesRepository: CategoryRepository,
    private val campaignRepository: CampaignRepository,
    private val charityManager: CharitySync,
    private val local: DataStorePrefs,
    private val syiEvents: MutableSharedFlow<ViewEvent>,
    private val magicalSyiEvents: MutableSharedFlow<DraftEvent>,
    private val syiAnalytics: AnalyticsLogger,
    private val magicalSyiRepository: DraftAiServiceImpl,
    private val shippingResultEvents: MutableSharedFlow<ShippingResult>,
    private val savedStateHandle: SavedStateHandle,
    private val accountManager: AccountManager,
    sellConfigRepository: SellConfigRepositoryContract,
    configuration: FeatureToggleService,
) : ReduxViewModel<SyiEditState>(SyiEditState()) {
    /**
     * Realm write action that copies the template into the write scope and sets its templateName
     * from the draft. When copyToRealmOrNull yields null, nothing is changed.
     */
    private class SetTemplateNameAction(private val template: ListingTemplate, private val draft: ListingDraft) :
        (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(template)?.apply {
                templateName = draft.templateName
            }
        }
    }


    /**
     * Write action that sets shippingPreselected on the copied draft content, or does nothing when
     * the copy is null.
     */
    private class SetShippingPreselectedAction(private val draftContent: DraftContent) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(draftContent)?.apply {
                shippingPreselected = true
            }
        }
    }

    /**
     * Reads vm.draft when the write runs, not when the action is built, so it updates whichever
     * draft the view model mirrors at that moment.
     */
    private class UpdateDraftDurationAction(private val vm: SyiViewModel) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(vm.draft)?.apply {
                draftContent?.maybeUpdateDuration(true)
            }
        }
    }

    /**
     * Like UpdateDraftDurationAction, this resolves vm.draft at write time and then clears the
     * addons on the copied draft.
     */
    private class ClearDraftAddonsAction(private val vm: SyiViewModel) : (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(vm.draft)?.apply {
                maybeClearAddons()
            }
        }
    }

    /**
     * Used after a successful relist submit to flag the old listing as restarted and to store the
     * new item id on it. The id can be -1 when the submit returned no data.
     */
    private class MarkListingRestartedAction(private val listing: ItemListing, private val newItemId: Int) :
        (RealmWriteScope) -> Unit {
        override fun invoke(scope: RealmWriteScope) {
            scope.copyToRealmOrNull(listing)?.apply {
                hasRestartedChild = true
                restartedId = newItemId
            }
        }
    }


    /**
     * State transform that only sets isDraftSubmit to false and keeps every other field of the
     * copy unchanged.
     */
    private object ResetStateKeepFlagsTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isDraftSubmit = false)
    }

    /**
     * Same shape as ResetStateKeepFlagsTransform, but it sets isDraftSubmit to true.
     */
    private object ResetStateTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isDraftSubmit = true)
    }

    private object ResetAllStateTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isAiDescription = false)
    }

    /**
     * Setting the relisting flag also clears openScanFragmentOnResume in the same copy.
     */
    private class ApplyRelistingFlagTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) =
            state.copy(isRelistingEnabled = value, openScanFragmentOnResume = false)
    }

    private object SetStateFlagTransform : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(openScanFragmentOnResume = true)
    }

    /**
     * Writes two fields at once: the duration popup takes the given value and isAiDescription is
     * always set to true.
     */
    private class SetStateFlagPairTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(showDurationPopup = value, isAiDescription = true)
    }

    private class SetStateValueTransform(private val value: Boolean) : (SyiEditState) -> SyiEditState {
        override fun invoke(state: SyiEditState) = state.copy(isImageDeletion = value)
    }

    // Submits the draft, links a relisted item to its new listing and reports the outcome.
    private suspend fun completeSubmit(draft: ListingDraft, source: Int) {
        // The linked listing is loaded before submitting so it can still be marked after the
        // submit succeeds.
        val linkedItemId = draft.linkedItemId
        val linkedListing = if (linkedItemId == null) {
            null
        } else {
            itemRepository.observeItem(linkedItemId.toInt()).firstOrNull()
        }
        val isRelistRequest = draft.isRelistRequest
        val result = draftRepository.submitDraft(draft)
        // On failure, the error is shown only when result.code is non-zero, but the loading flag
        // is reset in both cases.
        if (result !is ResultState.SuccessState) {
            if (result.code != 0) {
                showError(ErrorMessage.from(result.error))
            }
            loading.postValue(false)
            return
        }
        // A success with null data gives item id -1, which then goes to analytics and
        // SubmitSuccess.
        val itemId = result.data ?: -1
        // Only relist requests whose linked listing was found get marked. A plain submit, or a
        // relist whose listing lookup returned null, skips the write.
        if (isRelistRequest && linkedListing != null) {
            realm.safeWrite(MarkListingRestartedAction(linkedListing, itemId))
        }
        // A null draft content counts as not AI-generated. The flags go to analytics as "1" or "0"
        // strings.
        val aiTitle = draft.draftContent?.isAiTitle() == true
        val aiDescription = draft.draftContent?.isAiDescription() == true
        analytics.logEvent(
            "syi_form_submit_success",
            "item_id" to itemId.toString(),
            "ai_title" to if (aiTitle) "1" else "0",
            "ai_description" to if (aiDescription) "1" else "0",
            "ai_processing_time" to draft.draftContent?.metricTitleAndDescriptionProcessingDuration?.toString(),
            "ai_images" to draft.draftContent?.metricTitleAndDescriptionProcessingImagesCount?.toString(),
        )
        // isAiGenerated is true when either the title or the description came from AI.
        submitSuccess.postValue(SubmitSuccess(itemId, source, isAiGenerated = aiTitle || aiDescription))
    }

    // The resell pop-up is shown at most three times per item.
    private suspend fun maybeShowResellPopup(itemId: String) {
        // The key includes the item id, so each item has its own counter. For example, a stored
        // count of 2 shows the popup and saves 3, and after that the popup is no longer shown.
        val key = "resell_pop_up_count_$itemId"
        val count = local.observe(key, 0).first()
        if (count < 3) {
            showResellPopup.postValue(itemId)
            local.save(key, count + 1)
        }
    }

    private suspend fun saveTemplate(draft: ListingDraft) {
        // The session is cleared and loading is reset before success is checked, so both happen on
        // failure too.
        val (success, message) = draftRepository.updateTemplate(draft)
        SyiSession.clear()
        loading.postValue(false)
        if (success) {
            // Inside withContext(NonCancellable), the template rename and the draft save finish
            // even if viewModelScope is cancelled while they run.
            viewModelScope.launch {
                withContext(NonCancellable) {
                    val linkedTemplateId = draft.linkedTemplateId
                    if (linkedTemplateId != null) {
                        val template = templateRepository.findTemplate(linkedTemplateId)
                        if (template != null) {
                            realm.safeWrite(SetTemplateNameAction(template, draft))
                        }
                    }
                    draftRepository.saveDraft(draft)
                }
            }
            // templateSaved fires right away and does not wait for the launched writes.
            templateSaved.call()
        } else {
            // A null failure message is posted as an empty string.
            saveTemplateError.postValue(message ?: "")
        }
    }


    /**
     * Read once at construction. When it is false, submitDraft clears the draft's purchases before
     * submitting.
     */
    private val syiInAppPurchasesEnabled =
        configuration.isEnabled(FeatureToggleService.FeatureToggle.SyiInAppPurchases)

    val navigationEvents: EventChannel<EditEffect> = EventChannel()

    val dialogEvents = DisposableBag()

    /**
     * Receives the stored draft each time publishFirstDraft runs after an edit.
     */
    val draftUpdates = EventChannel<ListingDraft>()

    val previewEvents = DisposableBag()

    val resetEvents = DisposableBag()

    /**
     * Carries validation errors from publishDraft and from preview clicks.
     */
    val submitErrorEvents = EventChannel<ListingError>()

    val moreEvents = EventChannel<Unit?>()

    val dismissEvents = DisposableBag()

    val shippingEvents = EventChannel<ShippingResult?>()

    val attributeClearEvents = EventChannel<Unit?>()

    /**
     * Carries the promo-code error messages reported by handlePromoCodeError.
     */
    val submitFailureMessages = EventChannel<String>()

    val publishEvents = EventChannel<Any>()

    val categoryEvents = EventChannel<OpenCategoryPickerData>()

    val attributesResetEvents = DisposableBag()

    val attributeInput: EventChannel<AttributeData> = EventChannel()

    /**
     * Set to true when suggestAttributes starts a request, and back to false when the request
     * fails, returns no payload, or saveAttributeSuggestions finishes.
     */
    val loadingState = EventChannel<Boolean>()

    /**
     * Starts as false through postValue. submitDraft and loadAndPublishDraft set it to true.
     */
    val sellLoading = MutableLiveData<Boolean>().apply { postValue(false) }

    val attributeUpdates = EventChannel<Any>()

    val refreshEvents = DisposableBag()

    /**
     * Receives the current draft when the delete-template action is clicked.
     */
    val deleteTemplateEvents = EventChannel<ListingDraft>()

    /**
     * Mirrors the latest emission of observeListing, including null. Handlers that read it return
     * early when it is null.
     */
    private var draft: ListingDraft? = null

    private val getCollectJob = ArrayList<Job>()

    /**
     * Signalled after a successful attribute refresh, and the init block turns each signal into
     * suggestAttributes.
     */
    private val continueEvents = DisposableBag()

    /**
     * Signalled by refreshCategoryPrompt and by FetchAttributeSuggestionsEvent, and each signal
     * runs fetchAttributesForCategory.
     */
    private val clearEvents = DisposableBag()

    /**
     * Carries the attribute-suggestion payload from suggestAttributes to saveAttributeSuggestions.
     */
    private val categoryRecommendations = EventChannel<List<Any?>>()

    /**
     * Its text is watched with a one-second debounce and then passed to validatePromoCode.
     */
    val promoCodeBuffer = TextFieldState()

    /**
     * Every change to this text is passed to templateRepository.updateTemplateName without a
     * debounce.
     */
    val templateNameBuffer = TextFieldState()

    /**
     * Holds the running title and description suggestion, so a second DraftSubmitted is ignored
     * while the first suggestion is active.
     */
    private var collectJob: Job? = null

    /**
     * Cancelled before each new recommendation request, so only the latest title and description
     * can set the category.
     */
    private var categoryRecommendationJob: Job? = null

    init {
        // Keeps hasPromoCodeEnabled in step with the settings flow. distinctUntilChanged skips
        // repeated values.
        viewModelScope.launch {
            accountRepository.observeSettings()
                .distinctUntilChanged()
                .collectAndReduce { current, enabled -> current.copy(hasPromoCodeEnabled = enabled) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            sellConfigRepository.refresh()
        }
        // Shipping setup visibility comes from loadSettings, and null data counts as false.
        // validateDraftState only asks for the check-listing box when this is true.
        viewModelScope.launch(Dispatchers.IO) {
            val enabled = accountRepository.loadSettings().data ?: false
            updateState { it.copy(isShippingSetupVisible = enabled) }
        }
        viewModelScope.launch {
            charityManager.syncCharities()
        }
        // These three collectors link the attribute-suggestion chain: a clear signal refreshes
        // attributes, a continue signal requests suggestions, and the payload is applied.
        viewModelScope.launch { continueEvents.asFlow().collect { suggestAttributes() } }
        viewModelScope.launch { clearEvents.asFlow().collect { fetchAttributesForCategory() } }
        viewModelScope.launch { categoryRecommendations.asFlow().collect { saveAttributeSuggestions(it) } }
        syiEvents
            .onEach {
                if (it == FetchAttributeSuggestionsEvent) {
                    clearEvents.call()
                }
            }
            .launchIn(viewModelScope)
        // Each handled event clears the replay cache, so a later collector does not receive the
        // same event again.
        magicalSyiEvents
            .onEach {
                when (it) {
                    DraftLoaded -> {
                        magicalSyiEvents.resetReplayCache()
                        viewModelScope.dispatch { state -> state.copy(isMagicalSyiActive = true) }
                    }

                    DraftCleared -> {
                        magicalSyiEvents.resetReplayCache()
                        viewModelScope.dispatch { state -> state.copy(isMagicalSyiActive = false) }
                    }

                    DraftSubmitted -> {
                        magicalSyiEvents.resetReplayCache()
                        if (collectJob?.isActive == true) return@onEach
                        collectJob = suggestTitleAndDescription()
                    }

                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            // The scan is seeded with null, so the first draft is compared against null. Its
            // category differs from null, so refreshCategoryPrompt runs, but
            // isTitleOrImagesChanged returns false, so no recommendation is requested on the first
            // load.
            draftRepository
                .observeListing()
                .scan(null as ListingDraft?) { previous, current ->
                    draft = current
                    if (previous?.draftContent?.categoryId != current?.draftContent?.categoryId) {
                        refreshCategoryPrompt()
                    }
                    if (isTitleOrImagesChanged(previous, current)) {
                        requestCategoryRecommendation(
                            current?.draftContent?.title.orEmpty(),
                            current?.draftContent?.description.orEmpty()
                        )
                    }
                    current
                }
                .filterNotNull()
                .onEach(::handleDraftLoaded)
                .collectAndReduce { current, draft ->
                    current.copy(
                        title = draft.draftContent?.title.orEmpty(),
                        categoryId = draft.draftContent?.categoryId ?: 0,
                        isInitialized = true,
                    )
                }
        }
        viewModelScope.launch {
            // With the debounce, typing "AB" and then "ABC" within one second validates only
            // "ABC".
            snapshotFlow { promoCodeBuffer.text.toString() }
                .debounce(1000L)
                .collect { validatePromoCode(it) }
        }

        viewModelScope.launch {
            snapshotFlow { templateNameBuffer.text.toString() }
                .onEach { templateRepository.updateTemplateName(it) }
                .collect()
        }

        // Uses the initial state values, because it runs during construction.
        loadShippingOptions()
    }

    /**
     * Despite its name, this copies the current promo buffer text into the stored draft's
     * promoCodeValue. togglePromoCode calls it when the section expands.
     */
    private fun observeRealmDrafts(): Job {
        return viewModelScope.launch {
            realm.executeWrite {
                draftRepository.currentDraft()?.promoCodeValue = promoCodeBuffer.text.toString()
            }
        }
    }

    /**
     * Takes only the first emission of observeListing, and sends nothing when that emission is
     * null.
     */
    private fun publishFirstDraft(): Job = viewModelScope.launch {
        val draft = draftRepository
            .observeListing()
            .first() ?: return@launch
        draftUpdates.send(draft)
    }

    /**
     * State is read when the coroutine runs. An item id is passed only for edit requests.
     */
    private fun loadShippingOptions(): Job {
        return viewModelScope.launch {
            saveShippingOption(
                state.categoryId,
                state.fromCountryCode,
                if (state.isEditRequest) state.linkedItemId else null
            )
        }
    }

    private fun reportSubmitFailure(error: ListingError) {
        syiAnalytics.logEvent("syi_form_submit_fail")
        submitErrorEvents.post(error)
    }

    /**
     * Skips the write when the mirrored draft already has this value. With no mirrored draft, the
     * comparison is null != enabled, so the write is attempted.
     */
    private fun syncPromoCodeEnabled(enabled: Boolean): Job {
        return viewModelScope.launch {
            val draft = draft
            if (draft?.draftContent?.promoCodeEnabled != enabled) {
                realm.executeWrite {
                    draftRepository.currentDraft()?.draftContent?.promoCodeEnabled = enabled
                }
            }
        }
    }

    /**
     * Preview opens only when validation returns AllOk. Otherwise the error goes to
     * submitErrorEvents without the failure analytics event.
     */
    private fun onPreviewClicked() {
        val draft = draft ?: return
        val error = validateDraftState(draft)
        when (error) {
            ListingError.AllOk -> {
                syiAnalytics.logEvent("syi_preview")
                previewEvents.call()
            }

            else -> submitErrorEvents.post(error)
        }
    }

    /**
     * Suggestions are requested only with a non-empty title, a positive category and no applied
     * attributes. For example, title "Lamp" with category 0 is skipped.
     */
    private fun suggestAttributes() {
        val draftContent = draft?.draftContent ?: return
        val title = draftContent.title
        val categoryId = draftContent.categoryId
        val empty = draftContent.appliedAttributeValues.isEmpty()
        if (!title.isNullOrEmpty() && categoryId > 0 && empty) {
            viewModelScope.launch(Dispatchers.IO) {
                // The flag is cleared in saveAttributeSuggestions on a successful result with a
                // non-null payload, and here otherwise.
                loadingState.send(true)
                val result = contentSuggestionsRepository.fetchAttributeSuggestions(title, categoryId)
                if (result is ResultState.SuccessState) {
                    result.payload?.let { categoryRecommendations.send(it) } ?: loadingState.send(false)
                } else {
                    loadingState.send(false)
                }
            }
        }
    }

    private fun reportSubmitFailureMessage(message: String) {
        syiAnalytics.logEvent("syi_form_submit_fail")
        submitFailureMessages.post(message)
    }

    /**
     * Called from the draft scan whenever the category changes. A positive category loads its
     * watchlist item and signals clearEvents, which starts the attribute refresh.
     */
    fun refreshCategoryPrompt() {
        val draftContent = draft?.draftContent
        val categoryId = draftContent?.categoryId ?: 0

        if (categoryId > 0) {
            viewModelScope.launch {
                attributesRepository.loadWatchlistItem(categoryId)
            }
            clearEvents.call()
        }
    }

    fun emitEditType(syiEditType: ContentAction) {
        syiEvents.tryEmit(SyiType(syiEditType))
    }

    private suspend fun fetchCurrentDraft(): ListingDraft? {
        return draftRepository
            .observeListing()
            .firstOrNull()
    }

    /**
     * Used for template edits: it raises sellLoading and saves the draft as a template in a
     * separate coroutine, returning without waiting for it.
     */
    private suspend fun loadAndPublishDraft() {
        val draft = fetchCurrentDraft() ?: return
        sellLoading.postValue(true)
        viewModelScope.launch {
            templateRepository.saveTemplate(draft)
        }
    }

    private fun saveShippingOption(categoryId: Int, countryCode: String, itemId: String?): Job {
        return viewModelScope.launch {
            shippingV3Repository.fetchShippingOptions(
                categoryId = categoryId,
                countryCode = countryCode,
                itemId = itemId,
            )
        }
    }

    /**
     * Returns the first failing check in this order: promo error, content, category, price,
     * payment methods, shipping, check-listing box. AllOk means every check passed.
     */
    fun validateDraftState(draft: ListingDraft): ListingError {
        if (!state.promoCodeErrorMessage.isNullOrEmpty()) {
            // Sets the message on InvalidPromo from the current promo error before returning it.
            return ListingError.InvalidPromo.apply {
                message = state.promoCodeErrorMessage
            }
        }

        val result = DraftValidator.validateContent(draft)
        if (result != ListingError.AllOk) return result
        DraftValidator.validateCategory(draft).let { if (it != ListingError.AllOk) return it }

        val priceResult = DraftValidator.validatePrice(draft)
        if (priceResult != ListingError.AllOk) return priceResult

        // A missing draft content or payment list counts as zero payment methods.
        val paymentMethodsCount = draft.draftContent?.paymentMethods?.size ?: 0
        val paymentMethodsResult = DraftValidator.validatePaymentMethods(paymentMethodsCount, accountManager)
        if (paymentMethodsResult != ListingError.AllOk) return paymentMethodsResult

        DraftValidator.validateShipping(draft).let { if (it != ListingError.AllOk) return it }

        // Besides returning the error, this also dispatches showCheckListingError, so validating
        // changes the state.
        if (!state.isCheckListingBoxChecked && state.isShippingSetupVisible) {
            viewModelScope.dispatch {
                it.copy(showCheckListingError = true)
            }
            return ListingError.InvalidNeedToConfirmCheckedListing
        }

        return ListingError.AllOk
    }

    /**
     * True when both drafts have content and the newer one has a title and images
     * that differ from the previous one.
     */
    private fun isTitleOrImagesChanged(
        draft: ListingDraft?,
        draft1: ListingDraft?,
    ): Boolean {
        // Worked cases: previous "Lamp" with images [1,2] and current "Lamp" with [1,2,3] gives
        // true. A current draft with no images gives false, and a null previous draft gives false.
        val draftContent1 = draft1?.draftContent ?: return false
        val title = draftContent1.title ?: return false
        val list = draftContent1.images.map { it.imageId }
        if (list.isEmpty()) return false
        return if (draft == null || draft.draftContent == null) false else {
            val title1 = draft.draftContent?.title
            val collection = draft.draftContent?.images?.map { it.imageId }
            title1 != title || collection != list
        }
    }

    /**
     * Does its work only for the first draft. After the reducer sets isInitialized, later
     * emissions return here at once.
     */
    private fun handleDraftLoaded(draft: ListingDraft) {
        if (state.isInitialized) return

        applyPromoCode(draft)
        appendTemplateName(draft)

        if (draft.isResell) {
            showResellPromptIfNeeded()
        }
    }

    /**
     * The section expands whenever a stored promo value exists. The value is appended in upper
     * case, which starts the debounced validation.
     */
    private fun applyPromoCode(draft: ListingDraft) {
        val promoCodeValue = draft.promoCodeValue

        val promoEnabled = promoCodeValue.isNotEmpty()
        viewModelScope.dispatch { it.copy(isPromoCodeExpanded = promoEnabled) }

        if (!promoEnabled) return

        promoCodeBuffer.edit {
            append(promoCodeValue.uppercase())
        }
    }

    /**
     * Appends rather than replaces, and only for template edit requests.
     */
    private fun appendTemplateName(draft: ListingDraft) {
        if (!draft.isTemplateEditRequest) return
        templateNameBuffer.edit { append(draft.templateName) }
    }

    /**
     * Works only when draft suggestions are enabled. It passes the stored current draft to
     * suggestConditionAndType.
     */
    private fun syncDraftIfLoggedIn(): Job {
        return viewModelScope.launch {
            if (!magicalSyiRepository.isDraftSuggestionEnabled()) return@launch
            val draft = draftRepository.currentDraft() ?: return@launch
            magicalSyiRepository.suggestConditionAndType(draft)
        }
    }

    /**
     * Stops when shipping suggestions are disabled or the draft already has shipping selections.
     * An empty country code is passed as null, unlike loadShippingOptions.
     */
    private fun applyCategoryShipping(categoryId: Int): Job {
        return viewModelScope.launch {
            if (!magicalSyiRepository.isShippingSuggestionEnabled()) return@launch

            val draftContent = draftRepository.currentDraft()?.draftContent ?: return@launch
            if (draftContent.hasShippingSelections) return@launch

            val countryCode = state.fromCountryCode.takeIf { it.isNotEmpty() }
            val itemId =
                if (state.isEditRequest) state.linkedItemId else null

            shippingV3Repository.fetchShippingOptions(
                categoryId = categoryId,
                countryCode = countryCode,
                itemId = itemId,
            )
            // Only a selected option marks the draft as having shipping selections and emits it as
            // a one-item ShippingResult.
            val option = shippingV3Repository.getSelectedShippingOption() ?: return@launch
            realm.executeWrite {
                draftRepository.currentDraft()?.draftContent?.hasShippingSelections = true
            }
            shippingResultEvents.tryEmit(ShippingResult(listOf(option)))
        }
    }

    private fun suggestTitleAndDescription(): Job {
        return viewModelScope.launch {
            val draft = draftRepository.currentDraft() ?: return@launch
            val images = draft.draftContent?.images ?: return@launch
            // isGeneratingTitleAndDescription is set only around the repository call, so the UI
            // flag is already cleared before the result is examined.
            updateState { it.copy(isGeneratingTitleAndDescription = true) }
            val result = magicalSyiRepository.suggestTitleAndDescription(images, draft)
            updateState { it.copy(isGeneratingTitleAndDescription = false) }

            if (result.isSuccess) {
                val title = result.data?.title ?: ""
                val description = result.data?.description ?: ""
                // Missing fields become empty strings. When both are empty, nothing is offered.
                if (title.isEmpty() && description.isEmpty()) return@launch

                val draftContent = draft.draftContent
                // For example, a draft titled "Lamp" with the suggestion "Desk lamp" opens the
                // sheet. An empty draft, or a suggestion equal to the existing text, is applied
                // through ApplyAutofillEvent.
                val hasExistingText =
                    !draftContent?.title.isNullOrEmpty() || !draftContent?.description.isNullOrEmpty()
                val isDifferent =
                    !(draft.draftContent?.title == title && draft.draftContent?.description == description)

                // Ask before overwriting text the user already wrote
                if (hasExistingText && isDifferent) {
                    navigationEvents.post(
                        EditEffect.ShowAutofillSheet(
                            title,
                            description
                        )
                    )
                } else {
                    magicalSyiEvents.tryEmit(ApplyAutofillEvent(title, description))
                }
            }
        }
    }

    /**
     * Scrolls to the shipping section when the screen was opened with that request.
     */
    private fun publishWithReserve(): Job {
        // Waits 500 ms before reading the argument. The key is removed after use, so later
        // visibility events do not scroll again. A false value leaves the key in place.
        return viewModelScope.launch {
            delay(500L)

            savedStateHandle.get<Boolean>("arg_syi_edit_scroll_to_shipping")
                ?.let {
                    if (it) {
                        savedStateHandle.remove<Boolean>("arg_syi_edit_scroll_to_shipping")
                        navigationEvents.post(EditEffect.ScrollToShipping)
                    }
                }
        }
    }

    /**
     * Uses one global counter key, so the onboarding is shown at most three times across all
     * resell drafts.
     */
    private fun showResellPromptIfNeeded(): Job {
        return viewModelScope.launch {
            val count = local.observe("resell_show_count", 0).first()
            if (count < 3) {
                navigationEvents.post(EditEffect.ShowResellOnboarding)
                local.save("resell_show_count", count + 1)
            }
        }
    }

    private fun setCheckListingBoxChecked(checked: Boolean) {
        viewModelScope.dispatch { it.copy(isCheckListingBoxChecked = checked) }
    }

    private fun setConfirmPaymentChecked(checked: Boolean) {
        viewModelScope.dispatch { it.copy(hasPublishConsent = checked) }
    }

    /**
     * Emits the first stored draft to deleteTemplateEvents, or nothing when there is no draft.
     */
    private fun emitCurrentDraft(): Job {
        return viewModelScope.launch {
            val draft = fetchCurrentDraft() ?: return@launch
            deleteTemplateEvents.post(draft)
        }
    }

    /**
     * Maps the three template action-sheet choices to navigation effects. Any other ActionBase
     * does nothing.
     */
    private fun handleWcResult(a: ActionBase) {
        when (a) {
            is TemplateDestination.FetchTemplate -> navigationEvents.post(EditEffect.ShowFetchTemplate)
            is TemplateDestination.SaveAsTemplate -> navigationEvents.post(EditEffect.ShowSaveTemplate)
            is TemplateDestination.SellerSettings -> navigationEvents.post(EditEffect.ShowSellerSettings)
        }
    }

    /**
     * An empty code clears the promo value instead of asking campaignRepository.
     */
    private fun validatePromoCode(code: String) {
        if (code.isEmpty()) {
            clearPromoCodeJob()
            return
        }
        viewModelScope.launch {
            // The campaign is checked against the category held in state. On success, the code is
            // stored on the draft; on failure, the repository's message is reported.
            val result = campaignRepository.updateCampaign(code, state.categoryId)
            if (result is ResultState.SuccessState) {
                realm.executeWrite {
                    draftRepository.currentDraft()?.promoCodeValue = code
                }
            } else {
                handlePromoCodeError(result.errorMessage)
            }
        }
    }

    /**
     * A recommendation is applied only when the payload allows auto-selection. The first
     * recommendation's id becomes the category with isUserSelected false.
     */
    private fun requestCategoryRecommendation(title: String, description: String) {
        categoryRecommendationJob?.cancel()
        categoryRecommendationJob = viewModelScope.launch {
            val result = userSalesRepository.getCategoryRecommendations(title, description, 1, null)
            if (result is ResultState.SuccessState) {
                val categoryId = result.payload
                    ?.takeIf { it.autoSelectRecommendation }
                    ?.recommendations
                    ?.firstOrNull()
                    ?.id

                if (categoryId != null) {
                    setCategory(categoryId.toInt(), false)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the replay cache of the injected syiEvents, so later collectors do not receive
        // its stored events.
        syiEvents.resetReplayCache()
    }

    fun onAttributeSelected(attributeData: AttributeData) {
        // Sends the attribute first, then logs it under its own name.
        attributeInput.send(attributeData)
        syiAnalytics.logEvent(
            "syi_attribute_input",
            "attribute_name" to attributeData.name
        )
    }

    /**
     * Handles category selection
     */
    fun onCategoryInput() {
        // Posts the current title and the selected category so the picker can open with them.
        categoryEvents.post(OpenCategoryPickerData(state.title, state.selectedCategory))
        syiAnalytics.logEvent("syi_category_input")
    }

    /**
     * Handles condition selection
     */
    fun onConditionInput() {
        // Resets attributes and logs the condition as an attribute input named "Condition".
        attributesResetEvents.call()
        syiAnalytics.logEvent(
            "syi_attribute_input",
            "attribute_name" to "Condition"
        )
    }

    /**
     * Handles reset input
     */
    fun onResetInput() {
        resetEvents.call()
    }

    /**
     * Routes screen events to handlers. Events not listed here are ignored.
     */
    fun onUiEvent(event: EditEvent) {
        when (event) {
            EditEvent.PublishClick -> publishDraft()
            EditEvent.PreviewClick -> onPreviewClicked()
            EditEvent.ToggleCampaignCodeClick -> togglePromoCode()
            EditEvent.CloseClick -> navigationEvents.post(EditEffect.GoBack)
            EditEvent.MoreMenuClick -> navigationEvents.post(EditEffect.ShowMoreActions(state.isEditRequest))
            is EditEvent.HandleMoreAction -> handleWcResult(event.action)
            EditEvent.DeleteTemplateClick -> emitCurrentDraft()
            EditEvent.PromoCodeFocused -> viewModelScope.dispatch { it.copy(isPromoCodeFocused = true) }
            is EditEvent.CheckListingBoxClick -> setCheckListingBoxChecked(event.isChecked)
            is EditEvent.ConfirmPaymentBoxClick -> setConfirmPaymentChecked(event.isChecked)
            EditEvent.HelpClick -> navigationEvents.post(EditEffect.ShowHelp)
            EditEvent.ShippingSectionIsVisible -> publishWithReserve()
            else -> Unit
        }
    }

    /**
     * Template edits skip validation and the terms check. Other edit types must pass
     * validateDraftState and then have either publish consent or accepted terms; either one is
     * enough.
     */
    fun publishDraft(): Job = viewModelScope.launch {
        val draft = draft ?: return@launch
        when (state.editType) {
            ContentAction.TemplateEdit -> loadAndPublishDraft()
            else -> {
                val error = validateDraftState(draft)
                if (error != ListingError.AllOk) {
                    reportSubmitFailure(error)
                    return@launch
                }
                if (!state.hasPublishConsent && !state.hasAcceptedTerms) {
                    reportSubmitFailure(ListingError.InvalidNeedToAcceptTerms)
                    return@launch
                }
                submitDraft()
            }
        }
    }

    /**
     * Clears both the text buffer and the stored promo value, then re-emits the stored draft to
     * draftUpdates.
     */
    private fun clearPromoCodeJob(): Job {
        return viewModelScope.launch {
            promoCodeBuffer.clearText()
            realm.executeWrite {
                draftRepository.currentDraft()?.promoCodeValue = ""
            }
            publishFirstDraft()
        }
    }

    /**
     * Stops when there is no current draft. Otherwise it reports a non-null message as a submit
     * failure and re-emits the draft.
     */
    private fun handlePromoCodeError(message: String?): Job {
        return viewModelScope.launch {
            realm.executeWriteForResult {
                draftRepository.currentDraft()
            } ?: return@launch
            if (message != null) {
                reportSubmitFailureMessage(message)
            }
            publishFirstDraft()
        }
    }

    /**
     * The order matters: purchases are cleared when in-app purchases are off, the reserve is read,
     * prepareForSubmit runs, and only then is the refreshed draft fetched and published.
     */
    private fun submitDraft(): Job {
        return viewModelScope.launch {
            val draftContent = draft?.draftContent ?: return@launch
            sellLoading.postValue(true)
            if (!syiInAppPurchasesEnabled) {
                realm.executeWrite {
                    draftRepository.currentDraft()?.draftContent?.clearPurchases()
                }
            }
            // The reserve comes from the mirrored content read before the writes, and it is 0 when
            // the draft has no reserve.
            val reserve = if (draftContent.isHasReserve) draftContent.reserve else 0
            realm.executeWrite {
                draftRepository.currentDraft()?.prepareForSubmit()
            }
            val draft = fetchCurrentDraft() ?: return@launch
            viewModelScope.launch {
                userSalesManager.publishDraft(draft, reserve)
            }
        }
    }

    fun selectResellPartner(resellPartner: String): Job =
        viewModelScope.launch {
            itemListingRepository.setResellPartner(resellPartner)
        }

    /**
     * After the category update and republish, the shipping and condition-type suggestions run as
     * separate coroutines that are not awaited.
     */
    fun setCategory(categoryId: Int, isUserSelected: Boolean): Job {
        return viewModelScope.launch {
            draftRepository.updateCategory(categoryId, isUserSelected)
            publishFirstDraft()
            applyCategoryShipping(categoryId)
            syncDraftIfLoggedIn()
        }
    }

    private fun togglePromoCode() {
        // Does nothing while promo codes are disabled in settings.
        if (!state.hasPromoCodeEnabled) return

        val wasExpanded = state.isPromoCodeExpanded
        val expanded = !wasExpanded

        viewModelScope.dispatch { it.copy(isPromoCodeExpanded = expanded) }
        syncPromoCodeEnabled(expanded)

        // Expanding copies the buffer text into the draft. Collapsing an expanded section clears
        // the code.
        if (expanded) {
            observeRealmDrafts()
        } else if (wasExpanded) {
            clearPromoCodeJob()
        }
    }

    /**
     * Applies the suggestions, re-emits the draft, and then clears the loading flag that
     * suggestAttributes set.
     */
    private fun saveAttributeSuggestions(suggestions: List<Any?>): Job {
        return viewModelScope.launch {
            contentSuggestionsRepository.applyAttributeSuggestions(suggestions)
            publishFirstDraft()
            loadingState.send(false)
        }
    }

    /**
     * Works only for a positive category. A successful refresh signals continueEvents, which leads
     * to suggestAttributes.
     */
    fun fetchAttributesForCategory() {
        val categoryId = draft?.draftContent?.categoryId ?: 0
        if (categoryId <= 0) return

        viewModelScope.launch(Dispatchers.IO) {
            if (attributesRepository.refreshAttributes(categoryId) is ResultState.SuccessState) {
                continueEvents.call()
            }
        }
    }

    /**
     * Stores the condition and then re-emits the draft to draftUpdates.
     */
    fun setConditionChoice(condition: ItemListing.Condition): Job {
        return viewModelScope.launch {
            draftRepository.updateCondition(condition)
            publishFirstDraft()
        }
    }
}
