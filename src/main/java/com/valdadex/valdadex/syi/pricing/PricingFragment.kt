/*
 * Drives a pricing form by observing a view model's LiveData and state flows, writing prices,
 * visibility, labels and Compose cards into the bound views, and sending user edits back as
 * pricing events. Each price input shows a formatted value from the view model and reports edits
 * through one of three listener lambdas. Each listener is detached while the field is rewritten so
 * the write is not reported back. The first exchange-rate emission for a view attaches the
 * currency exchange and the focus and clear handlers, guarded by an atomic flag that onDestroyView
 * resets. onViewCreated creates the amount watcher, then binds observers, then binds view event
 * listeners.
 */
package com.valdadex.valdadex.syi.pricing

import app.core.AmountTextWatcher
import app.core.CurrencyFormatter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import causes.CausesBottomSheet
import causes.ItemListingDetails
import causes.Link
import components.ValdadexCard
import valdadex.components.compose.ValdadexDivider
import components.ValdadexSyiListItem
import app.data.CurrencyExchange
import app.ui.binding.PricingFormBinding
import listing.error.ListingErrorPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pricingstate.BuyNowPriceChanged
import pricingstate.EndDateListener
import app.pricing.FocusChangedEvent
import pricingstate.LoadingState
import pricingstate.OfferValidityState
import pricingstate.OpeningBidChanged
import app.pricing.PriceClearEvent
import app.pricing.PricingEffect
import app.pricing.PricingState
import pricingstate.ReservePriceChanged
import app.pricing.TextClearEvent
import pricingstate.TextEntered
import app.pricing.TextInputChange
import app.pricing.TextValueClearEvent
import resources.R
import app.singlechoice.SingleChoiceListBottomSheet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * As the EndDateListener, it passes a selected end date straight to the view model in
 * onDateSelected.
 */
