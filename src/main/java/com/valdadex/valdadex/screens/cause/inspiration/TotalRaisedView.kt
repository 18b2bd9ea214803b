/*
 * Vertical panel showing a formatted total raised amount, with two buttons whose debounced taps
 * call callbacks set by the caller. Setting totalRaised updates the label at once, and each
 * callback is read only when its button is tapped, so either can be assigned or replaced after
 * construction.
 */
package com.valdadex.valdadex.screens.cause.inspiration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.TimeFormatter
import app.extensions.setDebouncedClickAction
import app.extensions.toColorInt2
import app.resources2.R
import com.valdadex.valdadex.databinding.ViewTotalRaisedBinding as TotalRaisedBinding

class TotalRaisedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TotalRaisedBinding
    var beneficiaryClick: (() -> Unit)? = null
    var createAddClick: (() -> Unit)? = null

    /**
     * The initial 0 does not run this setter, so the label keeps its inflated text until
     * totalRaised is first assigned; each later value is shown through
     * TimeFormatter.formatNumberWithUnit.
     */
    var totalRaised: Int = 0
        set(value) {
            field = value
            binding.totalRaisedText.text =
                TimeFormatter.formatNumberWithUnit(value)
        }

    init {
        binding = TotalRaisedBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        setBackgroundColor(
            R.ResourceIdsMain.totalRaisedBackground.toColorInt2(context)
        )

        orientation = VERTICAL

        binding.apply {
            // A null callback makes the tap do nothing.
            createAddButton.setDebouncedClickAction {
                createAddClick?.invoke()
            }
            beneficiaryButton.setDebouncedClickAction {
                beneficiaryClick?.invoke()
            }
        }
    }
}
