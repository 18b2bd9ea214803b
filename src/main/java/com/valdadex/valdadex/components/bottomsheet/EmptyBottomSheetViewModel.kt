/*
 * View model with empty state whose confirm dismisses the sheet, just as cancel does.
 */
package com.valdadex.valdadex.components.bottomsheet

class EmptyBottomSheetViewModel :
    BaseBottomSheetViewModel<EmptyBottomSheetState>(EmptyBottomSheetState()) {

    override fun onConfirm() {
        dismissEvent.call()
    }
}