class PricingFragment :
    Hilt_PricingFragment(R.layout.syi_pricing_fragment),
    EndDateListener {

    /**
     * The delegate ties the binding to the current view, so it is only usable between
     * onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(PricingFormBinding::bind)
    /**
     * The viewModels delegate scopes the view model to this fragment, so it outlives view
     * recreation while the binding and the flags below do not.
     */
    private val viewModel by viewModels<SyiPricingViewModel>()

    /**
     * A new watcher is made for each view and dropped in onDestroyView, so none is kept past its
     * view's context.
     */
    private var currencyHelper: AmountTextWatcher? = null
    /**
     * Rewritten each time window insets are dispatched to the root view.
     */
    private var imeVisible = false

    // Currency exchange and listeners are attached to the price inputs only once per view.
    private val currencyExchangeApplied = AtomicBoolean()

    /**
     * These are kept as fields so the exact same instance can be removed and re-attached around
     * each programmatic write in bindViewModel.
     */
    private val openingBidListener: (String) -> Unit = { value ->
        viewModel.onPricingEvent(OpeningBidChanged(value))
    }

    private val buyNowListener: (String) -> Unit = { value ->
        viewModel.onPricingEvent(BuyNowPriceChanged(value))
    }

    private val reserveListener: (String) -> Unit = { value ->
        viewModel.onPricingEvent(ReservePriceChanged(value))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currencyHelper = null
        // Clearing the flag lets the next view's new inputs get their exchange rate and handlers
        // on the first emission they observe.
        currencyExchangeApplied.set(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currencyHelper = AmountTextWatcher(requireContext())
        bindViewModel()
        bindEventListeners()
    }

    private fun bindViewModel() {
        // listingType 0 shows only the opening bid, 1 shows both inputs, 2 shows only buy-now, and
        // any other value hides both.
        viewModel.stateFlow(PricingState::listingType).observe(viewLifecycleOwner) { listingType ->
            binding.openingBidInput.setVisibility(
                if (listingType == 0 || listingType == 1) View.VISIBLE else View.GONE,
            )
            binding.buyNowInput.setVisibility(
                if (listingType == 1 || listingType == 2) View.VISIBLE else View.GONE,
            )

            // Only type 1, where the auction bid and buy-now sit together, gets the "with auction"
            // label.
            val buyNowTitle = if (listingType != 1) {
                getString(R.string.syi_buy_now_price)
            } else {
                getString(R.string.syi_buy_now_price_with_auction)
            }
            binding.buyNowInput.setLabel(buyNowTitle)
        }
        // Every emission reformats the amount and replaces the field text, even if the user just
        // typed it.
        viewModel.getOpeningBid().observe(viewLifecycleOwner) { price ->
            binding.openingBidInput.apply {
                // Detach the listener so the programmatic update is not reported back.
                setOnValueChanged(null)
                textField.setText(CurrencyFormatter.formatAmount(price))
                setOnValueChanged(openingBidListener)
            }
        }
        viewModel.getBuyNowPrice().observe(viewLifecycleOwner) { price ->
            binding.buyNowInput.apply {
                setOnValueChanged(null)
                textField.setText(CurrencyFormatter.formatAmount(price))
                setOnValueChanged(buyNowListener)
            }
        }
        viewModel.getReservePrice().observe(viewLifecycleOwner) { price ->
            binding.reservePriceInput.apply {
                setOnValueChanged(null)
                textField.setText(CurrencyFormatter.formatAmount(price))
                setOnValueChanged(reserveListener)
            }
        }
        // Each fee summary emission is handed to the error presenter together with the host
        // activity.
        viewModel.getFeeSummary().observe(viewLifecycleOwner) { fees ->
            ListingErrorPresenter.showListingError(fees, activity as Activity)
        }
        // Each emission opens a new picker set to that time in milliseconds, under a fixed tag in
        // the child fragment manager.
        viewModel.getRefreshTrigger().observe(viewLifecycleOwner) { refreshTimeMs ->
            DateTimePickerSheet
                .newInstance(refreshTimeMs)
                .show(childFragmentManager, "DateTimePickerSheet")
        }
        // The emitted value is not used; each emission just shows a causes sheet.
        viewModel.getEndTime().observe(viewLifecycleOwner) {
            CausesBottomSheet.none().show(childFragmentManager, null)
        }
        viewModel.getFieldsEditable().observe(viewLifecycleOwner) { showFields ->
            binding.endDateInput.isVisible = showFields
        }
        // An active listing that is shown has its end date card hidden instead of drawn, and this
        // block never makes it visible again; otherwise the card is recomposed with the new text.
        viewModel.stateFlow(PricingState::endDateValue).observe(viewLifecycleOwner) { value ->
            if (viewModel.getState().isActive && viewModel.getState().isShown) {
                binding.endDateInput.isGone = true
            } else {
                binding.endDateInput.setContent {
                    renderEndDateCard(value)
                }
            }
        }
        viewModel.getCauseLive().observe(viewLifecycleOwner) {
            binding.causesView.setCause(it)
        }
        viewModel.stateFlow(PricingState::showVat).observe(viewLifecycleOwner) {
            binding.vatView.isGone = !it
        }
        viewModel.stateFlow(PricingState::vat).observe(viewLifecycleOwner) {
            binding.vatView.setContent {
                val vatValue = it
                renderVatSection(vatValue)
            }
        }
        // Unlike the observers above, this collects every full state in the view lifecycle scope,
        // redrawing the extras card and pushing sub-states to the reserve, causes, reference and
        // restart views.
        viewModel.states.onEach { state: PricingState ->
            binding.extrasDivider.isVisible = state.hasAuction
            binding.composeMiddle.setContent {
                renderExtrasSection(state)
            }

            binding.reservePriceInput.setState(state.reservePriceState)
            binding.causesView.isVisible = state.causes.isShown
            binding.textInput.setState(state.referenceState)

            binding.textValue.setState(state.restartDataState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // getAndSet returns the old value, so only the first rate per view gets past here; later
        // rates are ignored until onDestroyView clears the flag.
        viewModel.getExchangeRate().observe(viewLifecycleOwner) { exchangeRate: CurrencyExchange ->
            if (currencyExchangeApplied.getAndSet(true)) return@observe

            binding.openingBidInput.apply {
                setCurrencyExchange(exchangeRate)
                setOnValueChanged(openingBidListener)
                // A focus change on the opening bid becomes a TextInputChange event; other effects
                // are dropped.
                setEventListener { event: PricingEffect ->
                    if (event is FocusChangedEvent) {
                        viewModel.onPricingEvent(TextInputChange(event.value))
                    }
                }
            }
            binding.buyNowInput.apply {
                setCurrencyExchange(exchangeRate)
                setOnValueChanged(buyNowListener)
                setEventListener { event: PricingEffect ->
                    if (event is FocusChangedEvent) {
                        // A focus change on buy-now is reported as an OfferValidityState event.
                        viewModel.onPricingEvent(OfferValidityState(event.value))
                    }
                }
            }
            binding.reservePriceInput.apply {
                setCurrencyExchange(exchangeRate)
                setEventListener { event: PricingEffect ->
                    if (event is FocusChangedEvent) {
                        // On the reserve input, a focus change becomes a LoadingState event and a
                        // clear calls onReservedPriceChanged.
                        viewModel.onPricingEvent(LoadingState(event.value))
                    } else if (event is PriceClearEvent) {
                        viewModel.onReservedPriceChanged()
                    }
                }
                setOnValueChanged(reserveListener)
            }
        }
    }

    override fun onDateSelected(dateMillis: Long) {
        viewModel.onEndDateSelected(dateMillis)
    }

    /**
     * Runs once per view, after bindViewModel, with the binding's views in scope.
     */
    private fun bindEventListeners() = with(binding) {
        causesView.setEventListener {
            // Link toggles automatic restart and ItemListingDetails clears the reference; since
            // this when is a statement, any other event is ignored.
            when (it) {
                Link -> viewModel.onAutomaticRestartToggled()
                ItemListingDetails -> viewModel.clearReference()
            }
        }
        textInput.setEventListener {
            // A clear calls onReferenceChanged with no value, while entered text is passed on as
            // the new reference.
            when (it) {
                TextClearEvent -> viewModel.onReferenceChanged()
                is TextEntered -> viewModel.setReference(it.value)
            }
        }
        textValue.setEventListener {
            // Only the clear event does anything here; it asks the view model to refresh the
            // listing if it is active.
            if (it == TextValueClearEvent) {
                viewModel.refreshListingIfActive()
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
            view.applyWindowInsets(windowInsets)
        }
    }

    @Composable
    private fun renderEndDateCard(endDateValue: String) {
        ValdadexCard(
            content = {
                renderEndDateField(endDateValue)
            },
        )
    }

    @Composable
    private fun renderEndDateField(endDateValue: String) {
        // The row is clickable only if the state is shown when it composes; otherwise onClick is
        // null and it cannot be tapped.
        ValdadexSyiListItem(
            title = stringResource(R.string.syi_end_date),
            value = endDateValue,
            onClick = if (viewModel.getState().isShown) viewModel::onPickEndDate else null,
        )
    }

    @Composable
    private fun renderVatSection(vatValue: String) {
        ValdadexCard(
            content = {
                renderVatContent(vatValue)
            },
        )
    }

    @Composable
    private fun renderVatContent(vatValue: String) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The picker lists every CommissionRate display name with the current VAT text
            // checked, and the chosen name is mapped back through fromName.
            ValdadexSyiListItem(
                title = stringResource(R.string.syi_vat),
                value = vatValue,
                onClick = {
                    SingleChoiceListBottomSheet
                        .newInstance(
                            title = getString(R.string.syi_vat_picker_title),
                            items = ArrayList(CommissionRate.entries.map { it.displayName }),
                            checkedOption = vatValue,
                        )
                        .onListener { selectItem ->
                            viewModel.updateVatItem(
                                CommissionRate.fromName(selectItem),
                            )
                        }
                        .show(childFragmentManager, null)
                },
            )
            ValdadexDivider(
                Modifier.padding(horizontal = 16.dp),
            )
        }
    }

    @Composable
    private fun renderExtrasSection(state: PricingState) {
        ValdadexCard(
            content = {
                renderExtras(state)
            },
        )
    }

    @Composable
    private fun renderExtras(state: PricingState) {
        // Without an auction nothing is drawn, matching the extras divider that the state
        // collector hides in that case.
        if (state.hasAuction) {
            ValdadexSyiListItem(
                title = stringResource(R.string.syi_extras),
                value = if (state.selectedExtrasCount == 0) {
                    stringResource(R.string.syi_extras_none)
                } else {
                    pluralStringResource(
                        R.plurals.syi_extras_selected,
                        state.selectedExtrasCount,
                        state.selectedExtrasCount,
                    )
                },
                onClick = {
                    PricingExtrasBottomSheet
                        .newInstance()
                        .show(childFragmentManager, "PricingExtrasBottomSheet")
                },
            )
        }
    }

    // Only records whether the keyboard is shown; the insets are passed on unchanged.
    private fun View.applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The flag is true when the keyboard inset type is reported visible.
        imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        return windowInsets
    }
}
