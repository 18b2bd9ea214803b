/*
 * Shows the promo campaign header for the active listing draft. It observes the view model's
 * LiveData, and for each non-null draft it either fills in the campaign title, description and
 * image, or shows the promo code error when a code was entered but no campaign came back. The
 * three sections' visibility is recomputed at the end of every update, so a section from an
 * earlier draft state is hidden again when it no longer applies.
 */
package com.valdadex.valdadex.syi.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.device.DeviceDetails
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiDraftCampaignBinding
import com.valdadex.valdadex.models.drafts.DraftCampaign
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.util.RealmUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DraftCampaignFragment : Hilt_DraftCampaignFragment() {

    private val binding by viewBinding(SyiDraftCampaignBinding::bind)

    private val viewModel: DraftCampaignViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.syi_draft_campaign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is never touched without a view; null drafts are skipped and leave the current
        // content as it is.
        viewModel.draftLiveData.observe(viewLifecycleOwner) { draft ->
            draft?.let { setSuccessOrFailedMessage(draft) }
        }
    }

    private fun setSuccessOrFailedMessage(draft: ListingDraft) {
        // When RealmUtils.isValid rejects the draft, nothing is read from it and the previous UI
        // stays.
        if (!RealmUtils.isValid(draft)) return

        // draftContent is asserted non-null, so a draft without content throws here.
        val draftCampaign = draft.draftContent!!.campaign
        val isValidCampaign = draftCampaign != null
        // Example: campaign null, promoCodeEnabled true, promoCode "ABC" gives the error section;
        // with promoCode "" neither section is shown.
        val isFailedCampaign = !isValidCampaign && draft.draftContent!!.promoCodeEnabled &&
                !draft.draftContent!!.promoCode.isNullOrEmpty()

        if (isValidCampaign) {
            binding.title.text = draftCampaign?.name ?: getString(R.string.make_listing_extras_promo_title_fallback)
            binding.message.text = draftCampaign?.description
            loadCampaignImage(draftCampaign)
        }

        if (isFailedCampaign) {
            binding.campaignErrorText.text = draft.draftContent!!.promoCodeErrorMessage
        }

        // The image is shown only when a small URL exists, even on tablets, which load the large
        // one.
        binding.campaignImage.isVisible = isValidCampaign && draftCampaign?.image?.small != null
        binding.campaignMessage.isVisible = isValidCampaign
        binding.campaignError.isVisible = isFailedCampaign
    }

    private fun loadCampaignImage(draftCampaign: DraftCampaign?) {
        val isTablet = DeviceDetails.isTablet(binding.campaignImage.context)
        // Tablets get the large variant and other devices the small one; either may be null and is
        // still passed to Glide.
        val imageUrl = if (isTablet) draftCampaign?.image?.large else draftCampaign?.image?.small

        Glide.with(binding.campaignImage)
            .load(imageUrl)
            .transition(DrawableTransitionOptions().crossFade(750))
            .into(binding.campaignImage)
    }
}
