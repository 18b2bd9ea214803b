/*
 * A Toolbar whose content is an inflated panel with a title, a primary and a secondary action
 * slot, badges, a divider and a loading spinner. Init reads title, subtitle and showDivider from
 * the SimpleToolbar styled attributes, placing the subtitle in the primary action's text. It then
 * tints the navigation icon and sends navigation taps to the activity's back press. Each action
 * slot has a clickable frame, shown only while it has a listener, and a text view whose visibility
 * is set by whichever of setActionText or setDrawables ran last. The reset functions clear a
 * slot's text, listener, drawables and badge in one call.
 */
package com.valdadex.valdadex.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.ui.binding.ProgressPanelBinding
import app.extensions.findActivity
import app.extensions.setCompoundDrawables
import app.extensions.setDebouncedClickListener
import guard.ActionGuard
import app.resources2.DimenIds
import app.resources2.ResourceIdsMain
import app.resources2.StyleableAttrs

class SimpleToolbar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs) {
    /**
     * Inflated into this toolbar; it is still null while Toolbar's own constructor runs, which is
     * why setTitle uses safe calls.
     */
    private val binding = ProgressPanelBinding.inflate(LayoutInflater.from(context), this)

    init {

        // Set attributes
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.SimpleToolbar)
        binding.statusText.text = attributes.getString(StyleableAttrs.title)
        binding.primaryActionText.text = attributes.getString(StyleableAttrs.subtitle)

        // showDivider defaults to true, so the divider shows unless the attribute is set to false.
        binding.divider.visibility =
            if (attributes.getBoolean(StyleableAttrs.showDivider, true)) VISIBLE else GONE

        attributes.recycle()

