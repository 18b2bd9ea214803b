package com.valdadex.valdadex.screens.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.valdadex.valdadex.components.ValdadexTextView
import images.ScaleTypes
import app.layout3.ParamBuilder
import res.Drawables
import res.Strings
import res.Styles

class NoMessagesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val messageText: TextView

    fun setMessage(@StringRes messageRes: Int) {
        messageText.setText(messageRes)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val image = ImageView(context)
        image.scaleType = ScaleTypes.illustration
        image.setImageResource(Drawables.noMessagesIllustration)

        addView(image, ParamBuilder.newLinear().widthMatchHeight(80).layoutParams)

        messageText = ValdadexTextView(context)
        messageText.setText(Strings.noMessages)
        messageText.setTextAppearance(Styles.emptyStateText)
        messageText.gravity = Gravity.CENTER_HORIZONTAL
        addView(messageText, ParamBuilder.newLinear().matchWidthWrapHeight().marginHorizontal(30).marginTop(30).layoutParams)
    }
}
