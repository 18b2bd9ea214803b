/*
 * Runs the listing editor's price section by wiring PricingViewModel to the syi_pricing_fragment
 * views. onViewCreated builds four handlers for opening bid, buy-now, reserve and end time, then
 * subscribes each view-model stream to a view property or a handler method. View clicks only call
 * the view model. Any visible change comes back through those subscriptions, and several of them
 * also write the shown value to the draft through the save…ToDraft calls. Every subscription uses
 * viewLifecycleOwner, so a recreated view starts over with fresh handlers and observers.
 */
package com.valdadex.valdadex.syi.pricing

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiPricingFragmentBinding
import com.valdadex.valdadex.screens.makelisting.components.DraftInfoDialog
import com.valdadex.valdadex.syi.errormessages.showError
import com.valdadex.valdadex.syi.pricing.causes.CauseInfoEvent
import com.valdadex.valdadex.syi.pricing.causes.ClearCausesEvent
import com.valdadex.valdadex.syi.pricing.causes.CloseCausesEvent
import com.valdadex.valdadex.syi.pricing.causes.PickOrganisationEvent
import com.valdadex.valdadex.syi.pricing.causes.TorleVikSheet
import com.valdadex.valdadex.util.AmountInputFieldFormatter
import com.valdadex.valdadex.util.extensions.afterTextChanged
import dagger.hilt.android.AndroidEntryPoint

/**
 * The editor's price section (this version's PricingFragment, which the Hilt holder registers; the
 * PricingFragment.kt beside it is another version's and stays out of the build). It joins
 * PricingViewModel to syi_pricing_fragment through the opening bid, buy-now, reserve and end
 * time handlers; the prices the user enters are written to the active draft.
 */
@AndroidEntryPoint
class PricingFragment : Hilt_PricingFragment(R.layout.syi_pricing_fragment) {

    /**
     * Bound to the fragment's view, so it is only read inside onViewCreated and the callbacks
     * registered there.
     */
    private val binding by viewBinding(SyiPricingFragmentBinding::bind)
    /**
     * Scoped to the fragment rather than its view, so the same instance and its current values
     * survive view recreation and are re-delivered to the new observers.
     */
    private val viewModel by viewModels<PricingViewModel>()

