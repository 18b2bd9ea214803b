/*
 * A checkable button that shows a favourite icon and a label, switching both between unchecked and
 * checked looks. Labels and icon colours come from XML attributes, with app colours as fallbacks,
 * and are read once in init. setIsFavourite is the single place that rebuilds the icon, its tint
 * and bounds, and the label. setChecked and toggle go through it and then refresh the drawable
 * state so selectors can react to state_checked. A click toggles only when the user is logged in,
 * but the listener is notified either way with the current state.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evdelix.toolkit.view.ViewHelper
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager

class FavouriteUserButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr),
    View.OnClickListener, Checkable {

    /**
     * The listener gets the state as it stands after a click, whether or not the click changed it.
     */
    interface FavouriteButtonEventListener {
        fun onFavouriteStateChanged(isFavourite: Boolean, favouriteUserButton: FavouriteUserButton)
    }

    private var eventListener: FavouriteButtonEventListener? = null
    private var isFavourite = false

    private val appBrandedHighlighted: Int = ResourcesCompat
        .getColor(resources, R.color.appBrandedHighlighted, context.theme)
    private val appText: Int = ResourcesCompat.getColor(resources, R.color.appText, context.theme)
    private val valdadexIconDisabled: Int = ResourcesCompat
        .getColor(resources, R.color.valdadex_icon_disabled, context.theme)

    /**
     * -1 means no custom size was set; setIsFavourite then falls back to 16 dp.
     */
    private var iconSize: Float = UNSET_VALUE.toFloat()

    private val labelUnchecked: String?
    private val labelChecked: String?
    private val starUncheckedColor: Int
    private val starCheckedColor: Int

    /**
     * Attributes must be read before the label and icon setup below, because those steps use the
     * labels and star colours; recycle frees the typed array once the values are copied out.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.FavouriteUserButton).apply {
            labelUnchecked = getString(R.styleable.FavouriteUserButton_buttonLabelUnchecked)
            labelChecked = getString(R.styleable.FavouriteUserButton_buttonLabelChecked)
            starUncheckedColor = getColor(
                R.styleable.FavouriteUserButton_iconColorUnchecked, appText
            )
            starCheckedColor = getColor(
                R.styleable.FavouriteUserButton_iconColorChecked, appBrandedHighlighted
            )
        }.recycle()

        Padding.setDPPaddingXY(8, 8, this)

        // With no unchecked label from XML, the default favourite string is shown.
        if (TextUtils.isEmpty(labelUnchecked)) {
            setText(R.string.favourite)
        } else {
            text = labelUnchecked
        }

        // Draws the initial unchecked icon; iconSize is still unset here, so the 16 dp default
        // applies.
        setIsFavourite(false)
        setOnClickListener(this)
    }

    fun setEventListener(eventListener: FavouriteButtonEventListener?) {
        this.eventListener = eventListener
    }

    /**
     * Only stores the size, which takes effect at the next setIsFavourite call; for example,
     * setIconSize(24f) followed by setChecked(true) draws a 24 dp icon.
     */
    fun setIconSize(dp: Float) {
        iconSize = dp
    }

    fun setIsFavourite(isFavourite: Boolean) {
        this.isFavourite = isFavourite
        val favouriteIcon = if (isFavourite) {
            ContextCompat.getDrawable(context, R.drawable.vector_favourite_filled)
        } else {
            ContextCompat.getDrawable(context, R.drawable.vector_favourite)
        }

        // mutate stops the tint set below from leaking into other drawables loaded from the same
        // resource.
        val drawable = favouriteIcon?.mutate()
        drawable?.setTintMode(PorterDuff.Mode.SRC_IN)
        if (iconSize != UNSET_VALUE.toFloat()) {
            drawable?.setBounds(0, 0, ViewHelper.px(iconSize), ViewHelper.px(iconSize))
        } else {
            drawable?.setBounds(0, 0, ViewHelper.px(16f), ViewHelper.px(16f))
        }

        // A disabled button uses the disabled colour in both states; tint is applied only here, so
        // a later enabled change shows only after the next setIsFavourite call.
        if (isEnabled) {
            drawable?.setTint(if (isFavourite) starCheckedColor else starUncheckedColor)
        } else {
            drawable?.setTint(valdadexIconDisabled)
        }
        compoundDrawablePadding = ViewHelper.px(8f)
        setCompoundDrawables(drawable, null, null, null)
        // Text changes only when the matching label attribute was given; otherwise the text set in
        // init, or by a caller, is kept.
        if (!labelChecked.isNullOrEmpty() && isFavourite) {
            text = labelChecked
        }
        if (!labelUnchecked.isNullOrEmpty() && !isFavourite) {
            text = labelUnchecked
        }
    }

    override fun onClick(v: View) {
        if (AccountManager.getInstance().isLoggedIn) {
            toggle()
        }
        eventListener?.onFavouriteStateChanged(isFavourite, this)
    }

    override fun setChecked(checked: Boolean) {
        setIsFavourite(checked)
        // Needed so onCreateDrawableState runs again and background selectors see the new checked
        // state.
        refreshDrawableState()
    }

    override fun isChecked(): Boolean = isFavourite

    override fun toggle() {
        setChecked(!isFavourite)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for state_checked, which is merged in only while checked.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        private const val UNSET_VALUE = -1

        private val CHECKED_STATE_SET: IntArray = intArrayOf(
            android.R.attr.state_checked
        )
    }

}
