/*
 * Shows the listing fees screen: the fees for each selected extra, totals for the sold and unsold
 * cases, the commission terms and an optional payment notice. FeesViewModel is obtained in
 * onViewCreated and exposes LiveData streams that each drive one area of the binding. Observers
 * are tied to viewLifecycleOwner, so they stop when the view is destroyed. Taps on the notice or
 * the commission link open ValdadexWebActivity. A failed fetch shows a dialog that either retries
 * through the view model or asks the host ActivityListener to close and save.
 */
package com.valdadex.valdadex.syi.fees

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiFeesFragmentBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.ActivityListener
import com.valdadex.valdadex.util.RealmUtils
import app.extensions.toColorHex
import com.valdadex.valdadex.util.findListenerOrThrow

/**
 * Holds no data of its own; every value shown comes from FeesViewModel or from string resources.
 */
class FeesFragment : Fragment() {
    private val binding by viewBinding(SyiFeesFragmentBinding::bind)

    private lateinit var feesViewModel: FeesViewModel
    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated, so it is ready
     * before any dialog callback can use it.
     */
    private lateinit var activityListener: ActivityListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.syi_fees_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The colour resource is converted by toColorHex and placed into the notice's format
        // placeholder. The result is then parsed as HTML, so the markup in the string resource
        // decides how the colour is applied.
        val primaryColor = R.color.appDefinedPrimaryDarkMode.toColorHex(requireContext())
        val formattedNotice = getString(R.string.syi_valdadex_payment_notice)
        val formattedHtml = String.format(formattedNotice, primaryColor)
        binding.paymentNotice.text = HtmlCompat.fromHtml(formattedHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)


        // ViewModelProvider is scoped to this fragment, so the same view model and its fetched
        // data survive configuration changes.
        feesViewModel = getViewModel()

        feesViewModel.fetchErrorLiveData.observe(viewLifecycleOwner) { wasError ->
            if (wasError) showErrorDialog()
        }

        feesViewModel.sellingConditionsClickListener.observe(viewLifecycleOwner) {
            showSellingConditions()
        }

        // feesTitleGroup is also set by onDraftChanged, so whichever of the two streams emits last
        // decides its visibility.
        feesViewModel.atleastOneExtra.observe(viewLifecycleOwner) { visible ->
            binding.feesTitleGroup.visibility = if (visible) View.VISIBLE else View.GONE
        }

        feesViewModel.boostPricesLiveData.observe(viewLifecycleOwner) { prices ->
            if (!RealmUtils.isValid(prices)) return@observe
            binding.apply {
                feesExtrasEndtimeValue.text = getString(R.string.syi_money, prices.customEndDate)
                feesExtrasHighliteValue.text = getString(R.string.syi_money, prices.highlight)
                feesExtrasRankupValue.text = getString(R.string.syi_money, prices.promoted)
                feesExtrasReserveValue.text = getString(R.string.syi_money, prices.reservePrice)
            }
        }

        feesViewModel.draftLiveData.observe(viewLifecycleOwner) { draft ->
            onDraftChanged(draft)
        }

        feesViewModel.showPaymentNotice.observe(viewLifecycleOwner) { show ->
            binding.whiteSpaceBottom.visibility = if (!show) View.VISIBLE else View.GONE
            binding.whiteSpaceBottom2.visibility = if (show) View.VISIBLE else View.GONE
            binding.paymentNoticeContainer.visibility = if (show) View.VISIBLE else View.GONE
        }

        feesViewModel.sumExtras.observe(viewLifecycleOwner) { sumExtras ->
            binding.feesIfNotSoldTotalValue.text = if (sumExtras > 0) (getString(R.string.syi_unsold_total_with_extras, sumExtras)) else ("0 kr")
            binding.feesIfSoldTotalValue.text = if (sumExtras > 0) (getString(R.string.syi_sold_total_with_extras, sumExtras)) else (getString(R.string.syi_sold_total_with_no_extras))
        }