    /**
     * Observes with the view lifecycle, so observers are removed when the view is destroyed and
     * are not stacked up when it is recreated.
     */
    private fun <T> LiveData<T>.bind(block: (T) -> Unit) = observe(viewLifecycleOwner) { block(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers hold this view's binding, which is why they are rebuilt on every view
        // creation instead of being kept as fields.
        val startingBid = StartingBidUiHandler(binding, viewModel)
        val buyNow = BuyNowUiHandler(binding, viewModel)
        val reserve = ReservePriceUiHandler(binding, viewModel)
        val dateTime = DateTimeUiHandler(binding, viewModel, childFragmentManager)
        // Each amount field gets its own formatter instance.
        startingBid.init(AmountInputFieldFormatter(context))
        buyNow.init(AmountInputFieldFormatter(context))
        reserve.init(AmountInputFieldFormatter(context))
        // The buy-now price is written as it is typed; the opening bid when its field is left.
        binding.buyNowPriceInput.afterTextChanged { viewModel.saveBuyNowPriceToDraft(it) }

        // One auction flag drives all three price rows together, so the opening bid, buy-now and
        // reserve rows never disagree about the listing type.
        viewModel.isAuction.bind {
            startingBid.showOpeningBidRow(it)
            buyNow.setIsAuction(it)
            reserve.setIsAuction(it)
        }
        viewModel.onShowOpeningBidInput.bind(startingBid::showOpeningBidInput)
        // Each emitted opening bid is both shown and saved. For example, an emitted "150" is
        // written to the draft even when the field already shows "150" and its text is left
        // untouched.
        viewModel.openingBidValue.bind {
            binding.openingBidInput.setTextIfChanged(it)
            viewModel.saveOpeningPriceToDraft(it)
        }
        viewModel.onShowBuyNowInput.bind(buyNow::showBuyNowInput)
        viewModel.buyNowValue.bind { binding.buyNowPriceInput.setTextIfChanged(it) }
        viewModel.onShowReservationPriceInput.bind(reserve::showReservePriceInput)
        viewModel.reservePriceValue.bind { binding.rezInput.setTextIfChanged(it) }
        viewModel.onShowClearReservationPrice.bind(reserve::onShowClearReservationPriceButton)
        viewModel.reservationPriceTitle.bind { binding.rezCoverTitle.text = it }
        viewModel.reservationPriceLeftTitle.bind { binding.rezTitleLeft.text = it }
        viewModel.onShowEndDate.bind { binding.auctionEndGroup.isVisible = it }
        viewModel.endDate.bind { binding.auctionEndValue.text = it }
        viewModel.onShowEndHourInput.bind { binding.endHourGroup.isVisible = it }
        viewModel.onCoverEndHour.bind { binding.endTimeOverlay.isVisible = it }
        viewModel.chooseEndTitle.bind { binding.endingHourTitle.text = it }
        // The chosen end hour is displayed and saved on every emission, so the draft follows
        // whatever the view model last picked.
        viewModel.endHourValue.bind {
            binding.endTimeChosenValue.text = it
            viewModel.saveEndHourToDraft(it)
        }
        viewModel.progressBar.bind { binding.progressBar.isVisible = it }
        viewModel.onCauseEnabled.bind { binding.causeBg.isVisible = it; binding.causeNewsTitle.isVisible = it }
        viewModel.onShowCause.bind { binding.causeGroup.isVisible = it }
        viewModel.causeValue.bind { binding.causesView.cause = it }

        // These streams are used only as signals; the emitted value is ignored and the matching
        // handler action runs.
        viewModel.onCustomStartBidButtonClickListener.observe(viewLifecycleOwner) { startingBid.onSelectCustomStartingBid() }
        viewModel.onBuyNowClickListener.observe(viewLifecycleOwner) { buyNow.onBuyNowClick() }
        viewModel.onBuyNowClearClickListener.observe(viewLifecycleOwner) { buyNow.onClear() }
        viewModel.onReservePriceClickListener.observe(viewLifecycleOwner) { reserve.onReservePriceClicked() }
        viewModel.onClearReservePriceListener.observe(viewLifecycleOwner) { reserve.onReservePriceCleared() }
        // Clearing resets the hour views and also writes an empty hour to the draft, so a cleared
        // hour does not linger in the saved listing.
        viewModel.onClearEndHourListener.observe(viewLifecycleOwner) {
            dateTime.onClearEndHour()
            viewModel.saveEndHourToDraft("")
        }
        viewModel.pickEndDateOpenListener.bind { dateTime.openDatePicker(it) }
        // A null hour reaches the picker as an empty string.
        viewModel.pickEndHourOpenListener.bind { dateTime.openHourPicker(it.orEmpty()) }
        viewModel.onInfoClick.bind { DraftInfoDialog.showForInfoSet(activity, it) }
        viewModel.errorMessage.bind { it.showError(requireActivity()) }

        // Click handlers only report intent to the view model; the resulting visibility and text
        // changes arrive through the observers above.
        with(binding) {
            openingBidOneKrBtn.setOnClickListener { viewModel.onSelectStartingBidOneSekClick() }
            openingBidCustomPriceBtn.setOnClickListener { viewModel.onCustomStartBidButtonClick() }
            buyNowAddTitle.setOnClickListener { viewModel.onBuyNowClick() }
            buyNowClearIcon.setOnClickListener { viewModel.onClearBuyNow() }
            rezCoverTitle.setOnClickListener { viewModel.onEditReservePrice() }
            rezClearIcon.setOnClickListener { viewModel.onClearReservePrice() }
            auctionEndValue.setOnClickListener { viewModel.onPickEndDate() }
            // The title and the chosen value both open the same hour picker.
            endingHourTitle.setOnClickListener { viewModel.onPickEndHour() }
            endTimeChosenValue.setOnClickListener { viewModel.onPickEndHour() }
            endTimeClearIcon.setOnClickListener { viewModel.onClearEndHour() }
            endTimeInfoIcon.setOnClickListener { viewModel.onShowEndTimeInfo() }
            rezInfoIcon.setOnClickListener { viewModel.onShowReserveInfo() }
            buyNowInfoIcon.setOnClickListener { viewModel.onShowBuyNowInfo() }
            causeInfoIcon.setOnClickListener { viewModel.onShowCausesInfo() }
            causeNewsTitle.setOnClickListener { viewModel.onAddCauseClick() }
            // Three cause events go back to the view model. Picking an organisation instead opens
            // TorleVikSheet in this fragment's child manager, with no tag.
            causesView.eventListener = {
                when (it) {
                    ClearCausesEvent -> viewModel.onClearCause()
                    CloseCausesEvent -> viewModel.onCloseCause()
                    CauseInfoEvent -> viewModel.onShowCausesInfo()
                    PickOrganisationEvent -> TorleVikSheet.newInstance().show(childFragmentManager, null)
                }
            }
        }
    }

    /**
     * Replaces the text only when it differs. This avoids resetting a field the user is typing in,
     * since setText also moves the cursor.
     */
    private fun android.widget.EditText.setTextIfChanged(value: String) {
        if (text.toString() != value) setText(value)
    }
}
