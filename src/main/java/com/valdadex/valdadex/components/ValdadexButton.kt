/*
 * A text-view-based button whose look is picked from a fixed set of styles. The style comes from
 * an XML attribute mapped to a ButtonType in init, or from a later setButtonType call.
 * setButtonType and setColor both replace the whole background, so whichever runs last decides the
 * look. setButtonType also sets a text colour for the type, while setColor leaves the text colour
 * unchanged. Disabling the view also halves its opacity.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.evdelix.toolkit.color.ColorHelper
import com.evdelix.toolkit.drawable.RoundRectDrawable
import com.evdelix.toolkit.view.util.StateBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import app.extensions.toDrawableRes

class ValdadexButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * The XML attribute is mapped to these values by explicit numbers in getButtonTypeFromAttrs,
     * not by ordinal(), so reordering entries here does not change how layouts resolve.
     */
    enum class ButtonType {
        PRIMARY, SECONDARY, TERTIARY,
        SUCCESS, DANGER, DANGER_OUTLINED,
        BRANDED, PLACE_BID, SECONDARY_OUTLINED, GOOGLE_SIGN_IN, APPLE_SIGN_IN
    }

    /**
     * These colours are resolved once, at construction, from the context the view was built with.
     */
    private val appDefinedWhite: Int = R.color.appDefinedWhite.toColorInt(context)
    private val appDefinedBlack: Int = R.color.appDefinedBlack.toColorInt(context)
    private val appSuccess: Int = R.color.appSuccess.toColorInt(context)
    private val appText: Int = R.color.appText.toColorInt(context)
    private val appTextInverted: Int = R.color.appTextInverted.toColorInt(context)
    /**
     * Holds the last value passed to setColor; 0 until then.
     */
    private var color = 0
    /**
     * Normal-state drawable; setColor retints it in place and never recreates it.
     */
    private var backgroundDrawable = RoundRectDrawable(appDefinedWhite)
    /**
     * Pressed/selected-state drawable, set by setColor to the base colour darkened by 0.1.
     */
    private var selectedDrawable = RoundRectDrawable(appDefinedWhite)

    /**
     * Reads the first attribute of the ValdadexButton styleable as an integer, defaulting to 0.
     * For example, 3 gives SUCCESS, while 0, 11 or a missing attribute all fall through to
     * PRIMARY.
     */
    private fun getButtonTypeFromAttrs(attrs: AttributeSet?): ButtonType {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.ValdadexButton)
        val typeOrdinal = array.getInt(0, 0)
        // Recycling is done before the mapping because the value has already been copied into
        // typeOrdinal.
        array.recycle()
        return when (typeOrdinal) {
            1 -> ButtonType.SECONDARY
            2 -> ButtonType.TERTIARY
            3 -> ButtonType.SUCCESS
            4 -> ButtonType.DANGER
            5 -> ButtonType.DANGER_OUTLINED
            6 -> ButtonType.BRANDED
            7 -> ButtonType.PLACE_BID
            8 -> ButtonType.SECONDARY_OUTLINED
            9 -> ButtonType.GOOGLE_SIGN_IN
            10 -> ButtonType.APPLE_SIGN_IN
            else -> ButtonType.PRIMARY
        }
    }

    fun setButtonType(buttonType: ButtonType) {
        // Loads a ripple drawable per type, which discards any state-list background built earlier
        // by setColor.
        setBackground(
            when (buttonType) {
                ButtonType.PRIMARY -> R.drawable.btn_primary_ripple.toDrawableRes(context)
                ButtonType.SECONDARY -> R.drawable.btn_secondary_ripple.toDrawableRes(context)
                ButtonType.TERTIARY -> R.drawable.btn_tertiary_ripple.toDrawableRes(context)
                ButtonType.SUCCESS -> R.drawable.btn_success_ripple.toDrawableRes(context)
                ButtonType.DANGER -> R.drawable.btn_danger_ripple.toDrawableRes(context)
                ButtonType.DANGER_OUTLINED -> R.drawable.btn_danger_outlined_ripple.toDrawableRes(context)
                ButtonType.BRANDED -> R.drawable.btn_branded_ripple.toDrawableRes(context)
                ButtonType.PLACE_BID -> R.drawable.btn_place_bid_ripple.toDrawableRes(context)
                ButtonType.SECONDARY_OUTLINED -> R.drawable.btn_secondary_outlined_ripple.toDrawableRes(context)
                ButtonType.GOOGLE_SIGN_IN -> R.drawable.btn_google_sign_in_ripple.toDrawableRes(context)
                ButtonType.APPLE_SIGN_IN -> R.drawable.btn_apple_sign_in_ripple.toDrawableRes(context)
            }
        )

        // Text colour is chosen separately from the background. SECONDARY, SUCCESS, DANGER,
        // DANGER_OUTLINED and PRIMARY take the else branch and get white text.
        when (buttonType) {
            ButtonType.TERTIARY -> setTextColor(appText)
            ButtonType.BRANDED, ButtonType.SECONDARY_OUTLINED -> setTextColor(appDefinedBlack)
            ButtonType.PLACE_BID -> setTextColor(appSuccess)
            ButtonType.GOOGLE_SIGN_IN -> setTextColor(appText)
            ButtonType.APPLE_SIGN_IN -> setTextColor(appTextInverted)
            else -> setTextColor(appDefinedWhite)
        }
    }

    /**
     * Reuses the two shared drawables and wraps them in a new state drawable. For example,
     * setColor(red) fills the normal state with red and the other state with red darkened by 0.1.
     */
    fun setColor(color: Int) {
        this.color = color
        backgroundDrawable.setColor(color)
        selectedDrawable.setColor(ColorHelper.darkenColor(color, 0.1f))
        background = StateBuilder.basicDrawableState(selectedDrawable, backgroundDrawable)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button is drawn at half opacity; enabling it restores full opacity.
        alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * Runs after all property initializers above, because it is declared last, so the colour
     * fields are already resolved when setButtonType uses them.
     */
    init {
        isClickable = true
        isFocusable = true
        textSize = 14F
        typeface = ValdadexFont.REGULAR
        gravity = Gravity.CENTER
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        setButtonType(getButtonTypeFromAttrs(attrs))
    }
}
