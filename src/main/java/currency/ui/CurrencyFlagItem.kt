/*
 * Groupie row showing one currency with its flag, capitalized display name and a checkbox, and
 * passing the currency code to the optional click callback. The companion's flags map is the flag
 * lookup shared with CurrencyItem. For diffing, the currency code is the row identity, and content
 * equality also compares the whole state, so a change in checked rebinds the row.
 */
package currency.ui

import android.view.View
import app.extensions.TextFormatUtils
import app.extensions.setDebouncedClickAction
import app.resources2.CommonResourceIds
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.ui.binding.CurrencyFlagItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Currency

class CurrencyFlagItem(
    val state: CurrencyItemState,
    private val onClick: ((String) -> Unit)?,
) : BindableItem<CurrencyFlagItemBinding>() {

    override fun bind(viewBinding: CurrencyFlagItemBinding, position: Int) = with(viewBinding) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency, and displayName follows the default locale.
        val displayName =
            Currency.getInstance(state.currency).displayName
        val uppercase =
            TextFormatUtils.uppercaseFirstChar(displayName)

        root.setDebouncedClickAction {
            onClick?.invoke(state.currency)
        }
        val flagData = flags[state.currency]
        // Both branches set the image and the border, so a recycled view never keeps the previous
        // row's flag.
        if (flagData != null) {
            flag.setImageResource(flagData.flagResId)
            flagBorder.visibility = if (flagData.hasBorder) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            flag.setImageDrawable(null)
            flagBorder.visibility = View.GONE
        }
        // The format receives the code first and the capitalized name second, for example "USD"
        // and the name returned for it.
        currencyText.text = root.context.getString(ResourceIds2.currencyFormat, state.currency, uppercase)
        checkbox.isChecked = state.checked
    }

    override fun initializeViewBinding(view: View): CurrencyFlagItemBinding {
        return CurrencyFlagItemBinding.bind(view)
    }

    override fun getLayout(): Int = CommonResourceIds.currencyFlagItemLayout

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Requires the same currency code first; equal states under different codes never count as
        // the same content.
        return other is CurrencyFlagItem && isSameAs(other) && state == other.state
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is CurrencyFlagItem && state.currency == other.state.currency
    }

    companion object {
        /**
         * Holds only seven codes, and JPY is the only one drawn with a border.
         */
        val flags = mapOf(
            "NOK" to FlagData(DrawableRefs.flagNok),
            "DKK" to FlagData(DrawableRefs.flagDkk),
            "USD" to FlagData(DrawableRefs.flagUsd),
            "GBP" to FlagData(DrawableRefs.flagGbp),
            "SEK" to FlagData(DrawableRefs.flagSek),
            "JPY" to FlagData(DrawableRefs.flagJpy, hasBorder = true),
            "EUR" to FlagData(DrawableRefs.flagEur),
        )

        /**
         * hasBorder defaults to false, so only entries that set it show the border view.
         */
        data class FlagData(val flagResId: Int, val hasBorder: Boolean = false)
    }
}
