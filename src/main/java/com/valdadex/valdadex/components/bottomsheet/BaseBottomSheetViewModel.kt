/*
 * Shared bottom-sheet view model: cancelling fires a dismiss event the sheet observes to close,
 * while subclasses define confirm.
 */
package com.valdadex.valdadex.components.bottomsheet

import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent

abstract class BaseBottomSheetViewModel<T : Any>(initialState: T) : ReduxViewModel<T>(initialState) {

    val dismissEvent = SingleVoidLiveEvent()

    open fun onCancel() {
        dismissEvent.call()
    }

    abstract fun onConfirm()
}
