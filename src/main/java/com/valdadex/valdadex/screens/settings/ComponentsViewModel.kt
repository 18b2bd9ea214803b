/*
 * View model for the components sheet, whose confirm action only dismisses it.
 */
package com.valdadex.valdadex.screens.settings

import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel

class ComponentsViewModel: BaseBottomSheetViewModel<Boolean> (false) {
    override fun onConfirm() {
        dismissEvent.call()
    }
}
