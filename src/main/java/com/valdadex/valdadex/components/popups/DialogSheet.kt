/*
 * Shows a custom view as a bottom sheet over a dimmed backdrop, added as a child of an activity's
 * decor view or of another parent. The companion's show methods hide the keyboard, build the sheet
 * through createDialog, and attach it with addDialog, which also sets a bottom padding for the
 * navigation bar. createDialog makes backdrop taps dismiss the sheet when it is cancellable. After
 * the first layout gives the panel a height, onLayout slides and scales the panel in and fades the
 * backdrop in. dismiss runs the reverse and then removes the sheet from its parent.
 */
package com.valdadex.valdadex.components.popups

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.color.ColorHelper
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dialog.ValdadexDialog
import com.valdadex.valdadex.screens.profile.user.LeaveNegativeReviewActionSheet
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.extensions.getActivity
import app.extensions.toColorInt
import app.extensions.toDrawableRes

class DialogSheet private constructor(customView: View?, context: Context) : FrameLayout(context),
    Dismissable {

    /**
     * Dimmed layer behind the panel; its click listener, when set, is the one dismiss path, and
     * dismissDialog also uses it.
     */
    private val background: View
    private val content: RelativeLayout

    /**
     * Stays true until the first layout in which the panel has a non-zero height, so the entrance
     * animation starts once.
     */
    private var settingUp = true

    private var layoutRoot: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        id = R.id.dismissable

        var c = R.color.appDefinedBlack.toColorInt(context)
        c = ColorHelper.applyAlphaToColor(c, 0.8f)
        val dr = RoundRectDrawable(c)
        // LeaveNegativeReviewActionSheet content gets square backdrop corners and no
        // navigation-bar padding listener.
        if (customView is LeaveNegativeReviewActionSheet) {
            dr.setCornerRadius(0f)
        }

        context.getActivity()?.let {
            layoutRoot = it.window?.decorView
            it.window?.decorView?.viewTreeObserver?.apply {
                if (customView !is LeaveNegativeReviewActionSheet) {
                    // The listener is registered only in onAttachedToWindow. setPadding here
                    // resolves to the sheet itself, so every window layout pass resets the sheet's
                    // bottom padding to the bar height or to zero, replacing what addDialog set.
                    layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        val act = context as Activity
                        if (isNavigationBarVisible(act)) {
                            setPadding(0, 0, 0, getNavigationBarHeight(act))
                        } else {
                            setPadding(0, 0, 0, 0)
                        }
                    }
                }
            }
        }

        background = View(context).apply {
            background = dr
        }
        addView(background, -1, -2)

        val b = ParamBuilder.frm()

        // Tablets get a fixed width of 300, centred at the bottom; phones fill the width minus the
        // horizontal margins.
        if (DeviceDetails.isTablet(context)) {
            b.of(300, -2)
        } else {
            b.fillWrapped()
        }

        val marginBottom = resources.getDimension(R.dimen.action_sheet_bottom_margin)
        val marginHorizontal = resources.getDimension(R.dimen.action_sheet_horizontal_margin)

        this.content = RelativeLayout(context)
        content.background = R.drawable.bg.toDrawableRes(context)

        addView(
            content,
            b.marginX(marginHorizontal).marginBottom(marginBottom).setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM).build()
        )

        // Starting state for the entrance animation in onLayout: a faint, shrunk panel and an
        // invisible backdrop.
        content.alpha = 0.3f
        content.scaleX = 0.8f
        content.scaleY = 0.8f

        background.alpha = 0f

        if (customView != null) {
            content.addView(customView)
        }
    }

    override fun setBackgroundColor(color: Int) {
        content.setBackgroundColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutListener?.let { layoutRoot?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
    }

    override fun onDetachedFromWindow() {
        layoutListener?.let { layoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * The panel's height is known only after a layout pass, so the slide-in starts here. Example:
     * a 400px panel is pushed 400 plus Padding.OF_10 below its place. It then moves to 0 with a
     * slight overshoot, growing from 0.8 to full scale and from 0.3 to full opacity. A zero height
     * waits for a later pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (settingUp) {
            if (content.height != 0) {
                content.translationY = (content.height + Padding.OF_10).toFloat()

                // Cleared first so that later layout passes, such as those from the padding
                // listener, do not restart the animation.
                settingUp = false

                background.animate().alpha(1f).setDuration(150).start()

                content.animate()
                    .setInterpolator(INTERPOLATOR)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .start()
            }
        }
    }

    /**
     * Slides the panel down by its own height, fades it to 0.3 and fades the backdrop to 0. It
     * then removes the sheet, which unregisters the layout listener through onDetachedFromWindow.
     * The dismiss listener is not called here; createDialog's click handler calls it.
     */
    override fun dismiss() {
        background.animate().alpha(0f).setDuration(150).start()
        content.animate()
            .translationY(content.height.toFloat())
            .alpha(0.3f)
            .setDuration(200)
            .withEndAction {
                val parent = SC.ast(parent, ViewGroup::class.java)
                if (parent != null) {
                    parent.removeView(this)
                }
            }
            .start()
    }

    interface OnDialogSheetDismissedListener {
        fun onDialogSheetDismissed()
    }

    companion object {
        private val INTERPOLATOR = OvershootInterpolator(0.3f)

        /**
         * The custom view's parent is the panel, and the panel's parent is the sheet. The
         * simulated backdrop click dismisses only cancellable sheets, and it also fires their
         * listener. On a non-cancellable sheet nothing changes.
         */
        @JvmStatic
        fun dismissDialog(content: View?) {
            if (content == null) {
                return
            }

            val dialog = SC.ast(content.parent.parent, DialogSheet::class.java)
            if (dialog != null) {
                dialog.background.callOnClick()
            }
        }

        /**
         * Attaches with zero bottom padding and no dismiss listener; with a null parent the
         * returned sheet is never shown.
         */
        @JvmStatic
        fun showInfoForProvider(
            content: View,
            context: Context,
            cancellable: Boolean,
            parent: ViewGroup?
        ): DialogSheet {
            // Hide keyboard before opening DialogSheet. Open on top of parent.
            KeyboardUtils.hideKeyboard(parent)
            val dialogSheet = createDialog(content, context, cancellable, null)
            addDialog(dialogSheet, parent, 0)
            return dialogSheet
        }

        @JvmStatic
        fun showWithContent(content: View, activity: Activity, cancellable: Boolean): DialogSheet {
            return showWithContent(content, activity, cancellable, null)
        }

        /**
         * Adds the sheet to the activity's decor view. Bottom padding equals the navigation bar
         * height when a bar is visible, except for LeaveNegativeReviewActionSheet content.
         */
        @JvmStatic
        fun showWithContent(content: View, activity: Activity, cancellable: Boolean, onDismissedListener: OnDialogSheetDismissedListener?): DialogSheet {

            if (activity is RoamActivity) {
                activity.hideKeyboard()
            } else {
                KeyboardUtils.hideKeyboard(content)
            }

            var bottomPadding = 0
            if (content !is LeaveNegativeReviewActionSheet) {
                if (isNavigationBarVisible(activity)) {
                    bottomPadding = getNavigationBarHeight(activity)
                }
            }

            val backgroundContent = createDialog(content, activity, cancellable, onDismissedListener)
            addDialog(backgroundContent, (activity.window.decorView as ViewGroup), bottomPadding)

            return backgroundContent
        }

        /**
         * Same as the activity variant, but the sheet is attached inside the dialog's root view.
         * It shows nothing when the dialog has no activity, and it returns no sheet.
         */
        @JvmStatic
        fun showWithContent(content: View, dialog: ValdadexDialog, cancellable: Boolean, onDismissedListener: OnDialogSheetDismissedListener?) {
            val activity = dialog.activity as RoamActivity?
            if (activity == null) {
                return
            }

            activity.hideKeyboard()

            var bottomPadding = 0
            if (content !is LeaveNegativeReviewActionSheet) {
                if (isNavigationBarVisible(activity)) {
                    bottomPadding = getNavigationBarHeight(activity)
                }
            }

            val backgroundContent = createDialog(content, activity, cancellable, onDismissedListener)
            addDialog(backgroundContent, dialog.rootView as ViewGroup?, bottomPadding)
        }

        /**
         * Padding is set even when parentView is null; once the sheet is attached, the layout
         * listener may replace it.
         */
        private fun addDialog(dialogSheet: DialogSheet, parentView: ViewGroup?, bottomPadding: Int) {
            if (parentView != null) {
                parentView.addView(dialogSheet, ParamBuilder.def().fillWrapped().build())
            }

            dialogSheet.setPadding(0, 0, 0, bottomPadding)
        }

        /**
         * When cancellable, a backdrop tap dismisses the sheet and then notifies the listener.
         * Otherwise the backdrop has no listener, so neither taps nor dismissDialog close the
         * sheet.
         */
        private fun createDialog(content: View, context: Context, cancellable: Boolean, onDismissedListener: OnDialogSheetDismissedListener?): DialogSheet {
            val dialogSheet = DialogSheet(content, context)
            if (cancellable) {
                dialogSheet.background.setOnClickListener {
                    dialogSheet.dismiss()
                    if (onDismissedListener != null) {
                        onDismissedListener.onDialogSheetDismissed()
                    }
                }
                // Consume clicks on the content so they don't reach the background
                dialogSheet.content.setOnClickListener { }
            }
            return dialogSheet
        }

        /**
         * Compares the app's usable height (getMetrics) with the full display height
         * (getRealMetrics). Only a larger full height leads to a read of the platform's
         * navigation_bar_height dimension, and a missing resource gives 0. Example: 2400 against
         * 2274 reads the system value; equal heights return 0.
         */
        private fun getNavigationBarHeight(activity: Activity): Int {
            val smallest = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(smallest)
            val smallestHeight = smallest.heightPixels

            val largest = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(largest)
            val largestHeight = largest.heightPixels

            if (largestHeight > smallestHeight) {
                val resources = activity.resources
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else 0
            }

            return 0
        }

        /**
         * Reports a bar when the visible frame's bottom differs from the full display height: 2400
         * against a frame ending at 2274 is true, and a frame ending at 2400 is false.
         */
        private fun isNavigationBarVisible(activity: Activity): Boolean {
            val decorView = activity.window.decorView
            val visibleBounds = Rect()
            decorView.getWindowVisibleDisplayFrame(visibleBounds)
            val largest = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(largest)
            return largest.heightPixels != visibleBounds.bottom
        }
    }
}
