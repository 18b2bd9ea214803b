/*
 * Routes developer settings UI events either to one-shot effects or to updates of UiGalleryState.
 * Clicks that open a sheet or dialog are emitted on eventFlow for the screen to act on. Expand,
 * text style and text size events go through launchSetState, which builds the next state by
 * copying the current one with one field changed.
 */
package com.valdadex.valdadex.developersettings

import androidx.lifecycle.viewModelScope
import base.ReduxViewModel
import developer.UiGallerySection
import app.developer.UiGalleryState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DeveloperSettingsViewModel : ReduxViewModel<UiGalleryState>(initialState = UiGalleryState()) {

    /**
     * Built with no replay or buffer, so an effect emitted while nothing collects eventFlow is
     * dropped rather than kept for a later collector.
     */
    private val events: MutableSharedFlow<DeveloperSettingsEffect> = MutableSharedFlow()
    val eventFlow: SharedFlow<DeveloperSettingsEffect> = events.asSharedFlow()

    fun onEvent(event: DeveloperSettingsEvent) {
        when (event) {
            is DeveloperSettingsEvent.OpenSheetClickEvent ->
                viewModelScope.launch { events.emit(DeveloperSettingsEffect.OpenSheetEffect(event.identifier)) }

            is DeveloperSettingsEvent.ExpandRowClickEvent ->
                launchSetState(viewModelScope) {
                    when (event.identifier) {
                        // Each tap flips only the chosen section's flag, so two taps on the same
                        // row restore it; other sections keep their values.
                        UiGallerySection.BOTTOM_SHEETS -> copy(isBottomSheetsExpanded = !isBottomSheetsExpanded)
                        UiGallerySection.TEXTS -> copy(isTextsExpanded = !isTextsExpanded)
                        UiGallerySection.DIALOGS -> copy(isDialogsExpanded = !isDialogsExpanded)
                        UiGallerySection.DRAG_AND_DROP -> copy(isDragAndDropExpanded = !isDragAndDropExpanded)
                    }
                }

            is DeveloperSettingsEvent.SelectTextStyleEvent -> launchSetState(viewModelScope) {
                copy(selectedTextStyle = event.identifier)
            }

            is DeveloperSettingsEvent.SelectTextSizeEvent -> launchSetState(viewModelScope) {
                copy(selectedTextSize = event.textSize)
            }

            is DeveloperSettingsEvent.OpenDialogClickEvent ->
                viewModelScope.launch { events.emit(DeveloperSettingsEffect.OpenDialogEffect(event.identifier)) }
        }
    }
}
