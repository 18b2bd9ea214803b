package com.valdadex.valdadex.syi.photos

import androidx.lifecycle.viewModelScope
import extensions.move
import kotlinx.coroutines.launch
import logging.recordMessage
import app.photos.injection.SyiPhotosState

internal class SyiPhotosViewModel(
    private val syiPhotosUseCase: ISyiPhotosUseCase,
    private val notificationService: NotificationService,
    private val syiAnalytics: SyiAnalytics,
) : ComposeViewModel<SyiPhotosEvent, SyiPhotosEffect, SyiPhotosState>(initialState = SyiPhotosState()) {
    override fun handleEvent(event: SyiPhotosEvent) {
        // Each event runs in its own coroutine in viewModelScope, so work still suspended is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                is SyiPhotosEvent.ImageInputOpened -> {
                    effects.emit(SyiPhotosEffect.OpenFilePicker)
                    syiAnalytics.logEvent("syi_image_input")
                }
                is SyiPhotosEvent.OpenGallery -> writeState { state ->
                    state.copy(
                        selectedIndex = null
                    )
                }
                is SyiPhotosEvent.OpenFiles -> updateDraftImages()
                is SyiPhotosEvent.OpenCamera -> {
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                    effects.emit(SyiPhotosEffect.OpenCamera)
                }
                is SyiPhotosEvent.PhotoRemoved -> {
                    writeState { state ->
                        // Toggles the selection: clears it when one is already set.
                        val updatedIndex = if (state.selectedIndex == null) {
                            // While a selection exists, this event only clears it, even if its
                            // index points at a different photo.
                            event.index
                        } else {
                            null
                        }

                        state.copy(selectedIndex = updatedIndex)
                    }
                }
                is SyiPhotosEvent.PhotoEdited -> {
                    reportPhotoCount(event.index)
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                }
                is SyiPhotosEvent.PhotoSelected -> {
                    val index = event.index

                    if (index < 0) {
                        recordMessage(
                            "SyiPhotosViewModel",
                            "Attempted to show existing photo with index less than 0",
                        )
                        // A negative index is logged and dropped: no effect is emitted and the
                        // current selection stays as it is.
                        return@launch
                    }

                    effects.emit(SyiPhotosEffect.ShowPhoto(index))
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                }
                is SyiPhotosEvent.EntryPointContract -> {
                    // Moving photos shifts their positions, so the selection is cleared rather
                    // than left pointing at a different photo.
                    writeState { state ->
                        state.copy(
                            images = state.images.builder()
                                .apply { move(event.index, event.photos) }
                                .build(),
                            selectedIndex = null,
                        )
                    }
                }
                SyiPhotosEvent.Dismiss -> {
                    // Both counts are read from the state at the moment of emitting.
                    effects.emit(
                        SyiPhotosEffect.ShowLimitDialog(
                            howManyLeft = state.remainingSlots,
                            addedAmount = state.imageCount,
                        ),
                    )
                }
                is SyiPhotosEvent.PhotosPicked -> {
                    // The flag is true only when at least one photo was picked.
                    emitMagicalSyiEventFor(event.photos.isNotEmpty())
                    addPhotoUrisToDraft(event.photos)
                }
            }
        }
    }
}
