/*
 * Edits the price range of a stored search: on start it loads the search named by the saved-state
 * id, closing if the id or search is missing, and shows its range on the range bar and in two text
 * fields. Min and max text edits are parsed, converted and clamped into priceRange and move the
 * bar, while bar changes go through applyPriceRange, which rewrites the texts. After a typed
 * value, ignoreUpd makes the next applyPriceRange call skip its update. On stop or confirm an
 * unchanged range only navigates back; otherwise the new range is written to Realm and the screen
 * closes.
 */
package app.fragments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.core.CurrencyFormatter
import app.events.DisposableBag
import app.events.call
import app.data.CurrencyRepository
import app.prefs.copyToRealmOrNull
import io.realm.kotlin.Realm
import app.realm.util.safeWrite
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.valdadexSearchFromSearchId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import range.ValueRange
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class SearchFilterViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    textResources: TextResources,
    currencyRepository: CurrencyRepository,
    private val realm: Realm
) : ScreenPresenter<RefinePriceState>(
    RefinePriceState(textResources.getString(R.ResourceIds2.r5)),
) {
    private val disposeBag = DisposableBag()
    /**
     * Set by the text handlers when they store a value off the outer bound; the next
     * applyPriceRange call then only clears it instead of replacing priceRange and both texts.
     */
    private var ignoreUpd = false
    private var search: ValdadexSearch? = null

    private val searchId = savedStateHandle.get<String?>("arg_search_id")

    /**
     * Range as loaded; onStop compares it with priceRange to decide whether a write is needed.
     */
    private var savedPriceRange: ValueRange = ValueRange.defaultRange()
    private var priceRange: ValueRange = ValueRange.defaultRange()

    init {
        loadSearch()

        viewModelScope.launch {
            collectAndSetState(currencyRepository.observeCurrencies().distinctUntilChanged()) { currency ->
                copy(currency = CurrencyFormatter.displayCurrency(currency))
            }
        }
    }

    override fun onConfirm() = onStop()

    override fun onStop() {
        if (savedPriceRange == priceRange) {
            mainStore.navigateBack()
            return
        }

        // The write is launched without waiting, and closeEvent fires straight after, so closing
        // does not wait for the write. If copyToRealmOrNull yields null, no range is stored.
        viewModelScope.launch {
            safeWrite(realm) {
                val s = copyToRealmOrNull(search)
                s?.transientSearchParams?.setPriceRange(this, priceRange)
            }
        }

        disposeBag.call()
        closeEvent.call()
    }

    fun getDisposeBag() = disposeBag

    fun handleEvent(event: RefinePriceBase): Job =
        when (event) {
            is PriceRangeChangedEvent -> applyPriceRange(event.range)
            is MinPriceChangedEvent -> updateMinPrice(event.value)
            is MaxPriceChangedEvent -> updateMaxPrice(event.value)
        }

    private fun updateMinPrice(value: String) = viewModelScope.launch {
        when {
            (value.isEmpty() && state.data.fromText != value) -> {
                priceRange = ValueRange(
                    start = 0,
                    end = priceRange.end
                )
                launchSetState { copy(rangeBarPrice = priceRange) }
            }

            (value == state.data.fromText) -> return@launch
            else -> {
                val i = value.toIntOrNull() ?: return@launch

                // Adds one whenever conversion changes the amount: if convertIntAmount(25) gives
                // 12, converted is 13; if it returns 25, it stays 25.
                val converted = CurrencyFormatter.convertIntAmount(i).let {
                    if (i != it) it + 1 else it
                }

                // Non-positive input gives 0, a value above the current end is pinned to it (end
                // 300, converted 450 gives 300), and anything else below 2 becomes 1.
                val start = when {
                    i <= 0 -> 0
                    converted > priceRange.end -> priceRange.end
                    converted <= 1 -> 1
                    else -> converted
                }

                // Only a start of 0 leaves the next bar callback free to rewrite the texts.
                ignoreUpd = start != 0

                priceRange = ValueRange(
                    start = start,
                    end = priceRange.end
                )

                launchSetState { copy(rangeBarPrice = priceRange) }
            }
        }
    }

    private fun applyPriceRange(range: ValueRange) = viewModelScope.launch {
        if (ignoreUpd) {
            ignoreUpd = false
        } else {
            priceRange = range

            // The bounds 0 and 5000 show as empty text, so a field is blank at either limit.
            val start = when (range.start) {
                0 -> ""

                else -> CurrencyFormatter.formatConverted(range.start)
            }

            val end = when (range.end) {
                5000 -> ""
                else -> CurrencyFormatter.formatConverted(range.end)
            }

            launchSetState {
                copy(
                    data = RefinePriceData(
                        fromText = start,
                        toText = end,
                        increment = data.increment + 1,
                    ),
                )
            }
        }
    }

    private fun updateMaxPrice(value: String) = viewModelScope.launch {
        when {
            (value.isEmpty() && state.data.toText != value) -> {
                priceRange = ValueRange(priceRange.start, 5000)
                launchSetState { copy(rangeBarPrice = priceRange) }
            }

            (value == state.data.toText) -> return@launch
            else -> {
                // Non-numeric max text resets the end to the 5000 bound, whereas the min field
                // ignores such input.
                val i = value.toIntOrNull() ?: run {
                    priceRange = ValueRange(priceRange.start, 5000)
                    launchSetState { copy(rangeBarPrice = priceRange) }
                    return@launch
                }

                val converted = CurrencyFormatter.convertIntAmount(i).let {
                    if (i != it) it + 1 else it
                }

                // With start 200, converted 150 gives 200 and converted 6000 gives 5000.
                val end = when {
                    converted >= 5000 -> 5000
                    converted < priceRange.start -> priceRange.start
                    converted <= 1 -> 1
                    else -> converted
                }

                // Only an end at 5000 leaves the next bar callback free to rewrite the texts.
                ignoreUpd = end != 5000
                priceRange = ValueRange(priceRange.start, end)
                launchSetState { copy(rangeBarPrice = priceRange) }
            }
        }
    }

    private fun loadSearch() = viewModelScope.launch {
        when {
            // A missing id or an unknown search closes the screen at once.
            searchId.isNullOrEmpty() -> closeEvent.call()
            else -> {
                search = realm.valdadexSearchFromSearchId(searchId)
                when (search) {
                    null -> closeEvent.call()
                    else -> {
                        savedPriceRange = ValueRange.defaultRange().apply {
                            val s = search?.transientSearchParams?.priceRange

                            // A missing stored start or end is passed to setRange as -1.
                            setRange(s?.start ?: -1, s?.end ?: -1)
                        }

                        launchSetState { copy(rangeBarPrice = savedPriceRange) }
                        // Also sets priceRange to the saved range and fills the texts, since
                        // ignoreUpd starts false, so onStop sees no change until the user edits.
                        applyPriceRange(savedPriceRange)
                    }
                }
            }
        }
    }
}
