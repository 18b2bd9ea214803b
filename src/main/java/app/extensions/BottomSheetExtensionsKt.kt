/*
 * Extension helpers that reach into a BottomSheetDialogFragment's material dialog views, found by
 * the library's coordinator, container and design_bottom_sheet ids, to pin a footer view, size and
 * expand the sheet, cap its width, toggle dragging, and set keyboard resizing and orientation.
 * Each dialog-based helper returns quietly when the dialog is absent or not a BottomSheetDialog,
 * or when a view is missing, so they only take effect once the dialog has been created.
 */
package app.extensions

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.device.ScreenMetrics
import app.resources2.R
import com.google.android.material.R as FR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Adds view to the sheet's container, pinned to its bottom, then gives the coordinator a bottom
 * margin equal to the view's height so the sheet content stops above it. makeMeasureSpec(0, 0) is
 * UNSPECIFIED mode, so the view reports its natural height; a 56 px bar, for example, gives
 * bottomMargin 56.
 */
fun BottomSheetDialogFragment.attachBottomSheetContent(view: View) {
    val dialog = (dialog as BottomSheetDialog?) ?: return
    val coordinator =
        dialog.findViewById<CoordinatorLayout>(FR.id.coordinator) ?: return
    val sheet = dialog.findViewById<FrameLayout>(FR.id.container) ?: return

    view.layoutParams =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
    (sheet.addView(view))
    // Leave room below the sheet for the attached view
    (coordinator.layoutParams as ViewGroup.MarginLayoutParams).apply {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, 0),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        bottomMargin = view.measuredHeight
    }
    sheet.requestLayout()
}

fun BottomSheetDialogFragment.setupBottomSheetWidth(
    callback: (Int) -> Unit = {}
) {
    val dialog = (dialog as BottomSheetDialog?) ?: return

    val sheet = dialog.findViewById<FrameLayout>(FR.id.design_bottom_sheet)
    if (sheet == null) return

    // Uses the system display width rather than the window's; on tablets or in landscape the sheet
    // takes half of it (2400 px gives 1200 px), otherwise it matches the parent.
    val screenwidth = Resources.getSystem().displayMetrics.widthPixels
    val isTabletLayout = ScreenMetrics.isLandscape(dialog.context) || ScreenMetrics.isTablet(dialog.context)

    val targetWidth = if (isTabletLayout) {
        screenwidth / 2
    } else {
        ViewGroup.LayoutParams.MATCH_PARENT
    }
    sheet.layoutParams = sheet.layoutParams.apply {
        width = targetWidth
    }

    // Peek height is the sheet's current laid-out height, which is 0 if no layout has happened
    // yet; the callback receives that same value.
    BottomSheetBehavior.from(sheet).apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        peekHeight = sheet.height
    }

    callback(sheet.height)
}

/**
 * ADJUST_RESIZE lets the dialog window shrink above the soft keyboard.
 */
fun BottomSheetDialogFragment.adjustResizeForKeyboard() {
    val window = dialog?.window
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun BottomSheetDialogFragment.applyFillWidth(
    fillWidth: ImageStateEvent = ImageStateEvent.Default
) {
    val dialog = (dialog as BottomSheetDialog?) ?: return
    val sheet = dialog.findViewById<FrameLayout>(FR.id.design_bottom_sheet) ?: return

    sheet.layoutParams = sheet.layoutParams.apply {
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    val behavior = BottomSheetBehavior.from(sheet)
    // FullScreenPortrait caps the width at sheetMaxWidth only in landscape; FullScreen, and
    // FullScreenPortrait in portrait, use Int.MAX_VALUE, so no practical cap applies.
    when (fillWidth) {
        ImageStateEvent.Default -> behavior.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        ImageStateEvent.FullScreenPortrait -> {
            if (ScreenMetrics.isLandscape(dialog.context)) behavior.setMaxWidth(resources.getDimensionPixelSize(R.DimenIds.sheetMaxWidth)) else behavior.setMaxWidth(
                Int.MAX_VALUE)
        }
        ImageStateEvent.FullScreen -> behavior.setMaxWidth(Int.MAX_VALUE)
    }
}

/**
 * lockPortrait and unlockOrientation work as a pair; UNSPECIFIED hands orientation back to the
 * system.
 */
fun BottomSheetDialogFragment.lockPortrait() {
    requireActivity().setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
}

fun BottomSheetDialogFragment.unlockOrientation() {
    requireActivity().setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
}

fun BottomSheetDialogFragment.setSheetDraggable(draggable: Boolean) {
    val dialog = dialog as BottomSheetDialog? ?: return
    val sheet = dialog.findViewById<FrameLayout>(FR.id.design_bottom_sheet) ?: return
    val behavior = BottomSheetBehavior.from(sheet)
    behavior.isDraggable = draggable
}

fun BottomSheetDialogFragment.showSnackbar() {
    val dialog = dialog as BottomSheetDialog? ?: return
    val root = dialog.findViewById<CoordinatorLayout>(FR.id.coordinator)
    if (root != null) {
        root.createColorWaveOverlay().fade(3000)
    }
}

/** Gives the sheet the full-screen bottom sheet style; call from onCreate, before the dialog is made. */
fun BottomSheetDialogFragment.configureBottomSheet() =
    setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.ThemeResourceIds.fullScreenBottomSheet)
