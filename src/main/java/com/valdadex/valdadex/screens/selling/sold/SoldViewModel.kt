/*
 * Backs the sold screen: it holds SoldState, whose starting tab comes from saved state, and sends
 * one-off screen events through a shared flow. Three coroutines started in init set the
 * picklist-link flag from a feature toggle, copy the message count into the state, and pass
 * discount sheet events on to the screen. onEvent turns each screen interaction into an emitted
 * event, a badge clear or a tab change, each in its own viewModelScope coroutine.
 */
package com.valdadex.valdadex.screens.selling.sold

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import app.core2.OpenDiscountSheet
import app.core2.DiscountApplied as SheetDismissed
import app.core2.SheetEvent
import app.data.SystemMessageSink
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import push.AppConfig
import push.FeatureToggleService
import app.resources2.ResourceIds2
import sold.SoldState
import app.text.TextResources
import javax.inject.Inject

/**
 * The starting tab is the saved "arg_forced_page" value, or 0 when that key is absent.
 */
class SoldViewModel @Inject constructor(
    val discountEvents: MutableSharedFlow<SheetEvent>,
    val badgeRepository: SystemMessageSink,
    val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle,
    configuration: FeatureToggleService
) : ReduxViewModel<SoldState>(
    SoldState(
        selectedTabIndex = savedStateHandle.get<Int>("arg_forced_page") ?: 0
    )
) {

    /**
     * This flow has no replay, so an event emitted while nothing collects is lost, and with
     * collectors present emit suspends until they take it.
     */
    private val mutableEvents = MutableSharedFlow<SoldScreenEvent>()
    internal val events: SharedFlow<SoldScreenEvent> = mutableEvents.asSharedFlow()

    init {
        // Show the picklist link when its feature toggle is on
        viewModelScope.launch {
            if (configuration.fetchToggle(FeatureToggleService.FeatureToggle.PicklistLink)) {
                setState { copy(isShowingPicklistLink = true) }
            }
        }

        // Keep the badge in the state up to date
        viewModelScope.launch {
            // Each new count from the stream replaces badgeCount, so the state always shows the
            // latest value.
            collectAndSetState(badgeRepository.observeSystemMessages()) { messageCount -> copy(badgeCount = messageCount) }
        }

        // Forward discount sheet events to the screen
        viewModelScope.launch {
            discountEvents.collect { action ->
                when (action) {
                    is OpenDiscountSheet -> mutableEvents.emit(SoldScreenEvent.ShowDiscountSheet(action))
                    // This branch compares the action with the object by equality, not by type.
                    SheetDismissed -> mutableEvents.emit(SoldScreenEvent.NotifyDiscountSuccessful)
                    else -> {}
                }
                // Clearing the injected flow's replay cache after each action stops a later
                // subscriber from receiving the same action again.
                discountEvents.resetReplayCache()
            }
        }
    }

    // Screen interaction handlers
    fun onEvent(interaction: SoldEvent) {
        viewModelScope.launch {
            when (interaction) {
                is SoldEvent.Init -> {
                    mutableEvents.emit(SoldScreenEvent.ShowPicklistLink)
                }
                is SoldEvent.OpenMap -> {
                    // Open the selling FAQ
                    mutableEvents.emit(
                        SoldScreenEvent.ShowHelp(
                            title = resourceProvider.getString(ResourceIds2.sellingHelpTitle),
                            url = AppConfig.WebLink.FAQ_SELLING.url
                        )
                    )
                }
                is SoldEvent.ScreenResumed -> {
                    // Clearing runs on every resume, not only the first.
                    badgeRepository.clearSystemMessages()
                }
                is SoldEvent.OpenItem -> {
                    // Change tab selection
                    setState { copy(selectedTabIndex = interaction.tabIndex) }
                }
            }
        }
    }
}
