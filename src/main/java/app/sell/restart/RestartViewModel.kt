/*
 * Runs a confirmation screen that restarts a batch of item listings, using ids read from saved
 * state. At creation it closes the screen if no ids were passed. Otherwise it copies the settings
 * flow into the sound flag and loads a summary. Screen events either reload the summary, submit
 * the batch or send a navigate-back effect. Lasting data goes through setState, while one-off
 * signals go out on the effects flow.
 */
package app.sell.restart

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ProgressListener
import app.core.ResultState
import app.data.BatchRepository
import app.data.ItemListingRepository
import app.data.SettingsRepository
import app.resources2.StringResourceIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class RestartViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val mediaPlayerUtil: ProgressListener,
    private val accountRepository: SettingsRepository,
    private val itemListingRepository: ItemListingRepository,
    private val unsoldRepository: BatchRepository,
) : ScreenPresenter<BulkRestartConfirmationState>(
    initialState = BulkRestartConfirmationState(
        itemListingIds = savedStateHandle["arg_selected_item_listing_ids"] ?: emptyList(),
    )
) {

    /**
     * With no replay or buffer, emit waits until all current collectors receive the value, and a
     * value emitted while nobody collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<ScreenEffect>()
    val effects: SharedFlow<ScreenEffect> = mutableEffects.asSharedFlow()

    init {
        // A missing argument falls back to an empty list, so both cases close the screen without
        // starting any collection.
        if (state.itemListingIds.isEmpty()) {
            mainStore.navigateBack()
        } else {
            viewModelScope.launch {
                // Repeated equal values are filtered out, so state is copied only when the flag
                // actually changes.
                accountRepository.observeSettings()
                    .distinctUntilChanged()
                    .collectAndSetState { value ->
                        copy(isInAppSoundsEnabled = value)
                    }
            }
            loadRestartSummary()
        }
    }

    fun handleEvent(event: RestartEvent) {
        when(event ) {
            RestartEvent.Retry -> onRetry()
            RestartEvent.Stop -> onStop()
            RestartEvent.NavigateBack -> emitNavigateBack()
            RestartEvent.LoadSummary -> loadRestartSummary()
        }
    }

    override fun onRetry() {
        retrySubmit()
    }

    private fun loadRestartSummary() {
        // The loading check reads the current state before the loading flag is set in a separately
        // launched coroutine.
        if (state.isLoading ) return
        viewModelScope.launchSetState { copy(isLoading = true) }
        viewModelScope.launch {
            // A success fills the summary fields and clears the error flag, and an error sets
            // hasError. Any other result keeps loading on. A success with null data returns from
            // that emission only and leaves state unchanged.
            unsoldRepository.cancelBatch(state.itemListingIds).collect { result ->
                when (result) {
                    is ResultState.SuccessState -> {
                        val data = result.successData?.data ?: return@collect
                        setState { copy(
                            isLoading = false,
                            hasError = false,
                            addons = data.features,
                            commissionDetails = data.commission,
                            unsoldMessage = data.unsoldMessage.orEmpty()
                        )}
                    }

                    is ResultState.ErrorState -> {
                        setState { copy(isLoading = false, hasError = true) }
                    }

                    else -> {  setState { copy(isLoading = true, hasError = false) } }
                }
            }
        }
    }

    private fun retrySubmit() {
        if (state.isLoading) return
        viewModelScope.launchSetState { copy(isLoading = true) }
        viewModelScope.launch {
            unsoldRepository.submitBatch(state.itemListingIds).collect { result ->
                when (result) {
                    is ResultState.SuccessState -> {
                        // Local listings are deleted only after a successful submit, and the sound
                        // plays only while the settings flag is on.
                        itemListingRepository.deleteItemListings(state.itemListingIds)
                        if (state.isInAppSoundsEnabled) mediaPlayerUtil.onProgress(StringResourceIds.RESTART_SOUND)
                        setState { copy(isLoading = false) }
                        // The SetLoading effect carries true after a success and false after an
                        // error.
                        mutableEffects.emit(ScreenEffect.SetLoading(true))
                    }

                    is ResultState.ErrorState -> setState { copy(isLoading = false) }.also { mutableEffects.emit(ScreenEffect.SetLoading(false)) }
                    else -> { setState { copy(isLoading = true) } }
                }
            }
        }
    }

    /**
     * The effect is emitted inside viewModelScope, and the function returns the launched Job.
     */
    private fun emitNavigateBack() = viewModelScope.launch { mutableEffects.emit(ScreenEffect.NavigateBack) }

}
