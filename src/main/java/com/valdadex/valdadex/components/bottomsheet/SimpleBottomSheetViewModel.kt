/*
 * Bottom-sheet view model holding a String state that starts empty; its confirm handler takes no
 * action.
 */
package com.valdadex.valdadex.components.bottomsheet

class SimpleBottomSheetViewModel :
    BaseBottomSheetViewModel<String>("") {

    override fun onConfirm() {

    }
}
