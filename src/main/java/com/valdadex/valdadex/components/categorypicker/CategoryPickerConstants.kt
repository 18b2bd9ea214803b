/*
 * Holds the shared extra keys and result codes used to pass a chosen category back from the
 * picker.
 */
package com.valdadex.valdadex.components.categorypicker

class CategoryPickerConstants {
    companion object {
        const val SELECTED_CATEGORY = "SELECTED_CATEGORY"
        const val IS_BOTTOM_CATEGORY = "IS_BOTTOM_CATEGORY"
        const val REQUEST_CODE = "draft_category_picker_request_code"
        const val CODE_APPLY = 99
    }
}
