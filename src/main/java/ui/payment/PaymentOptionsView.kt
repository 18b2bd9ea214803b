/*
 * Lays out payment method icons and free-text labels in a wrapping flex row, with a divider
 * between items in both directions. setPaymentOptions shows or hides each icon from the bound
 * grid, then rebuilds the text labels after them.
 */
package ui.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.payment.PaymentOptions
import app.resources2.R
import app.ui.binding.ImageGridBinding
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import drawables.DrawableLoader

class PaymentOptionsView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout, so the icons become its own children and labels added
     * later follow them.
     */
    private val binding: ImageGridBinding =
        ImageGridBinding.inflate(LayoutInflater.from(context), this)

    init {
        val drawableX = DrawableLoader.getDrawable(context, R.DrawableRefs.paymentOptionsDivider)
        setDividerDrawableVertical(drawableX)
        setDividerDrawableHorizontal(drawableX)
        showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
        showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
        // Wrapping lets items continue on a new line instead of squeezing into one.
        flexWrap = FlexWrap.WRAP
    }

    private fun updateLabels(text: List<String>) {
        // Remove the labels added by a previous call
        this.children.filterIsInstance<TextView>().toList().forEach {
            this.removeView(it)
        }
        // Empty strings are dropped, so text of ["Invoice", ""] yields one label.
        text.filter { it.isNotEmpty() }.forEach {
            // Inflating against this parent without attaching gives the label flex layout params,
            // and addView then appends it last.
            val tv = LayoutInflater.from(context)
                .inflate(R.CommonResourceIds.paymentOptionText, this, false) as TextView
            tv.text = it
            tv.setBackgroundResource(R.DrawableRefs.paymentOptionTextBackground)
            this.addView(tv)
        }
        requestLayout()
    }

    fun setPaymentOptions(options: PaymentOptions) {
        with(binding) {
            // isVisible = false means GONE, so a hidden icon takes no space in the row.
            swishPayment.isVisible = options.swish
            visaPayment.isVisible = options.visa
            mastercardPayment.isVisible = options.mastercardMaestro
            paypalPayment.isVisible = options.paypal
            googlePayment.isVisible = options.googlePay
            applePayment.isVisible = options.applePay
            klarnaPayment.isVisible = options.klarna
            trustlyPayment.isVisible = options.trustly
        }
        updateLabels(options.text)
    }
}
