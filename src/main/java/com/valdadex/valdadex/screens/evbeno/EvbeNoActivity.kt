/*
 * Shows one shop item and lets the user pick a variant and buy it. onCreate wires the close and
 * buy buttons. It then collects the view model's state while the screen is started and renders
 * each state. One-off actions from the view model arrive through a LiveData and are handled in
 * onAction. The variant toggles are rebuilt only when their count changes, and their checked state
 * is set on every render. Purchase actions open login, open a buy-now web page, or add the
 * selected listing to the cart and open the cart link that comes back.
 */
package com.valdadex.valdadex.screens.evbeno

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.MaterialButtonToggle
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ActivityEvbeNoBinding
import com.valdadex.valdadex.databinding.ButtonEvbeNoBinding
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import shop.EvbeNoState

/**
 * The Valdadex shop screen for one shop item: its photos, title, the variants it is sold in and
 * the buy button. A shop listing goes to the cart, any other variant to the web buy-now checkout.
 */
@AndroidEntryPoint
class EvbeNoActivity : Hilt_EvbeNoActivity() {

    private val viewModel: EvbeNoViewModel by viewModels()
    private lateinit var binding: ActivityEvbeNoBinding
    /**
     * -1 matches no list size, so the first render always builds the toggles, even for an empty
     * list.
     */
    private var shownVariantCount = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEvbeNoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButtonContainer.setOnClickListener { finish() }
        binding.buyButton.setOnClickListener { viewModel.onEvent(ShopEvent.RequestPurchase) }

        lifecycleScope.launch {
            // Collection stops when the screen falls below STARTED and starts again when it
            // returns, so render never runs on a stopped screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect(::render)
            }
        }
        // Observed with this activity as owner, so actions are delivered only while it is active.
        viewModel.events.observe(this, ::onAction)
    }

    private fun render(state: EvbeNoState) {
        // Nothing is drawn until the state holds an item. With an item but no selected listing,
        // the buy button is disabled.
        val item = state.evbeNoItem ?: return
        val listing = state.getSelectedListing()
        binding.itemListingTitle.text = item.title
        binding.listingPhotos.setItemListing(listing, null)
        binding.priceText.text = state.getFormattedPrice()
        val description = listing?.description
        // An empty or missing description hides its container, and the text is still reset to
        // empty.
        binding.descriptionContainer.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.descriptionText.text = description ?: ""
        binding.buyButton.isEnabled = listing != null
        renderVariants(state)
    }

    /** One toggle per variant; only the selected one is checked. */
    private fun renderVariants(state: EvbeNoState) {
        val variants = state.getVariantLabels()
        // The existing toggles and their listeners are kept while the count stays the same. For
        // example, going from 3 variants to 3 keeps them, while going from 3 to 2 rebuilds them.
        if (variants.size != shownVariantCount) {
            shownVariantCount = variants.size
            binding.buttonsContainer.removeAllViews()
            variants.forEachIndexed { index, label ->
                val toggle = ButtonEvbeNoBinding.inflate(layoutInflater, binding.buttonsContainer, false).root
                toggle.setText(label)
                // Only a check, not an uncheck, sends SelectVariant with the toggle's position in
                // the list.
                toggle.setOnCheckedListener { checked ->
                    if (checked) viewModel.onEvent(ShopEvent.SelectVariant(index))
                    checked
                }
                binding.buttonsContainer.addView(toggle)
            }
            // With one variant or none there is nothing to choose, so the row stays hidden.
            binding.buttonsContainer.visibility = if (variants.size > 1) View.VISIBLE else View.GONE
        }
        // Runs on every render, so the checked toggle follows selectedVariantIndex. For example,
        // index 1 checks the second toggle and unchecks all the others.
        for (i in 0 until binding.buttonsContainer.childCount) {
            (binding.buttonsContainer.getChildAt(i) as? MaterialButtonToggle)
                ?.setChecked(i == state.selectedVariantIndex)
        }
    }

    private fun onAction(action: ShopAction) {
        // Login opens with code 5 and the listing's id; adding to the cart and opening the cart
        // both end in openCart.
        when (action) {
            ShopAction.Finish -> finish()
            is ShopAction.ShowLogin -> LoginDialogActivity.show(5, action.itemListing.id, "", false, this)
            is ShopAction.OpenBuyNowActivity -> BuyNowActivity.show(this, action.link)
            is ShopAction.AddToShoppingCart, ShopAction.OpenShoppingCart -> openCart()
            // The variants are picked with the toggles on this screen.
            ShopAction.OpenVariantSelectorSheet -> Unit
        }
    }

    /** Puts the selected listing in the cart (once) and opens the cart overview on the web. */
    private fun openCart() {
        // Reads the view model's current state; with no selected listing, nothing is added and
        // nothing opens.
        val listing = viewModel.state.getSelectedListing() ?: return
        // On success the returned cart link opens in the buy-now screen. Otherwise the returned
        // error message is shown in an error dropdown.
        PurchaseManager.getInstance().addToCart(listing) { success, _, errorMessage, cartLink ->
            if (success) {
                BuyNowActivity.show(this, cartLink)
            } else {
                NotificationDropdown.error().show(R.string.buying_cart_error, errorMessage, this)
            }
        }
    }

    companion object {
        /**
         * Opens the shop at a listing (one of the item's variants) or, with [tabTo], at the shop
         * item of that id.
         */
        @JvmStatic
        fun launch(activity: Activity?, itemListingId: Int = -1, tabTo: String? = null) {
            // With no activity, nothing starts.
            if (activity == null) return
            // The listing id always goes in, as -1 when none is given. The shop item id is added
            // only when tabTo is given.
            val intent = Intent(activity, EvbeNoActivity::class.java)
                .putExtra("key-item-listing-id", itemListingId)
            if (tabTo != null) intent.putExtra("arg-valdadex-shop-item-id", tabTo)
            activity.startActivity(intent)
        }
    }
}
