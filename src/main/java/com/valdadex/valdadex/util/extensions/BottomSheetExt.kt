/*
 * Tweaks the bottom sheet inside a BottomSheetDialogFragment's dialog. Each helper casts the
 * dialog to BottomSheetDialog and finds a Material view by id. It does nothing if the dialog is
 * null or that view is missing. They work on the live view tree, so they only take effect once the
 * dialog exists and has been laid out.
 */
package com.valdadex.valdadex.util.extensions

import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdadex.valdadex.R

/**
 * The callback receives the sheet's current height and is skipped entirely when there is no dialog
 * or sheet view.
 */
fun BottomSheetDialogFragment.expand(callback: (Int) -> Unit = {}) {
    dialog?.run {
        val bottomSheetDialog = this as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).run {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Setting the peek height to the full measured height means a collapsed state shows
            // the whole sheet; before layout this height is 0.
            peekHeight = bottomSheet.height
            callback.invoke(bottomSheet.height)
        }
    }
}

/**
 * Adds a sticky view on top of the [BottomSheetDialogFragment], pinned to its bottom.
 */
fun BottomSheetDialogFragment.addStickyView(view: View) {
    dialog?.run {
        val bottomSheetDialog = this as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator) ?: return
        val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container) ?: return
        // The view is stacked in the container at the bottom edge, overlapping the coordinator
        // rather than scrolling with the sheet.
        view.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { gravity = Gravity.BOTTOM }
        container.addView(view)

        (bottomSheet.layoutParams as MarginLayoutParams).apply {
            // Measuring with UNSPECIFIED specs gives the view's natural height, so a 56px bar
            // yields a 56px bottom margin that keeps sheet content from sliding under it.
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            bottomMargin = view.measuredHeight
            container.requestLayout()
        }
    }
}

/**
 * When skip is true, a sheet dragged down from expanded hides instead of stopping at the collapsed
 * state.
 */
fun BottomSheetDialogFragment.setSkipCollapsed(skip: Boolean) {
    dialog?.run {
        val bottomSheetDialog = this as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = skip
    }
}
