/*
 * Shows feature tour tooltips anchored to a view, at most one per process. The two public methods
 * supply a tag, texts and callbacks to showTour. showTour builds a TextBuilder tooltip and checks
 * the shared isShown flag. If the tour goes ahead, it opens a full-screen overlay PopupWindow
 * whose Lottie animation is placed over the anchor, then fills the tooltip's views and shows it
 * below or above the anchor. Dismissing the tooltip also closes the overlay. The result is null
 * whenever no tooltip is shown.
 */
package app.tour

import android.app.Activity
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.R
import app.developer.DeveloperConfiguration
import app.device.ScreenMetrics
import app.extensions.dpToPx
import app.extensions.ensureAccessibleTouchTarget
import app.extensions.getScreenLocation
import app.extensions.setDebouncedClickAction
import app.extensions.setViewMargins
import app.popup.TextBuilder
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.atomic.AtomicBoolean

class TourPopup(private val developerConfiguration: DeveloperConfiguration) {

    /**
     * Passes an image resource, so the image view is shown, and leaves onDismiss at its empty
     * default.
     */
    fun showNorviRioTour(
        anchor: View,
        activity: Activity,
        owner: LifecycleOwner?,
        buttonClick: () -> Unit,
    ) = showTour(
        anchor = anchor,
        activity = activity,
        tag = "tour_personal_attributes",
        owner = owner,
        imageRes = R.drawable.ic_tour_personal_attributes,
        title = activity.getString(R.string.tour_personal_attributes_title),
        body = activity.getString(R.string.tour_personal_attributes_body),
        buttonText = activity.getString(R.string.tour_personal_attributes_button),
        buttonClick = buttonClick,
    )

    /**
     * No image is passed, so imageRes stays 0 and the image view is hidden.
     */
    fun showSavedSearchTour(
        anchor: View,
        activity: Activity,
        owner: LifecycleOwner?,
        buttonClick: () -> Unit,
        onDismiss: () -> Unit,
    ) = showTour(
        anchor = anchor,
        activity = activity,
        tag = "tour_saved_search",
        owner = owner,
        title = activity.getString(R.string.tour_saved_search_title),
        body = activity.getString(R.string.tour_saved_search_body),
        buttonText = activity.getString(R.string.tour_saved_search_button),
        buttonClick = buttonClick,
        onDismiss = onDismiss,
    )

    /**
     * Returns the tooltip only if it was actually shown. The step number is used as the show
     * count, and delayMs as the show delay.
     */
    private fun showTour(
        anchor: View,
        activity: Activity,
        tag: String = "",
        owner: LifecycleOwner?,
        imageRes: Int = 0,
        title: String = "",
        body: String = "",
        buttonText: String = "",
        placement: TourPlacement = TourPlacement.BOTTOM,
        buttonClick: () -> Unit = {},
        onDismiss: () -> Unit = {},
        stepNumber: Int = 1,
        delayMs: Long = 500L,
    ): TextBuilder? {
        // When tours are disabled, nothing is built and isShown is left untouched.
        if (developerConfiguration.isTourDisabled()) return null
        // Tablets get a half-width tooltip and other devices full width. Outside touches and
        // clicks do not dismiss it, so only the CTA and close buttons close it.
        val builder = TextBuilder.Builder(activity)
            .setLayout(R.layout.t_single_tour_popup)
            .setPreferenceName(tag)
            .setShowCounts(stepNumber)
            .setMarginHorizontal(16)
            .setArrowVisible(false)
            .setWidthRatio(if (ScreenMetrics.isTablet(activity)) 0.5f else 1f)
            .setBackgroundColorResource(R.color.tour_background)
            .setCornerRadius(0f)
            .setDismissWhenTouchOutside(false)
            .setDismissWhenClicked(false)
            .setDismissWhenShowAgain(false)
            .setLifecycleOwner(owner)
            .setShowDelay(delayMs)
        // This is declared before the listener so that the dismiss callback can close the overlay
        // assigned later. It stays null if the overlay could not be created.
        var ttPopup: PopupWindow? = null
        val tooltip = builder
            .setOnDismissListener {
                onDismiss()
                ttPopup?.dismiss()
            }
            .build()
        // Only one tour may be shown at a time; the flag is never reset.
        if (tooltip.shouldShowUp() && !isShown.getAndSet(true)) {
            // This may be null if the activity is finishing or the anchor is detached; the tooltip
            // is still shown without an overlay.
            ttPopup = showPopup(activity, anchor, placement = placement)
            tooltip.getContentView().apply {
                // The image is hidden when imageRes is 0, as with the saved search tour.
                findViewById<ImageView>(R.id.iv_image)!!.apply {
                    isVisible = imageRes != 0
                    if (isVisible) {
                        setImageResource(imageRes)
                    }
                }
                findViewById<TextView>(R.id.tv_title)!!.text = title
                findViewById<TextView>(R.id.tv_body)!!.text = body
                // An empty buttonText hides the CTA. A click runs buttonClick and then dismisses,
                // which in turn runs onDismiss.
                findViewById<Button>(R.id.tv_cta)!!.apply {
                    isVisible = buttonText.isNotEmpty()
                    text = buttonText
                    setDebouncedClickAction {
                        buttonClick()
                        tooltip.dismiss()
                    }
                }
                // The close button only dismisses, so onDismiss runs but buttonClick does not.
                findViewById<ImageView>(R.id.iv_close)!!.apply {
                    ensureAccessibleTouchTarget()
                    setDebouncedClickAction { tooltip.dismiss() }
                }
            }
            // The tooltip is shifted 24dp down when shown below the anchor and 24dp up when shown
            // above it.
            when (placement) {
                TourPlacement.BOTTOM -> tooltip.showAlignBottom(anchor, 0, bottomOffset)
                TourPlacement.TOP -> tooltip.showAlignTop(anchor, 0, topOffset)
            }
        } else {
            // This also covers the case where an earlier tour already set isShown.
            return null
        }
        return tooltip
    }