        // Only a navigation icon already set when init runs is tinted; with no icon, nothing
        // happens.
        navigationIcon?.setTint(
            ResourcesCompat.getColor(
                resources,
                ResourceIdsMain.toolbarIconTint,
                context.theme
            )
        )
        bindBackNavigation()
    }

    /**
     * Navigation click goes back in the hosting activity, unless the action guard is locked.
     */
    private fun bindBackNavigation() {
        // The lock is read once, at construction: a toolbar built while ActionGuard is locked gets
        // no back listener.
        if (ActionGuard.isLocked()) {
            return
        }

        setNavigationOnClickListener {
            // If findActivity returns null, the tap does nothing.
            this@SimpleToolbar.context
                .findActivity()
                ?.onBackPressed()
        }
    }

    /**
     * A null or empty title is ignored and the previous one stays. Use clearTitle to remove it.
     * Toolbar's constructor calls this for the title attribute before binding exists; init then
     * sets that title.
     */
    override fun setTitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        // binding has a non-null type but is null during the superclass constructor, so the safe
        // calls are needed and the compiler warning is suppressed.
        @Suppress("UNNECESSARY_SAFE_CALL")
        binding?.statusText?.text = text
    }

    override fun setTitle(resId: Int) {
        // A string resource that resolves to empty is ignored, the same as in the CharSequence
        // overload.
        if (resources.getString(resId).isEmpty()) {
            return
        }
        binding.statusText.setText(resId)
    }

    fun setTitleAlpha(alpha: Float) {
        binding.statusText.alpha = alpha
    }

    fun setTitleClickListener(onTitleClickListener: OnClickListener?) {
        binding.statusText.setOnClickListener(onTitleClickListener)
    }

    fun clearTitle() {
        binding.statusText.text = null
    }

    /**
     * Returns null when the listener is null and the slot is hidden, and Unit when a listener was
     * set.
     */
    fun setPrimaryActionListener(onActionClickedListener: OnClickListener?): Unit? {
        return setActionListener(binding.primaryAction, onActionClickedListener)
    }

    fun setSecondaryActionListener(onActionClickedListener: OnClickListener?): Unit? {
        return setActionListener(binding.secondaryAction, onActionClickedListener)
    }

    fun setPrimaryDrawables(
        @DrawableRes leftDrawableRes: Int = 0,
        @DrawableRes rightDrawableRes: Int = 0,
        @DimenRes drawableSizeRes: Int = DimenIds.actionDrawableSize,
    ) {
        setDrawables(
            binding.primaryActionText,
            leftDrawableRes,
            rightDrawableRes,
            drawableSizeRes,
        )
    }

    fun setSecondaryDrawables(
        @DrawableRes leftDrawableRes: Int = 0,
        @DrawableRes rightDrawableRes: Int = 0,
        @DimenRes drawableSizeRes: Int = DimenIds.actionDrawableSize,
    ) {
        setDrawables(
            binding.secondaryActionText,
            leftDrawableRes,
            rightDrawableRes,
            drawableSizeRes,
        )
    }

    private fun setDrawables(
        textView: TextView,
        @DrawableRes leftDrawableRes: Int,
        @DrawableRes rightDrawableRes: Int,
        @DimenRes drawableSizeRes: Int
    ) {
        // 0 means no drawable; with both ids 0, the text view is hidden even if it has text.
        // Example: a left icon with empty text is visible, with padding 0.
        val showDrawable = leftDrawableRes != 0 || rightDrawableRes != 0
        textView.isVisible = showDrawable
        val drawablePadding =
            when {
                showDrawable && textView.text.isNotEmpty() -> textView.resources.getDimensionPixelSize(
                    DimenIds.actionDrawablePadding
                )

                else -> 0
            }
        textView.compoundDrawablePadding = drawablePadding
        // SRC_IN paints each drawable in the toolbarIconTint colour while keeping its shape.
        TextViewCompat.setCompoundDrawableTintList(
            textView,
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    textView.resources,
                    ResourceIdsMain.toolbarIconTint,
                    textView.context.theme,
                )
            )
        )
        TextViewCompat.setCompoundDrawableTintMode(textView, PorterDuff.Mode.SRC_IN)

        textView.setCompoundDrawables(
            left = leftDrawableRes,
            right = rightDrawableRes,
            drawablesSize = drawableSizeRes,
        )
    }

    fun setPrimaryActionTextRes(@StringRes actionText: Int): TextView {
        return setActionTextRes(binding.primaryActionText, actionText)
    }

    fun setSecondaryActionText(actionText: String): TextView {
        return setActionText(binding.secondaryActionText, actionText)
    }

    fun setPrimaryActionText(actionText: String): TextView {
        return setActionText(binding.primaryActionText, actionText)
    }

    /** The single action of screens with one: the primary one; null or empty text hides it. */
    fun setActionText(actionText: String?): TextView {
        return setActionText(binding.primaryActionText, actionText.orEmpty())
    }

    fun setActionClickListener(onActionClickedListener: OnClickListener?): Unit? {
        // Alias for the primary slot, matching setActionText.
        return setPrimaryActionListener(onActionClickedListener)
    }

    fun setPrimaryActionDescription(description: String?) {
        binding.primaryAction.contentDescription = description
    }

    fun setSecondaryDrawable(@DrawableRes drawableRes: Int) {
        setSecondaryDrawables(leftDrawableRes = drawableRes)
    }

    private fun setActionText(textView: TextView, actionText: String): TextView {
        return textView.apply {
            text = actionText
            // This overrides the visibility that setDrawables set: empty text also hides any
            // icons, so a slot with only an icon needs its text set before its drawables.
            isVisible = actionText.isNotEmpty()
            compoundDrawablePadding =
                when {
                    // compoundDrawables is always a four-element array, so the padding here
                    // depends only on whether actionText is empty.
                    compoundDrawables.isNotEmpty() && actionText.isNotEmpty() -> resources.getDimensionPixelSize(
                        DimenIds.actionDrawablePadding
                    )

                    else -> 0
                }
        }
    }

    private fun setActionTextRes(textView: TextView, @StringRes actionText: Int): TextView {
        return setActionText(textView, resources.getString(actionText))
    }

    fun setLoadingSpinnerVisibility(isVisible: Boolean) {
        binding.toolbarLoadingSpinner.isVisible = isVisible
    }

    fun setPrimaryActionTextColor(color: Int) {
        applyTextColor(binding.primaryActionText, color)
    }

    fun setPrimaryActionTextSize(textSize: Float) {
        applyTextSize(binding.primaryActionText, textSize)
    }

    fun setPrimaryBadge(count: Int) {
        setBadgeCount(binding.primaryActionBadge, count)
    }

    fun setSecondaryBadge(count: Int) {
        setBadgeCount(binding.secondaryActionBadge, count)
    }

    private fun setActionListener(
        view: FrameLayout,
        onActionClickedListener: View.OnClickListener?
    ): Unit? {
        // The frame shows only while a listener is set; a null listener hides it.
        view.isVisible = onActionClickedListener != null

        return onActionClickedListener?.let {
            view.setDebouncedClickListener(it)
        }
    }

    fun resetPrimaryAction() {
        // Empty text hides the text view, a null listener hides the frame, and a badge of 0 hides
        // the badge.
        setPrimaryActionText("")
        setPrimaryActionListener(null)
        clearPrimaryDrawables()
        setPrimaryBadge(0)
    }

    fun resetSecondaryAction() {
        setSecondaryActionText("")
        setSecondaryActionListener(null)
        clearSecondaryDrawables()
        setSecondaryBadge(0)
    }

    fun clearPrimaryDrawables() {
        binding.primaryActionText.resetCompoundDrawables()
    }

    fun clearSecondaryDrawables() {
        binding.secondaryActionText.resetCompoundDrawables()
    }

    private fun applyTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    private fun applyTextSize(textView: TextView, textSize: Float) {
        textView.textSize = textSize
    }

    private fun setBadgeCount(textView: TextView, count: Int) {
        // A count of 0 or less gives empty text and hides the badge; a count of 5 shows "5".
        textView.text = if (count > 0) count.toString() else ""
        textView.isVisible = textView.text.isNotEmpty()
    }

    private fun TextView.resetCompoundDrawables() {
        compoundDrawablePadding = 0
        // Zero ids remove all four compound drawables.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
