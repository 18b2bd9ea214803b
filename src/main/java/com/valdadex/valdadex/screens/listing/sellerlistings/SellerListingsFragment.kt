/*
 * Shows a horizontal strip of a seller's listings and keeps the whole section hidden until the
 * view model emits a non-empty list. Taps on a listing and on the see-all action go to the view
 * model first. The view model then emits events that this fragment observes, and those events open
 * the item screen or the seller's profile, or show a toast in preview mode. The binding is usable
 * only from the end of onCreateView until onDestroyView. showSellerListings adds the fragment to
 * the seller_listings container with its arguments.
 */
package com.valdadex.valdadex.screens.listing.sellerlistings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentSellerListingsBinding
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.listing.vip.SimilarItemAdapter
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.toPx
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellerListingsFragment : Hilt_SellerListingsFragment(), SimilarItemAdapter.Listener {

  /**
   * Null outside the view lifecycle; the binding getter throws while it is null.
   */
  private var _binding: FragmentSellerListingsBinding? = null
  private val binding
    get() = _binding!!

  private val viewModel by viewModels<SellerListingsViewModel>()

  private var itemAdapter: SimilarItemAdapter? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The local shadows the binding property so the views can be set up before _binding is
    // assigned.
    val binding = FragmentSellerListingsBinding.inflate(inflater)

    // Hidden until setSellerListings receives a non-empty list, so an empty section never flashes
    // on screen.
    binding.root.visibility = View.GONE

    // This fragment is the listener, so a tap on a listing arrives in onViewSimilarItem.
    itemAdapter = SimilarItemAdapter(listener = this, viewLifecycleOwner, requireContext())

    binding.recyclerView.run {
      adapter = itemAdapter
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      // Turning off clipping lets items scroll through the padding instead of being cut off at it.
      clipToPadding = false
      overScrollMode = View.OVER_SCROLL_NEVER
      // The spacing between items is 16 converted with toPx.
      val paddingInPixels = 16.toPx
      addItemDecoration(HorizontalSpaceItemDecoration(paddingInPixels))
    }

    // Set only after the list is configured. The binding getter throws if used before this point
    // or after onDestroyView.
    _binding = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observing with viewLifecycleOwner stops delivery once the view is destroyed, before the
    // binding getter would throw.
    viewModel.selectObserve(SellerListingsState::sellerListings).observe(viewLifecycleOwner) { sellerListingList ->
      setSellerListings(sellerListingList)
    }

    viewModel.openSellerProfile.observe(viewLifecycleOwner) { isPreview ->
      openSellerProfile(isPreview)
    }
    viewModel.openSellerItem.observe(viewLifecycleOwner) { itemListing ->
      openSimilarItem(itemListing)
    }
  }

  private fun setSellerListings(sellerListings: List<ItemListing>) {

    itemAdapter?.updateSimilarItems(sellerListings)

    // An empty list hides the whole section, including the see-all action.
    binding.root.visibility = if (sellerListings.isEmpty()) View.GONE else View.VISIBLE
    // The click listener is set again on each emission.
    binding.seeAllAction.setPreventDoubleClickListener { viewModel.openSellerProfile() }
  }

  private fun openSellerProfile(isPreview: Boolean) {
    if (isPreview) {
      Toast.makeText(context, getString(R.string.seller_listings_see_all_preview), Toast.LENGTH_SHORT).show()
    } else {
      // Does nothing while the seller is still null in the state.
      val seller = viewModel.currentState().seller ?: return
      // The cast throws if the host activity is not a RoamActivity.
      UserOverviewActivity.show(activity as RoamActivity, seller, OverviewFragment.DefaultTab.LISTINGS)
    }
  }

  private fun openSimilarItem(itemListing: ItemListing) {
    // The preview flag is read from the state at the time of the tap, not when the list was bound.
    val isPreview = viewModel.currentState().isPreview
    if (isPreview) {
      Toast.makeText(context, getString(R.string.seller_listings_listing_preview), Toast.LENGTH_SHORT).show()
    } else {
      ItemListingActivity.show(activity as RoamActivity, itemListing, ItemListingSource.SIMILAR_ITEMS)
    }
  }

  // SimilarItemAdapter.Listener impl
  override fun onViewSimilarItem(itemListing: ItemListing) {
    // The tap goes through the view model, whose openSellerItem emission then reaches
    // openSimilarItem.
    viewModel.openSellerItem(itemListing)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  companion object {
    const val TAG = "SELLER_LISTINGS_FRAGMENT"

    const val KEY_USER_ID = "KEY_USER_ID"
    const val KEY_ITEM_LISTING_ID = "KEY_ITEM_LISTING_ID"
    const val KEY_IS_PREVIEW = "KEY_IS_PREVIEW"

    @JvmStatic
    fun showSellerListings(
        supportFragmentManager: FragmentManager,
        itemListing: ItemListing,
        isPreview: Boolean = false
    ) {

      supportFragmentManager
          .beginTransaction()
          .apply {
            // With no seller, the user id becomes -1, the same as the state's default sellerId.
            val args =
                bundleOf(
                    KEY_ITEM_LISTING_ID to itemListing.id,
                    KEY_USER_ID to (itemListing.seller?.id ?: -1),
                    KEY_IS_PREVIEW to isPreview)
            // add places this fragment in the seller_listings container without replacing any
            // fragment already there.
            add(R.id.seller_listings, SellerListingsFragment::class.java, args)
          }
          .commit()
    }
  }
}
