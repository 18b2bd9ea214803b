/*
 * Shows a scrollable list of currency codes with one marked as selected, plus two optional
 * tappable lines about buying and selling currency. Each call to setSelectedCurrency rebuilds
 * every row from CurrencyCodes and submits it to RefinementAdapter. Every row takes whatever
 * currencyClickListener holds at that moment, so the listener must be set before that call.
 * showCurrencyInformation works separately and only touches the two information text views.
 */
package com.valdadex.valdadex.screens.settings.app.currency

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.CurrencyCodes
import app.extensions.makeBold
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.adapter.RefinementAdapter
import app.ui.binding.BigIconListBinding
import currency.ui.CurrencyFlagItem
import currency.ui.CurrencyItem
import currency.ui.CurrencyItemState

class CurrencyPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BigIconListBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = RefinementAdapter()
    /**
     * Read only inside setSelectedCurrency. Assigning it afterwards changes nothing in rows
     * already submitted until the list is rebuilt.
     */
    var currencyClickListener: ((String) -> Unit) ?= null
    init {
        orientation = VERTICAL
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    fun setSelectedCurrency(currency: String, hasCheckMark: Boolean = false) {

        adapter.submitItems(CurrencyCodes.instance.getAllCurrencies().map {
            // hasCheckMark picks the row type for the whole list. isSelected is true only where
            // the code equals currency: passing "EUR" selects the EUR row alone. A code not in the
            // list leaves no row selected.
            if (hasCheckMark)
                CurrencyItem(CurrencyItemState(title = it, isSelected = currency == it), currencyClickListener )
            else
                CurrencyFlagItem(CurrencyItemState(title = it, isSelected = currency == it), currencyClickListener)
        })
    }

    fun showCurrencyInformation(show: Boolean, onInfoBuyingClick: (() -> Unit), onInfoSellingClick: (() -> Unit)) {
        with(binding) {
            textCurrencyInformationBuying.isVisible = show
            textCurrencyInformationSelling.isVisible = show
            // When show is false the views are only hidden. Text and click actions set by an
            // earlier call stay attached.
            if(show) {
                val buyingString = resources.getString(R.string.buying_currency)
                val sellingString = resources.getString(R.string.selling_currency)
                val stayedSameString = resources.getString(R.string.stayed_the_same)

                textCurrencyInformationBuying.text = "$buyingString $stayedSameString"
                // Runs after the full text is assigned, so the shared "stayed the same" part is
                // handled within the combined string.
                textCurrencyInformationBuying.makeBold(stayedSameString)
                textCurrencyInformationBuying.setDebouncedClickAction { onInfoBuyingClick.invoke() }

                textCurrencyInformationSelling.text = "$sellingString $stayedSameString"
                textCurrencyInformationSelling.makeBold(stayedSameString)
                textCurrencyInformationSelling.setDebouncedClickAction { onInfoSellingClick.invoke() }
            }
        }
    }
}
