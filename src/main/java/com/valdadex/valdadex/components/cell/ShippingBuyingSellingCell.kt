/*
 * A three-line shipping row. The first line shows a ships-from or ships-to label, or a default
 * label. The second shows the shipping text, optionally followed by a free-shipping condition. The
 * third is an underlined edit link with an enlarged tap area. setShippingMethod only forwards to
 * bindShipping, using highlight as the edit flag. The whole row is hidden when there is no
 * shipping text or shipping is disabled.
 */
package com.valdadex.valdadex.components.cell

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.extensions.hasLength
import app.extensions.setDebouncedClickAction
import app.extensions.setTouchDelegateForAncestor
import app.resources2.ResourceIds2
import app.ui.binding.ThreeTextBinding

class ShippingBuyingSellingCell @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrSet, defStyle) {
    /**
     * Inflates the three text views and attaches them to this layout.
     */
    private val binding = ThreeTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows the chosen shipping text under the default label; the edit link shows while
     * [highlight] is set (the seller may still change it). For several items the caller passes
     * the combined price, so [isMultiple] needs nothing more here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setShippingMethod(
        shipping: String?,
        isMultiple: Boolean = false,
        highlight: Boolean = false,
        onEdit: (() -> Unit)? = null,
    ) = bindShipping(shipping, editShippingMethod = highlight, editShippingHandler = onEdit)

    fun bindShipping(
        shipping: String?,
        shipDisabled: Boolean = false,
        shippingFreeIf: String? = null,
        fromCountry: String? = null,
        toCountry: String? = null,
        editShippingMethod: Boolean = false,
        editShippingHandler: (() -> Unit)? = null,
    ) {
        // A null shipping value or disabled shipping hides the entire row, even though the texts
        // below are still filled.
        visibility = if (shipping != null && !shipDisabled) VISIBLE else GONE
        // Worked cases: shipping "A" with shippingFreeIf "B" gives "A" and "B" on two lines, "A"
        // alone gives "A", and a null shipping value gives only "B".
        binding.secondText.text = when {
            shipping == null -> shippingFreeIf
            shippingFreeIf != null -> "$shipping\n$shippingFreeIf"
            else -> shipping
        }
        // fromCountry takes priority, so toCountry is used only when fromCountry has no length.
        binding.firstText.text = when {
            fromCountry.hasLength() -> resources.getString(ResourceIds2.shipsFromCountry, fromCountry)
            toCountry.hasLength() -> resources.getString(ResourceIds2.shipsToCountry, toCountry)
            else -> resources.getString(ResourceIds2.shippingDefault)
        }
        // The edit link is visible only when editing is enabled and a handler is given. The
        // remaining setup also runs only in that case.
        binding.thirdText.isVisible = editShippingMethod && editShippingHandler != null
        if (!editShippingMethod) return

        if (editShippingHandler == null) return
        // OR-ing in the underline flag keeps the link's other paint flags.
        binding.thirdText.paintFlags = binding.thirdText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (binding.thirdText.parent as ViewGroup).let { parent ->
            binding.thirdText.setTouchDelegateForAncestor(parent)
        }
        // The click action is debounced, so rapid repeated taps do not call the handler again and
        // again.
        binding.thirdText.setDebouncedClickAction { editShippingHandler() }
    }
}
