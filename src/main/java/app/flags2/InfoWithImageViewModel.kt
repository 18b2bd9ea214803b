/*
 * Builds the info screen's initial state once, at construction, from navigation arguments held in
 * the SavedStateHandle, and hands it to ScreenPresenter.
 */
package app.flags2

import androidx.lifecycle.SavedStateHandle
import ui.bottomsheet.ScreenPresenter

class InfoWithImageViewModel(
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<InfoWithImageState>(InfoWithImageState(
    drawableId = savedStateHandle.get<Int>("arg_drawable_id") ?: 0,
    title = savedStateHandle.get<String?>("arg_title"),
    text = savedStateHandle.get<String?>("arg_text"),
    buttonText = savedStateHandle.get<String?>("arg_button_text"),
))
