/*
 * Lays out a row of equal-width text buttons over a sliding indicator bar that marks the selected
 * one. addButtons builds a container and label for each GroupButton, stores them back on the
 * button, and sizes both rows to the button count. The indicator then takes one share of the width
 * and is moved with translationX to the selected container's x. Clicks and layout passes call
 * applySelection on every button, so only the chosen one is colored as selected.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.dpToPx
import app.extensions.resolveColor
import app.extensions.toDrawable
import app.layout3.ParamBuilder
import app.resources2.DrawableRefs
import app.resources2.ResourceIdsMain
import app.resources2.ThemeResourceIds

class ButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener
{
    private val indicatorColor = ResourceIdsMain.indicator.resolveColor(context)
    private val dividerColor = ResourceIdsMain.divider.resolveColor(context)
    private val transparentColor = android.R.color.transparent.resolveColor(context)

    private val buttons = mutableListOf<GroupButton>()

    private val indicator = View(context)
    private val buttonRow = LinearLayout(context)
    private val indicatorRow = LinearLayout(context)
    private val bottomBar = ImageView(context)

    // When true, onClick returns at once and the selection stays as it is.
    private var clickLocked = false

    init {

        background = DrawableRefs.buttonGroupBackground.toDrawable(context)

        indicatorRow.orientation = LinearLayout.HORIZONTAL
        // indicatorRow is added before buttonRow, so the buttons draw on top of the indicator;
        // labels get a transparent background so the indicator shows beneath them.
        addView(indicatorRow, ParamBuilder.newRelative().matchParent().layoutParams)

        indicator.setBackgroundColor(indicatorColor)
        // Weight 1 against a weightSum equal to the button count gives the indicator one button's
        // width: with 3 buttons in a 900px row it is 300px wide.
        indicatorRow.addView(indicator, ParamBuilder.newLinear().setSize(0, -1).setWeight(1f).layoutParams)

        buttonRow.orientation = LinearLayout.HORIZONTAL
        addView(buttonRow, ParamBuilder.newRelative().matchParent().layoutParams)

        bottomBar.setBackgroundColor(dividerColor)
        bottomBar.visibility = View.GONE
        addView(bottomBar, ParamBuilder.newRelative().matchParent().layoutParams)
    }

    // A missing container counts as x 0, which places the indicator at the start.
    private fun getViewX(view: View?) = view?.x ?: 0f

    // Returns the index of the first button flagged selected, or 0 when none is, so the first
    // button is chosen by default.
    private fun getBtnSelected() = (buttons.indexOfFirst { it.isSelected() }).takeIf { it != -1 } ?: 0

    private fun setSelectedButton(button: GroupButton) {
        // A container's x only holds after layout, which is why onLayout calls this again; in the
        // 900px example the second button sits at x 300 and the indicator moves there.
        indicator.translationX = getViewX(button.getContainer())

        buttons.forEach {
            it.applySelection(it == button)
        }
    }

    fun addButtons(vararg types: GroupButton) {
        types.forEach {
            // A button needs either a non-zero string resource or non-null text, otherwise the
            // call throws; buttons handled earlier in the same call stay in the list and row.
            if (it.getTextResId()==0 && it.getText() == null)
                throw IllegalArgumentException("Button ${"{"+it+"}"} should have a text")

            buttons.add(it)

            val container = LinearLayout(context)
            it.setContainer(container)

            val label = ValdadexTextView(context).apply {
                setTextAppearance(ThemeResourceIds.buttonLabel)
                setPadding(dpToPx(8), paddingTop, dpToPx(8), paddingBottom)
            }
            it.setLabel(label)

            label.apply {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                // A string resource wins over plain text when both are set.
                if (it.getTextResId() != 0) {
                    setText(it.getTextResId())
                } else {
                    text = it.getText()
                }
                // The one-argument setTextSize treats the value as sp.
                setTextSize(it.getTextSize().toFloat())
                setBackgroundColor(transparentColor)
            }

            // -1 is the default meaning no icon; any other id is drawn at the label's start with
            // 8dp padding.
            if (it.getIconResId() != -1 ){
                label.apply {
                    compoundDrawablePadding = dpToPx(8)
                    setCompoundDrawablesWithIntrinsicBounds(it.getIconResId(),0,0,0)
                }
            }

            container.apply {
                setOnClickListener(this@ButtonGroup)
                gravity = android.view.Gravity.CENTER
                // Each container gets weight 1, so with the weightSum set below all buttons share
                // the row equally.
                layoutParams = ParamBuilder.newLinear().setSize(0,-1).setWeight(1f).layoutParams
            }

            container.addView(label)
            buttonRow.addView(container)
        }
        // Runs before the weightSum update; onLayout later corrects the indicator once the new
        // containers are measured.
        setSelectedButton(getBtnSelected())

        buttonRow.weightSum = buttons.size.toFloat()
        indicatorRow.weightSum = buttons.size.toFloat()
    }

    override fun onClick(v: View) {
        if (clickLocked) return

        var selectedButton: GroupButton? = null

        // Matching is by container identity; a view that belongs to no button leaves
        // selectedButton null and goes to the else branch.
        buttons.forEach {
            if (v == it.getContainer()) {
                selectedButton = it
            }
        }

        // Only a selectable button moves the indicator to the clicked view's x and recolors all
        // buttons.
        if (selectedButton?.isSelectable() == true) {
            indicator.translationX = getViewX(v)
            buttons.forEach {
                it.applySelection(it == selectedButton)
            }
        } else {
            buttons.forEach {
                if (it != selectedButton) {
                    it.isSelectable()
                }
            }
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only when bounds change, so the indicator follows the selected container after the
        // first layout or a resize.
        if (changed) {
            setSelectedButton(getBtnSelected())
        }
    }

    fun setSelectedButton(index: Int) {
        // The index must lie between 0 and the button count minus one.
        if (buttons.size == 0) return
        setSelectedButton(buttons[index])
    }

    // Holds a button's selected flag and the views ButtonGroup creates for it; getLabel and
    // getContainer return null until addButtons calls setLabel and setContainer.
    abstract class GroupButton(private var selected: Boolean, private var context: Context) {
        fun getLabel() = label

        fun getContainer() = container

        open fun getIconResId() = -1

        fun isSelected() = selected

        open fun getTextSize() = 14

        abstract fun getTextResId(): Int

        abstract fun getText(): CharSequence?

        abstract fun isSelectable(): Boolean

        fun setLabel(label: ValdadexTextView){
            this.label = label
        }

        fun setContainer(container: LinearLayout){
            this.container = container
        }

        private val unselectedColor = ResourceIdsMain.inactive.resolveColor(context)
        private val selectedColor = ResourceIdsMain.active.resolveColor(context)

        private var container: LinearLayout? = null
        private var label: ValdadexTextView? = null
        private var icon: AppCompatImageView? = null

        /**
         * Stores the flag and paints the label text and every compound drawable in the active or
         * inactive color; SRC_IN keeps the icon's shape but replaces its color.
         */
        open fun applySelection(value: Boolean){
            selected = value
            val color = if (value) selectedColor else unselectedColor
            label?.setTextColor(color)
            icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            label?.compoundDrawables?.forEach {
                it?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        /**
         * Changes only the flag, not the colors; getBtnSelected picks up the new choice on the
         * next changed layout or addButtons call.
         */
        fun setSelectedFlag(value: Boolean) {
            selected = value
        }
    }

    // getText is always null here, so subclasses must return a non-zero getTextResId to pass the
    // check in addButtons.
    abstract class TextlessButton(order:Int, var enabled: Boolean, context: Context) : GroupButton(enabled, context) {
        private var order = order
        override fun getText(): CharSequence? = null
    }
}
