/*
 * A feedback control made of a chat icon with the give-feedback label to its right, both
 * vertically centred in a RelativeLayout. Both children start in the app text colour, and
 * updateColors repaints them together so icon and text stay matched.
 */
package com.valdadex.valdadex.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import app.extensions.toColorInt

class FeedbackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val text: ValdadexTextView = ValdadexTextView(context).apply {
        id = R.id.tyck_till
        setText(R.string.misc_give_feedback)
        textSize = 12f
        setTextColor(R.color.appText.toColorInt(context))
    }
    val icon: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.ic_chat)
        setColorFilter(R.color.appText.toColorInt(context), PorterDuff.Mode.SRC_IN)
    }

    init {
        // The icon is added first with a square size of 16; the text is then laid out to its right
        // with a left margin of 4.
        addView(icon, ParamBuilder.rel().of(16).centerVertical().build())
        addView(
            text,
            ParamBuilder.rel().of(WRAP_CONTENT, WRAP_CONTENT).centerVertical()
                .marginLeft(4).rightOf(icon).build()
        )
    }

    /**
     * Takes a resolved colour int, not a resource id; SRC_IN keeps the icon's shape and alpha
     * while replacing its colour.
     */
    fun updateColors(@ColorInt color: Int) {
        text.setTextColor(color)
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

}
