/*
 * Groupie row for choosing a currency, with a selectable background, a flag, a formatted name and
 * a checkmark for the current choice. Clicks pass the currency code to the optional callback.
 * Flags come from CurrencyFlagItem.flags, and the row identity and content rules mirror
 * CurrencyFlagItem, with the code as identity and the full state as content.
 */
package currency.ui

import android.view.View
import app.extensions.TextFormatUtils
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.resources2.CommonResourceIds
import app.resources2.ResourceIds2
import app.ui.binding.CurrencyItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Currency

class CurrencyItem(
    val state: CurrencyItemState,
    private val onClick: ((String) -> Unit)?,
) : BindableItem<CurrencyItemBinding>() {

    override fun bind(viewBinding: CurrencyItemBinding, position: Int) = with(viewBinding) {
        // Set on every bind because the binding, and with it the view, may be recycled from
        // another row.
        root.setSelectableBackground(true)
        root.setDebouncedClickAction {
            onClick?.invoke(
                state.currency,
            )
        }
        // Only currencies listed in CurrencyFlagItem.flags set a flag image and border; for any
        // other code the flag image is cleared and the border hidden.
        val flagData = CurrencyFlagItem.flags[state.currency]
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
        // Throws for a code that Currency does not recognize. The name follows the default locale.
        val displayName = Currency.getInstance(state.currency).displayName
        // Uses the same format and argument order as CurrencyFlagItem: the code, then the
        // capitalized display name.
        currencyName.text = root.context.getString(
            ResourceIds2.currencyFormat,
            state.currency,
            TextFormatUtils.uppercaseFirstChar(displayName),
        )
        // The selection is shown by hiding or showing the checkmark, unlike the checkbox in
        // CurrencyFlagItem.
        checkmark.visibility =
            if (state.checked) View.VISIBLE else View.GONE
    }

    override fun initializeViewBinding(view: View): CurrencyItemBinding {
        return CurrencyItemBinding.bind(view)
    }

    override fun getLayout(): Int = CommonResourceIds.currencyItemLayout

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // A change in checked alone makes the contents differ, so Groupie rebinds the row to
        // update the checkmark.
        return other is CurrencyItem && isSameAs(other) && state == other.state
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Matches on the code only, so states that differ only in checked refer to the same row.
        return other is CurrencyItem && state.currency == other.state.currency
    }
}
