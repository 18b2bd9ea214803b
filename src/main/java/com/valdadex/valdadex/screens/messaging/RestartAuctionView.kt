/*
 * Inflates a layout into a vertical, horizontally centred LinearLayout that fills its parent's
 * width, and forwards taps on its button to a replaceable callback. While loading, it swaps the
 * button label for a white progress indicator. Callers set onRestartAuctionClickListener, then
 * call setIsLoading(true) and setIsLoading(false) around the restart work.
 */
package com.valdadex.valdadex.screens.messaging

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewRestartAuctionBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import app.extensions.toColorInt

/**
 * Button to restart an auction, with a loading state
 */
class RestartAuctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewRestartAuctionBinding = ViewRestartAuctionBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * The click lambda reads this property at tap time, so it can be replaced after construction.
     * The default does nothing.
     */
    var onRestartAuctionClickListener: (() -> Unit) = {}

    init {
        binding.startThreadButton.setPreventDoubleClickListener { onRestartAuctionClickListener() }
        binding.progress.indeterminateTintList = ColorStateList.valueOf(R.color.appDefinedWhite.toColorInt(context))
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.progress.isVisible = isLoading
        // While loading, the label is cleared so that only the progress indicator shows. Passing
        // false reloads the label from the string resource and replaces any text set elsewhere.
        binding.startThreadButton.text = if (isLoading) "" else context.getString(R.string.messaging_restarted_auction_button)
    }

}
