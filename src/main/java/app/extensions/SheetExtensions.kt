package app.extensions

import android.widget.FrameLayout
import com.google.android.material.R as FR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** How wide a bottom sheet is laid out. */
enum class SheetWidth { Default, FullScreenPortrait, FullScreen }

typealias ImageStateEvent = SheetWidth

private val BottomSheetDialogFragment.sheetBehavior: BottomSheetBehavior<FrameLayout>?
    get() = (dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(FR.id.design_bottom_sheet)?.let { BottomSheetBehavior.from(it) }

/** Sizes the sheet for the device (half width on tablets and in landscape) and opens it expanded. */
fun BottomSheetDialogFragment.setupBottomSheet() = setupBottomSheetWidth()

/** Opens the sheet fully expanded, skipping the collapsed state. */
fun BottomSheetDialogFragment.expandBottomSheet() {
    sheetBehavior?.apply {
        skipCollapsed = true
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Lets the user dismiss the sheet by dragging it down. */
fun BottomSheetDialogFragment.applyDismissibleBehavior() {
    isCancelable = true
    sheetBehavior?.isHideable = true
}
