/*
 * A segmented toggle in which a row of equal-width buttons sits over a sliding highlight. Each
 * added Button object gets its own row cell and text view. A click moves the highlight to that
 * cell's x position and recolours every button so that only one shows as selected. Three children
 * are stacked in one RelativeLayout: the selector row at the bottom, the button row above it, and
 * an overlay on top that appears while the toggle is locked. The highlight is placed again on
 * every layout change, because cell positions are only known after layout.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import app.extensions.toColorInt
import app.extensions.toDrawableRes
import com.valdadex.valdadex.util.extensions.toPx

class ValdadexButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Base type for one segment. The setSelected field seeds and tracks selection, and the
     * attached views are filled in by addButton.
     */
    abstract class Button(@JvmField var setSelected: Boolean, var context: Context) {
        @StringRes
        abstract fun getText(): Int
        /**
         * Used as the label only when getText() returns 0.
         */
        open fun getStringText(): CharSequence? = null

        /**
         * -1 means no icon; any other value is drawn at the left of the label.
         */
        @DrawableRes
        open val iconResId: Int = -1
        open fun getTextSize(): Int {
            return 14
        }
        /**
         * A true result makes onClick apply the selection a second time; the first pass runs
         * regardless of the result.
         */
        abstract fun onClicked(): Boolean
        var buttonRoot: LinearLayout? = null
        var attachedView: ValdadexTextView? = null
        var attachedIcon: AppCompatImageView? = null
        private val appText = R.color.appText.toColorInt(context)
        private val appTextInverted = R.color.appTextInverted.toColorInt(context)

        /**
         * A selected button uses the inverted text colour. SRC_IN tints the icon and any compound
         * drawables to the same colour as the text.
         */
        fun setButtonSelected(selected: Boolean) {
            setSelected = selected
            val textColor = if (selected) appTextInverted else appText
            attachedView?.setTextColor(textColor)
            attachedIcon?.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            attachedView?.compoundDrawables?.forEach { it?.colorFilter = (PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN)) }
        }
    }

    /**
     * The selected constructor value seeds the base setSelected field. Later selection changes
     * update only setSelected, not this separate selected field.
     */
    open class BasicButton(@JvmField @field:StringRes var text: Int, @JvmField var selected: Boolean, context: Context) : Button(selected, context) {
        @StringRes
        override fun getText() = text

        override fun getStringText(): CharSequence? = null

        override fun onClicked() = true
    }

    open class BadgeButton(@JvmField @field:StringRes var text: Int, @JvmField var selected: Boolean, context: Context) : Button(selected, context) {
        @StringRes
        override fun getText() = text
        override fun getStringText(): CharSequence? = null

        override fun onClicked() = true

        /**
         * Appends the count in parentheses. For example, a label of "Bids" with count 3 becomes
         * "Bids (3)", and a count of 0 or less shows just "Bids". Nothing happens before addButton
         * has attached a view.
         */
        fun setBadgeCount(badgeCount: Int) {
            val stringText: String = if (text != 0) attachedView?.resources
                ?.getString(text)
                .orEmpty()
            else getStringText().toString()
            attachedView?.text = if (badgeCount > 0) String.format("%s (%s)",
                stringText,
                badgeCount)
            else stringText
        }
    }

    // colors
    private val selectorColor = R.color.appValdadexButtonGroupSelector.toColorInt(context)
    /**
     * Fills the lock overlay that lockLocationToggle shows.
     */
    private val disabledOverlayColor = R.color.appValdadexButtonGroupDisableOverlay.toColorInt(context)
    private val transparent = android.R.color.transparent.toColorInt(context)

    /**
     * While true, onClick ignores every tap.
     */
    private var isLocationToggleLocked = false
    private val buttons = mutableListOf<Button>()

    // views
    private val selector = View(context)
    private val buttonContent = LinearLayout(context)
    private val selectorContent = LinearLayout(context)
    private val disabledOverlay = ImageView(context)

    /**
     * Cell x positions are 0 before the first layout, so the selector is placed again whenever the
     * bounds change.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) setSelectedButton(btnSelected)
    }

    /**
     * Each button gets a weighted cell whose width is 0 with weight 1, so every cell is the same
     * width. After adding, weightSum is set to the new count on both rows, so that the selector
     * stays one cell wide.
     */
    fun addButton(vararg types: Button) {
        for (button in types) {
            // A button with neither a string resource nor string text throws
            // IllegalArgumentException.
            require(!(button.getText() == 0 && button.getStringText() == null)) { "Button {$button} should have a text" }

            buttons.add(button)

            val buttonRoot = LinearLayout(context)

            button.buttonRoot = buttonRoot

            val attachedView = ValdadexTextView(context)
            attachedView.setTextAppearance(R.style.Text_Medium)
            button.attachedView = attachedView

            attachedView.setSingleLine()
            attachedView.ellipsize = TextUtils.TruncateAt.END

            if (button.getText() != 0) attachedView.setText(button.getText()) else attachedView.text = button.getStringText()
            attachedView.textSize = button.getTextSize().toFloat()
            attachedView.setBackgroundColor(transparent)

            if (button.iconResId != -1) {
                attachedView.compoundDrawablePadding = 8.toPx
                attachedView.setCompoundDrawablesWithIntrinsicBounds(button.iconResId, 0, 0, 0)
            }

            buttonRoot.setOnClickListener(this)
            buttonRoot.gravity = Gravity.CENTER
            buttonRoot.layoutParams = ParamBuilder.lin().of(0, ViewGroup.LayoutParams.MATCH_PARENT).widthWeight(1f).build()
            buttonRoot.addView(attachedView)
            buttonContent.addView(buttonRoot)
        }

        // Highlights the first button whose setSelected is true, or the first button if none is.
        // The x positions may still be 0 at this point, and onLayout corrects them.
        setSelectedButton(btnSelected)
        buttonContent.weightSum = buttons.size.toFloat()
        selectorContent.weightSum = buttons.size.toFloat()
    }

    fun lockLocationToggle(lock: Boolean) {
        isLocationToggleLocked = lock
        // The overlay is the last child added, so it is drawn above the buttons.
        disabledOverlay.visibility = if (isLocationToggleLocked) VISIBLE else GONE
    }

    /**
     * Uses the button's cell x as the offset, because the selector starts at x = 0 inside its own
     * full-size row.
     */
    fun setSelectedButton(button: Button) {
        selector.translationX = getTransForButton(button.buttonRoot)
        buttons.forEach { btn -> btn.setButtonSelected(btn === button) }
    }

    /**
     * No-op on an empty group; an index out of range on a non-empty group throws.
     */
    fun setSelectedButton(index: Int) {
        if (buttons.size == 0) return
        setSelectedButton(buttons[index])
    }

    // Index of the first selected button, or 0 when none is selected; setting only stores the value
    var btnSelected: Int = 0
        get() {
            // Reads setSelected, so it follows clicks and setSelectedButton calls. Assigning this
            // property has no effect on what is read back.
            val buttonDrawing = buttons.indexOfFirst { button -> button.setSelected }
            return if (buttonDrawing == -1) 0 else buttonDrawing
        }

    override fun onClick(view: View) {
        if (isLocationToggleLocked) return

        // The tapped cell is matched by identity against each buttonRoot; buttonSelected stays
        // null if no cell matches.
        var buttonSelected: Button? = null
        buttons.forEach {
            if (view === it.buttonRoot) {
                it.setButtonSelected(true)
                selector.translationX = getTransForButton(it.buttonRoot)
                buttonSelected = it
            } else it.setButtonSelected(false)
        }

        // With no match, the safe call yields null, so nothing more happens.
        if (buttonSelected?.onClicked() == true) {
            selector.translationX = getTransForButton(view)
            buttons.forEach { btn -> btn.setButtonSelected(btn === buttonSelected) }
        }
    }

    private fun getTransForButton(view: View?): Float = view?.x ?: 0f

    /**
     * The order of the three addView calls sets the drawing order: selector row, then buttons,
     * then overlay.
     */
    init {
        setBackground(R.drawable.bg_button_group.toDrawableRes(context))

        selectorContent.orientation = LinearLayout.HORIZONTAL
        addView(selectorContent, ParamBuilder.rel().filled().build())

        selector.setBackgroundColor(selectorColor)
        selectorContent.addView(selector, ParamBuilder.lin().of(0, ViewGroup.LayoutParams.MATCH_PARENT).widthWeight(1f).build())

        buttonContent.orientation = LinearLayout.HORIZONTAL
        addView(buttonContent, ParamBuilder.rel().filled().build())

        disabledOverlay.setBackgroundColor(disabledOverlayColor)
        disabledOverlay.visibility = GONE
        addView(disabledOverlay, ParamBuilder.rel().filled().build())
    }
}
