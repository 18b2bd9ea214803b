/*
 * Shows the selling fees section of a listing flow and keeps it in step with the selling view
 * model. After the layout is inflated, the retry and reserved-price removal links are underlined
 * and their clicks are sent to the view model as events. Each slice of the publishing fees state
 * is then observed against the view lifecycle and mapped onto visibility and text. Commission data
 * fills the commission limits, the percentage and a notice that opens a web page when tapped.
 * Error messages from the view model appear as a dropdown notification.
 */
package com.valdadex.valdadex.syi.fees

import com.valdadex.valdadex.screens.ValdadexActivity
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valdadex.valdadex.databinding.SyiFeesFragmentBinding
import com.valdadex.valdadex.models.isFreeCommission
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.edit.SyiEditType
import app.core.FragmentUtils
import app.core.TimeFormatter
import dagger.hilt.android.AndroidEntryPoint
import ui.dropdown.NotificationDropdown
import app.extensions.makeBold
import app.extensions.setDebouncedClickAction
import app.listing2.ListingDraftSaver
import push.AppConfig
import resources.R
import app.listing.state.PublishingFeesState
import com.valdadex.valdadex.syi.fees.ReservedPriceRemoveClickAction
import com.valdadex.valdadex.syi.fees.RetryClickAction
import app.listing.state.SellingViewModel

@AndroidEntryPoint
class SyiFeesFragment : SyiFeesFragmentBase() {

    /**
     * Bound to the view returned by onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(SyiFeesFragmentBinding::bind)
    private val viewModel: SellingViewModel by viewModels()
    /**
     * Looked up from the fragment's host in onAttach and stays null until then.
     */
    private var sessionHelper: ListingDraftSaver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        sessionHelper = FragmentUtils.findFragmentHost(this, ListingDraftSaver::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false lets the fragment manager attach the view itself.
        return inflater.inflate(R.layout.syi_fees_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Debounced clicks only send events; the resulting state changes come back through the
        // observers below.
        binding.failedFetchingCommissionRetry.setDebouncedClickAction { viewModel.onEvent(RetryClickAction) }
        binding.textFeesReservedPriceRemove.setDebouncedClickAction { viewModel.onEvent(ReservedPriceRemoveClickAction) }

        // Assigning paintFlags replaces any flags already set on the text rather than adding the
        // underline to them.
        binding.failedFetchingCommissionRetry.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.textFeesReservedPriceRemove.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.textFeesRankUpRemove.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.textFeesHighlightRemove.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.feesSectionDivider.isVisible = true
        binding.syiFeesItemsSummary.isVisible = false

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.selectLiveData(PublishingFeesState::visible).observe(viewLifecycleOwner) { visible ->
            binding.root.isVisible = visible
        }

        viewModel.selectLiveData(PublishingFeesState::draftContent).observe(viewLifecycleOwner) { content ->
            val hasReserve = content?.isHasReserve ?: false
            binding.containerFeesExtras.isVisible = hasReserve
            binding.containerFeesReservedPrice.isVisible = hasReserve
        }

        // The remove actions are hidden while editing a published listing
        viewModel.selectLiveData(PublishingFeesState::type).observe(viewLifecycleOwner) {
            // True means hide: for ListingEdit all three remove links become invisible, and for
            // any other type they are shown.
            val gone = it == SyiEditType.ListingEdit
            binding.textFeesHighlightRemove.isVisible = gone == false
            binding.textFeesRankUpRemove.isVisible = gone == false
            binding.textFeesReservedPriceRemove.isVisible = gone == false
        }

        viewModel.selectLiveData(PublishingFeesState::iapPrices).observe(viewLifecycleOwner) { prices ->
            binding.textFeesHighlightPrice.text = prices?.priceOne()
            binding.textFeesRankUpPrice.text = prices?.priceTwo()
            binding.textFeesReservedPrice.text = prices?.priceThree()
        }

        viewModel.selectLiveData(PublishingFeesState::commissions).observe(viewLifecycleOwner) { commissions ->
            commissions ?: return@observe
            with(commissions) {
                // A categoryId of zero or below counts as no category, which selects the generic
                // explanation and a "-" percentage.
                val hasCategory = categoryId > 0
                val isFreeTariff = hasCategory && commissions.isFreeCommission()

                    // The failedFetchingCommission observer also sets this view's visibility, so
                    // whichever of the two emits last decides it.
                    binding.textFeesCommissionMinMax.isVisible = isFreeTariff.not()
                    binding.textFeesCommissionMinMax.text = if (hasCategory) {
                        getString(
                            R.string.fees_commission_restrictions_explanation,
                            TimeFormatter.formatNumberWithUnit(minFee.toInt()),
                            TimeFormatter.formatNumberWithUnit(maxFee.toInt())
                        )
                    } else {
                        getString(R.string.syi_fees_commission_10_explanation)
                    }

                    // Order matters: a free tariff wins over the category percentage, and "-" is
                    // used only when there is no category.
                    binding.textFeesPercentage.text = when {
                        isFreeTariff -> getString(R.string.syi_fees_commission_free)
                        hasCategory -> getString(
                            R.string.fees_commission_free_explanation, TimeFormatter.formatDecimal(
                                percentage
                            )
                        )

                        else -> {
                            "-"
                        }
                    }

                val unSoldMessage = unsoldMessage
                val moreInfo = getString(R.string.action_show_more)
                // A null message would appear as the word null in this text, but the view is
                // hidden in that case.
                val formatted = "$unSoldMessage $moreInfo"
                binding.textFeesPublishingFee.let {
                    it.isVisible = unsoldMessage != null
                    it.text = formatted
                    // Only the "show more" part is bolded, so the whole line still reads as one
                    // tappable notice.
                    it.makeBold(moreInfo)
                    // The click listener is set again on every emission, replacing the previous
                    // one.
                    it.setDebouncedClickAction {
                        ValdadexWebActivity.startWithBundle(
                            activity = requireActivity() as? ValdadexActivity,
                            titleRes = getString(R.string.title_fees_tariff),
                            url = AppConfig.WebLink.COMMISSION.url
                        )
                    }
                }
            }
        }

        viewModel.selectLiveData(PublishingFeesState::failedFetchingCommission).observe(viewLifecycleOwner) {
            // A failed fetch hides the limits text and shows the retry container; on success the
            // two swap back.
            binding.textFeesCommissionMinMax.isVisible = it.not()
            binding.containerFailedFetchingCommission.isVisible = it
        }

        viewModel.selectLiveData(PublishingFeesState::isLoadingCommission).observe(viewLifecycleOwner) {
            // The spinner and the retry link swap, so retry cannot be tapped while a load is
            // running.
            binding.commissionLoadingSpinner.isVisible = it
            binding.failedFetchingCommissionRetry.isVisible = it.not()
        }

        viewModel.selectLiveData(PublishingFeesState::showPublishingFeeInfo).observe(viewLifecycleOwner) {
            // This also controls the publishing fee text that the commissions observer toggles, so
            // the most recent emission wins.
            binding.textFeesPublishingFee.isVisible = it
            binding.dividerFeesPublishingFee.isVisible = it
        }

        viewModel.feesEvents.observe(viewLifecycleOwner) { message ->
            showError(message)
        }
    }

    private fun showError(message: String) {
        // The activity may be null if the fragment has detached, and it is passed as it is.
        NotificationDropdown.getInstance().showResWithText(
            R.string.error_title,
            message,
            activity
        )
    }
}
