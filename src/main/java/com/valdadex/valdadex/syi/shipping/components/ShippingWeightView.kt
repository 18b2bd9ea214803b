package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.valdadex.valdadex.databinding.ViewShippingWeightBinding
import com.valdadex.valdadex.models.drafts.ShippingProviderSize
import com.valdadex.valdadex.models.drafts.ShippingProviderSizeRestriction
import com.valdadex.valdadex.util.extensions.formatWeight
import io.realm.RealmList
import java.util.Locale

class ShippingWeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ViewShippingWeightBinding
    private var sizes: RealmList<ShippingProviderSize>? = null

    /**
     * Assign this before calling setWeightSizes, because changing max or progress there can fire
     * onProgressChanged, and an unassigned lateinit throws.
     */
    lateinit var progressChangedListener: (selectedWeightIndex: Int) -> Unit

    init {
        binding = ViewShippingWeightBinding.inflate(LayoutInflater.from(context), this)

        binding.rangeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so changes made in code also update the text and reach the
                // listener.
                onWeightProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun onWeightProgressChanged(progress: Int) {
        // nothing to show until the sizes have been set
        val selectedWeight = this.sizes ?: return

        // when progress is selected, the sizes item with index progress - 1 will be selected
        // because index 0 is 0 weight
        val weight = if (progress > 0) selectedWeight[progress - 1]?.weight else 0.0

        // show the new weight value
        binding.weightValue.text = weight?.formatWeight

        // show restriction information
        val weightRestrictions = if (progress > 0) selectedWeight[progress - 1]?.restrictions else null
        renderRestrictions(weightRestrictions)

        progressChangedListener.invoke(progress)
    }


    private fun renderRestrictions(weightRestrictions: RealmList<ShippingProviderSizeRestriction>?) {
        val isVisible = weightRestrictions != null && weightRestrictions.size > 0
        binding.informationContainer.isVisible = isVisible

        // The null check is repeated only so weightRestrictions smart-casts to non-null below.
        if (!isVisible || weightRestrictions == null) return

        // Each restriction becomes its own paragraph with a bold heading. trim drops the trailing
        // line breaks left after the last paragraph.
        val restrictions = weightRestrictions.joinToString("") {
            String.format(Locale.getDefault(), "<p><b>%s</b>: %s</p>", it.heading, it.text)
        }
        binding.informationText.text = HtmlCompat.fromHtml(restrictions, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
    }

    fun setWeightSizes(selectedWeightIndex: Int, sizes: RealmList<ShippingProviderSize>) {
        // need to store a reference since we are using onProgressChanged to show weight and populate restrictions
        this.sizes = sizes

        binding.rangeBar.apply {
            val previousProgress = progress
            // One stop more than there are sizes, for the zero-weight position.
            max = sizes.size
            // If this equals the current progress, SeekBar fires no change, so the text and
            // restrictions are refreshed directly below.
            progress = selectedWeightIndex
            if (progress == previousProgress) onWeightProgressChanged(progress)
        }
    }

    fun setStepCount(count: Int) {
        binding.stepCounter.setCount(count)
    }
}
