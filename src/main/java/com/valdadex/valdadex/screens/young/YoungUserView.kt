package com.valdadex.valdadex.screens.young

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.resources2.R
import app.ui.binding.TwoTextBinding

/**
 * Content view for young users, showing the age limit and the time remaining.
 */
class YoungUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this LinearLayout.
     */
    private val binding = TwoTextBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // The age limit is fixed at 18 and formatted into the string resource.
        binding.primaryText.text = context.getString(R.string.young_user_age_limit, 18)
    }

    /**
     * Set the time remaining text. Pass null/empty to hide.
     */
    fun setTimeRemaining(timeRemainingText: String?) {
        binding.secondaryText.apply {
            // Null or empty hides the view, but the text is still assigned, so any earlier text is
            // cleared.
            isVisible = !timeRemainingText.isNullOrEmpty()
            text = timeRemainingText
        }
    }
}
