/*
 * Shows a seller summary card for one item listing: alias, shop tag, review count, star rating
 * with town, hero image, favourite and ask-seller actions, an optional campaign banner, and a
 * four-column grid of the seller's other listings. showSellerCard places the fragment with the
 * listing id, seller id and preview flag as arguments. Once the view exists, the fragment observes
 * parts of SellerCardViewModel state. The paged list feeds the adapter, and changes to
 * itemListingIncrement or sellerIncrement make it re-read the current listing or seller. One-shot
 * events from the view model open the login activity or one of two ask-seller dialogs, and binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.valdadex.valdadex.screens.listing.sellercard

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentSellerCardBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ItemListingCampaign
import com.valdadex.valdadex.models.item.PagedList
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.campaign.CampaignFragment
import com.valdadex.valdadex.screens.listing.AskSellerDialog
import com.valdadex.valdadex.screens.listing.AskSellerDialogOld
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toDp
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SellerCardFragment : Hilt_SellerCardFragment() {

    companion object {

        const val TAG = "SELLER_CARD_FRAGMENT"
        /**
         * One decimal in the default locale, so a rating of 4.67 shows as "4.7", with a comma as
         * the decimal separator in some locales.
         */
        const val RATING_FORMAT = "%.1f"

        /**
         * Argument keys written by showSellerCard.
         */
        const val KEY_ITEM_LISTING_ID = "KEY_ITEM_LISTING_ID"
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"

        @JvmStatic
        fun showSellerCard(
            supportFragmentManager: FragmentManager,
            itemListing: ItemListing,
            isPreview: Boolean = false
        ) {
            // Uses add, so the card is put into R.id.seller_card without removing any fragment
            // already there.
            supportFragmentManager.commit {
                val bundle = Bundle()
                bundle.putInt(KEY_ITEM_LISTING_ID, itemListing.id)
                // A listing with no seller stores -1 as the user id.
                bundle.putInt(KEY_USER_ID, itemListing.seller?.id ?: -1)
                bundle.putBoolean(KEY_IS_PREVIEW, isPreview)

                add(R.id.seller_card, SellerCardFragment::class.java, bundle)
            }
        }
    }

    @Inject
    lateinit var accountManager: AccountManager

    private val viewModel: SellerCardViewModel by viewModels()

    @Inject
    lateinit var configurationManager: ConfigurationManager

    /**
     * Refreshed from state on every setItemListing; the click lambdas read this field when they
     * run, not when they were created.
     */
    private var isPreview = false

    private var _binding: FragmentSellerCardBinding? = null
    /**
     * Throws if used before onCreateView or after _binding is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated, so it is null before that and the listing callbacks skip it
     * through the safe calls.
     */
    private var adapter: SellerCardItemListingsAdapter? = null
    /**
     * Once this holds a non-empty campaign, setCampaign ignores every later value.
     */
    private var campaign: ItemListingCampaign? = null

    /**
     * Puts the spacing_4dp gap on both sides of each grid cell, so neighbouring cells end up two
     * gaps apart. The dimension is looked up again for every item.
     */
    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val gap = resources.getDimensionPixelSize(R.dimen.spacing_4dp)
            outRect.left = gap
            outRect.right = gap
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSellerCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both callbacks cast the host activity to RoamActivity, so the fragment must be hosted by
        // one.
        adapter = SellerCardItemListingsAdapter(
            openProfileClickListener = openProfileClickListener,
            itemClickListener = {
                ItemListingActivity.show(
                    activity = activity as RoamActivity,
                    itemListing = it,
                    source = ItemListingSource.SELLER_ITEMS
                )
            }
        )

        binding.sellerItemsRecycler.addItemDecoration(decoration)
        // Four columns; the decoration above adds the horizontal spacing between them.
        binding.sellerItemsRecycler.layoutManager = GridLayoutManager(context, 4)
        binding.sellerItemsRecycler.adapter = adapter

        addObservers()
    }

    private fun addObservers() {
        // All observers use viewLifecycleOwner, so they stop at onDestroyView before binding is
        // cleared.
        viewModel.selectObserve(SellerCardState::pagedList).observe(viewLifecycleOwner, ::setSellerListings)
        // The emitted counter is ignored; the handler reads the latest itemListing from
        // currentState.
        viewModel.selectObserve(SellerCardState::itemListingIncrement).observe(viewLifecycleOwner) {
            setItemListing(viewModel.currentState().itemListing)
        }
        viewModel.selectObserve(SellerCardState::sellerIncrement).observe(viewLifecycleOwner) {
            setSeller(viewModel.currentState().seller)
        }

        // These one-shot events are bound to the view's lifecycle.
        viewModel.openLoginDialog.observe(viewLifecycleOwner, ::openLoginDialog)
        viewModel.openAskSellerDialog.observe(viewLifecycleOwner, ::openAskSeller)

        viewModel.openOldAskSellerDialog.observe(viewLifecycleOwner, ::openOldAskSeller)
    }

    /**
     * Does nothing until the state holds an item listing and the page has items. The items are
     * added through addItemListings and the count is set from pagedList.total.
     */
    private fun setSellerListings(pagedList: PagedList<ItemListing>?) {
        val itemListing = viewModel.currentState().itemListing ?: return
        if (pagedList == null || pagedList.items == null) return

        adapter?.addItemListings(pagedList.items, itemListing)
        adapter?.updateCount(pagedList.total)
    }

    /**
     * With a null listing, isSelf and hasEnded are both false, so the actions stay enabled unless
     * this is a preview.
     */
    private fun setItemListing(itemListing: ItemListing?) {
        val isSelf = itemListing?.seller?.isMe ?: false
        val hasEnded = itemListing?.isStateEnded ?: false
        isPreview = viewModel.currentState().isPreview

        // Any one of preview, own listing or ended listing dims the ask-seller button to 0.5, but
        // the button still takes clicks and shows a toast instead.
        val tradeButtonsAlpha = if (isPreview || isSelf || hasEnded) 0.5f else 1.0f
        binding.askSellerIcon.alpha = tradeButtonsAlpha
        binding.askSellerText.alpha = tradeButtonsAlpha
        binding.askSellerAction.setPreventDoubleClickListener {
            if (!isPreview && !isSelf && !hasEnded) {
                // 8 is the login request code for asking the seller
                if (viewModel.showLogin(8)) return@setPreventDoubleClickListener
                viewModel.openAskSeller()
            } else {
                // A preview, or an own listing that is still active, gets the "is me" text.
                // Everything else gets "has ended". For example, an own listing that has ended
                // (isSelf true, hasEnded true, not a preview) shows the ended message.
                val message = if (isPreview || (isSelf && !hasEnded))
                    getString(R.string.seller_card_ask_seller_is_me)
                else
                    getString(R.string.seller_card_ask_seller_has_ended)
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        // Unlike ask-seller, favouriting ignores hasEnded, so it stays available on ended listings
        // of other sellers.
        val favoritesAlpha = if (isPreview || isSelf) 0.5f else 1.0f
        binding.favoriteSellerIcon.alpha = favoritesAlpha
        binding.favoriteSellerText.alpha = favoritesAlpha
        binding.favoriteSellerAction.setPreventDoubleClickListener {
            if (!isPreview && !isSelf) {
                // 9 is the login request code for the favourite action
                if (viewModel.showLogin(9)) return@setPreventDoubleClickListener
                viewModel.toggleFavoriteSeller()
            } else {
                val toast = Toast.makeText(
                    context,
                    getString(R.string.seller_card_favorite_seller_disabled),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
        }

        // Fills the seller views from the listing's embedded seller. The sellerIncrement observer
        // may later overwrite them with the separately loaded seller.
        setSeller(itemListing?.seller)
        setCampaign(itemListing?.campaign)
    }

    private fun setCampaign(campaign: ItemListingCampaign?) {
        // A campaign that is already shown is kept, so a later null or empty campaign does not
        // hide the banner.
        if (this.campaign?.isNotEmpty() == true) {
            return
        }

        this.campaign = campaign
        // The container shows only for a non-empty campaign. The button listener is set either way
        // and reads the campaign id from state when clicked.
        binding.campaignContainer.isVisible = this.campaign?.isNotEmpty() == true
        binding.campaignDescription.text = this.campaign?.description
        binding.campaignButton.setPreventDoubleClickListener {
            openCampaignPage()
        }

        // Hides the logo when the URL is null or empty, but Glide is still called with that value.
        binding.campaignImage.isVisible = !this.campaign?.logoImageURL.isNullOrEmpty()
        Glide.with(requireContext())
            .load(this.campaign?.logoImageURL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.campaignImage)
    }

    private fun setSeller(seller: User?) {
        // A null seller leaves the views from the previous call unchanged.
        if (seller == null) return

        binding.shopTag.isVisible = seller.isShop

        binding.profileName.setPreventDoubleClickListener(openProfileClickListener)
        binding.profileName.text = seller.alias

        binding.sellerUniqueReviews.setPreventDoubleClickListener(openProfileClickListener)
        // totalRating picks the plural form, and the number is formatted by
        // ValdadexFormatter.formatCountString.
        binding.sellerUniqueReviews.text = resources.getQuantityString(
            R.plurals.seller_card_review_count,
            seller.totalRating,
            ValdadexFormatter.formatCountString(seller.totalRating)
        )

        binding.heroImage.setPreventDoubleClickListener(openProfileClickListener)
        // Hidden when there is no hero image URL; each tap on it still opens the profile when the
        // image is visible.
        binding.heroImage.isGone = seller.heroImage.isNullOrEmpty()
        Glide.with(requireContext())
            .load(seller.heroImage)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.heroImage)

        setRatingAndLocation(seller)
        setFavoriteButton(seller.isFavourite)
    }

    private fun setRatingAndLocation(seller: User) {
        // A rating of exactly 0 counts as "no rating" and hides both the stars and the text. The
        // text, including the town, is still set underneath.
        val hasRating = seller.rating != 0f

        binding.starRating.isVisible = hasRating
        binding.ratingText.isVisible = hasRating

        binding.starRating.rating = seller.rating
        val ratingValue = String.format(Locale.getDefault(), RATING_FORMAT, seller.rating)
        binding.ratingText.text =
            getString(R.string.seller_card_rating_location, ratingValue, seller.addressTown)
    }

    /**
     * Chooses the filled or outline heart, then tints it with appText in SRC_IN mode so both
     * shapes share one colour.
     */
    private fun setFavoriteButton(isFavourite: Boolean) {
        val drawable = if (isFavourite) R.drawable.vector_favourite_filled else R.drawable.vector_favourite
        binding.favoriteSellerIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), drawable)
        )

        binding.favoriteSellerIcon.imageTintMode = PorterDuff.Mode.SRC_IN
        binding.favoriteSellerIcon.imageTintList = ColorStateList.valueOf(
            ResourcesCompat.getColor(resources, R.color.appText, context?.theme)
        )
    }

    /**
     * Set when the object is constructed, so it already exists when onViewCreated and setSeller
     * use it, even though it appears below them.
     */
    private val openProfileClickListener = View.OnClickListener {
        openSellerProfile()
    }

    private fun openSellerProfile() {
        // Takes the seller from the listing in state, not from the separately loaded seller.
        viewModel.currentState().itemListing?.seller?.let {
            UserOverviewActivity.show(activity as RoamActivity, it, OverviewFragment.DefaultTab.LISTINGS)
        }
    }

    private fun openLoginDialog(requestCode: Int) {
        // Does nothing when no listing is loaded, since the login activity needs the listing id.
        val itemListingId = viewModel.currentState().itemListing?.id ?: return
        LoginDialogActivity.show(
            requestCode,
            itemListingId,
            "",
            false,
            activity as RoamActivity
        )
    }

    private fun openCampaignPage() {
        // Reads the campaign id from the state listing rather than from the campaign field, and
        // casts the host to ItemListingActivity.
        val campaignId = viewModel.currentState().itemListing?.campaign?.campaignId ?: return
        (activity as ItemListingActivity).presentFragment(
            CampaignFragment.newInstance(campaignId),
            true
        )
    }

    /**
     * The event value is not read. The dialog is built from the current listing and shown on the
     * parent fragment manager.
     */
    private fun openAskSeller(value: Boolean) {
        val itemListing = viewModel.currentState().itemListing ?: return
        val dialog = AskSellerDialog.newInstance(itemListing)
        dialog.show(parentFragmentManager)
    }

    /**
     * Same flow as openAskSeller, but opens AskSellerDialogOld.
     */
    private fun openOldAskSeller(value: Boolean) {
        val itemListing = viewModel.currentState().itemListing ?: return
        val dialog = AskSellerDialogOld.newInstance(itemListing)
        dialog.show(parentFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding, so any use of binding after this throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