        feesViewModel.commissionLiveData.observe(viewLifecycleOwner) { commissionModel ->
            binding.feesIfSoldSubLabel.text = commissionModel.run { getString(R.string.syi_commission, minFee, maxFee) }
            binding.feesIfSoldValue.text = commissionModel.run { getString(R.string.percentage_without_decimals, percentage) }
            // Rebuilds the unsold sub-label on every emission, replacing any earlier span.
            addCommissionReadMoreClickableSpan(commissionModel.unsoldMessage)
        }

        binding.paymentNoticeContainer.setOnClickListener {
            feesViewModel.onSellingConditionsClick()
        }

        setUnsoldLabelText()
    }

    private fun onDraftChanged(draft: ListingDraft?) {
        // An invalid or null draft gives null content, so every flag below is false and all extra
        // rows and the title are hidden.
        val draftContent = if (RealmUtils.isValid(draft)) draft?.draftContent else null
        val endHour = draftContent?.hasEndHour == true
        val highlighted = draftContent?.highlighted == true
        val promoted = draftContent?.promoted == true
        val hasReserve = draftContent?.isHasReserve == true
        binding.feesTitleGroup.visibility = if (endHour || highlighted || promoted || hasReserve) View.VISIBLE else View.GONE
        binding.feesExtrasEndtimeGroup.visibility = if (endHour) View.VISIBLE else View.GONE
        binding.feesExtrasHighliteGroup.visibility = if (highlighted) View.VISIBLE else View.GONE
        binding.feesExtrasRankupGroup.visibility = if (promoted) View.VISIBLE else View.GONE
        binding.feesExtrasReserveGroup.visibility = if (hasReserve) View.VISIBLE else View.GONE
    }

    /**
     * Appends the read-more text to unsoldMessage and makes only the appended part clickable and
     * coloured.
     */
    private fun addCommissionReadMoreClickableSpan(unsoldMessage: String) {
        val appendString = " ${getString(R.string.read_more_here)}"
        val str = unsoldMessage + appendString

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ValdadexWebActivity.show(
                    SC.astActivity(activity),
                    getString(R.string.syi_selling_conditions),
                    ConfigManager.Links.COMMISSION.link
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super applies the link styling; turning the underline off afterwards leaves only
                // the colour.
                ds.isUnderlineText = false
            }
        }

        // For example, a 30-character message followed by a 10-character suffix (its leading space
        // included) gives the range 30 to 40, so the space is part of the link.
        val onClickStartIndex = unsoldMessage.length
        val onClickEndIndex = str.length

        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        binding.feesIfNotSoldSubLabel.movementMethod = LinkMovementMethod.getInstance()

        with(binding.feesIfNotSoldSubLabel) {
            val ss = SpannableString(str).apply {
                setSpan(clickableSpan, onClickStartIndex, onClickEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(ForegroundColorSpan(this@FeesFragment.resources.getColor(R.color.appDefinedPrimaryDarkMode, this@FeesFragment.context?.theme)), onClickStartIndex, onClickEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text = ss
        }
    }

    private fun showSellingConditions() {
        // The cast assumes the host activity is a RoamActivity.
        ValdadexWebActivity.showNoAuth(
            activity as RoamActivity,
            R.string.syi_selling_conditions,
            ConfigManager.Links.BRAINTREE_CONDITIONS.link
        )
    }

    private fun setUnsoldLabelText() {
        val labelText = getString(R.string.syi_fee_not_sold_label)
        // Colours a fixed character range of the label text
        val labelSpan = SpannableString(labelText).apply {
            setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.appTextDanger, context?.theme)),
                20,
                25,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.feesIfNotSoldLabel.text = labelSpan
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the host callback through findListenerOrThrow as soon as the fragment is
        // attached.
        activityListener = findListenerOrThrow(ActivityListener::class.java)
    }

    private fun getViewModel() = ViewModelProvider(this).get(FeesViewModel::class.java)

    private fun showErrorDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.oh_no))
            .setMessage(getString(R.string.error_message_prices_commission))
            .setNegativeButton(getString(R.string.misc_cancel)) { dialog, _ ->
                dialog.dismiss()
                // Cancelling closes the dialog and hands control to the host to close and save.
                activityListener.onCloseAndSave()
            }
            .setPositiveButton(getString(R.string.try_again)) { _, _ ->
                feesViewModel.fetchCommission()
            }
            .show()
    }
}