    companion object {

        /**
         * This flag lives in the companion, so it is shared by every TourPopup instance.
         */
        val isShown = AtomicBoolean()

        /**
         * These values are in dp and are converted by callers such as tourPopupOffsetY.
         */
        val largeSpacing = 16
        val smallSpacing = 10
        /**
         * The arrow size is in pixels and is used to centre the animation on the anchor.
         */
        val arrowSize = 35.dpToPx()

        private val topOffset = (-24).dpToPx()
        private val bottomOffset = 24.dpToPx()

        /**
         * Opens a non-focusable, full-screen overlay and positions its animation at the anchor, or
         * at the offset when there is no anchor.
         */
        private fun showPopup(
            activity: Activity,
            view: View? = null,
            parent: ViewGroup? = null,
            offset: Point? = null,
            placement: TourPlacement = TourPlacement.BOTTOM,
        ): PopupWindow? {
            // A null view does not abort; only a non-null view that is detached does.
            if (activity.isFinishing || view?.isAttachedToWindow == false) {
                return null
            }
            val popupParent = parent
                ?: activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
            val popupLayout = LayoutInflater.from(popupParent.context)
                .inflate(R.layout.i_showcase_tooltip, popupParent, false)

            val popupWindow = PopupWindow(
                popupLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false
            )
            popupWindow.apply {
                animationStyle = R.style.ShowcaseTooltipPopupWindow
                isTouchable = true
                showAtLocation(popupParent, Gravity.CENTER, 0, 0)
            }
            val anim = popupLayout.findViewById<LottieAnimationView>(R.id.cta_lottie_animation)!!
            popupLayout.findViewById<ImageView>(R.id.iv_arrow)!!.apply {
                // For TOP placement, the arrow is flipped and lifted 71dp so that it points down
                // at the anchor.
                rotation = if (placement == TourPlacement.TOP) 180f else 0f
                translationY = if (placement == TourPlacement.TOP) {
                    -71.dpToPx().toFloat()
                } else {
                    0f
                }
            }
            // This gives the anchor's centre minus half the arrow, in window coordinates. For
            // example, with an anchor at screen x 100, width 200, and an arrowSize of 105px,
            // arrowStartX is 47 and x is 147 minus the left inset.
            val anchorPt = view?.let { anchorView ->
                val screenLocation = anchorView.getScreenLocation()
                val arrowStartX = (anchorView.width - arrowSize) / 2
                val arrowStartY = (anchorView.height - arrowSize) / 2
                val statusBarInset = activity.window.decorView.rootWindowInsets
                    .systemWindowInsetTop
                val leftInset = activity.window.decorView.rootWindowInsets.systemWindowInsetLeft
                Point().apply {
                    x = screenLocation.x + arrowStartX - leftInset
                    y = screenLocation.y + arrowStartY - statusBarInset
                }
            } ?: offset ?: Point()
            anim.setViewMargins(left = anchorPt.x, top = anchorPt.y)
            return popupWindow
        }
    }
}
