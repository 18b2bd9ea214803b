/*
 * Shows the seller's sold purchases as a list and turns taps and view-model events into
 * navigation. Loaded purchases pass through CauseFilter and are then wrapped as one of two row
 * types, chosen by isExtendedLife. Every row gets the same set of callbacks. Some callbacks act
 * locally; the rest go to the view model as HandleAction events. The view model's actionStore then
 * emits events that onViewCreated turns into sheets, web pages, chat or listing creation. A
 * refresh is requested when an activity returns result code 9012, or when a split-order sheet
 * reports a true result.
 */
package com.valdadex.valdadex.screens.selling.sold

import actionsheet.ActionBase
import actionsheet.PurchaseAction
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.selling.cancelshipment.CancelShipmentBottomSheet
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiNavigator
import app.extensions.spacedDigits
import app.extensions.viewLifecycleScope
import app.feedback.UserFeedbackFragment
import filters.CauseFilter
import app.itemactions.HandleAction
import itemactions.RefreshAction
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.feedback3.LeaveFeedbackFragment
import listing.ListType
import app.messaging.ReportHelper
import push.AnalyticsTracker2
import push.AppConfig
import push.FeatureToggleService
import shipping.qrcode.ShippingQrCodeSheet
import app.resources2.ResourceIds2
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import soldlist.BookDeliveryEvent
import soldlist.CancelShipmentEvent
import soldlist.ChangeShippingEvent
import soldlist.LeaveFeedbackEvent
import soldlist.MessageBuyerEvent
import soldlist.OpenHelpPage
import soldlist.OpenInfoPage
import soldlist.OpenTermsPage
import soldlist.OrderInfoEvent
import sold.PurchaseViewModel
import soldlist.RatingRequestEvent
import sold.SellSimilarItem
import soldlist.SellingFaqEvent
import soldlist.ShippingQrEvent
import sold.SoldCombinedShippingItem
import sold.SoldCombinedShippingSellingItem
import soldlist.SplitOrderEvent
import app.splitorder.SplitOrderBottomSheet

class SoldItemsFragment : SoldListFragmentBase<PurchaseV2>() {

    override val viewModel by viewModels<PurchaseViewModel>()
    private val layoutId: Int = ResourceIds2.soldItems

    /**
     * Read for the MessagingUI toggle each time a row is built and each time the action sheet
     * opens, so toggle changes show up on the next reload or sheet.
     */
    @Inject
    lateinit var configuration: FeatureToggleService

    /**
     * The work is launched on the view lifecycle scope because the row builders are suspend
     * functions. Purchases that fail CauseFilter are dropped and the rest keep their order. For
     * example, with three purchases where one fails the filter and one is extended-life, two rows
     * are submitted: one SoldCombinedShippingItem and one SoldCombinedShippingSellingItem.
     */
    override fun onItemsLoaded(items: List<PurchaseV2>) {
        viewLifecycleScope.launch {
            val filtered = items.filter { CauseFilter.matches(it) }.map {
                if (it.isExtendedLife) {
                    createExtendedLifeItem(it)
                } else {
                    createStandardItem(it)
                }
            }
            submitItems(filtered)
        }
    }

    override fun onSearchChanged() {
    }

    /**
     * Opens the shipping-price sheet keyed by the purchase id, with no fragment tag.
     */
    private fun changeShipping(purchase:PurchaseV2)= ChangeShippingPriceBottomSheet.newInstance(purchase.id).show(childFragmentManager, null)

    /**
     * Builds an extended-life row. isPreferredCurrency is the inverse of the state's
     * isDefaultCurrency and is read when the row is built, so a later currency change shows only
     * after items are loaded again.
     */
    private suspend fun createExtendedLifeItem(item: PurchaseV2) =
        SoldCombinedShippingItem(
            item = item,
            currentUser = accountManager.currentUser,
            clock = clock,
            isPreferredCurrency = !viewModel.state.isDefaultCurrency,
            shouldHideBuyer = configuration.fetchToggle(FeatureToggleService.FeatureToggle.MessagingUI),
            onItemClick = { id, source -> openItemListing(id, source, ListType.SOLD) },
            onUserInfoClick = { showMessage(getString(ResourceIds2.userInfoMessage)) },
            onQrCodeClick = ::openDispute,
            onActionClick = { p, a -> viewModel.onEvent(HandleAction(p, a)) },
            onMessageClick = ::messageBuyer,
            onOrderActionClick = ::openOrderInformation,
            onActionSheet = ::showMoreActions,
            onOrderNumberClick = ::openUser,
            onChangeShippingClick = ::changeShipping,
        )

    /**
     * Takes the same inputs and callbacks as createExtendedLifeItem; only the row class differs.
     */
    private suspend fun createStandardItem(item: PurchaseV2) =
        SoldCombinedShippingSellingItem(
            item = item,
            clock = clock,
            currentUser = accountManager.currentUser,
            isPreferredCurrency = !viewModel.state.isDefaultCurrency,
            shouldHideBuyer = configuration.fetchToggle(FeatureToggleService.FeatureToggle.MessagingUI),
            onItemClick = { id, source -> openItemListing(id, source, ListType.SOLD) },
            onUserInfoClick = { showMessage(getString(ResourceIds2.userInfoMessage)) },
            onQrCodeClick = ::openDispute,
            onActionClick = { p, a -> viewModel.onEvent(HandleAction(p, a)) },
            onMessageClick = ::messageBuyer,
            onOrderActionClick = ::openOrderInformation,
            onActionSheet = ::showMoreActions,
            onOrderNumberClick = ::openUser,
            onChangeShippingClick = ::changeShipping
        )

    /**
     * The chat target is the item of the purchase's first row. If there are no rows or that item
     * is null, nothing is launched and the function returns null; otherwise it returns the
     * launched Job. The launch uses the fragment's lifecycleScope rather than the view's.
     */
    private fun messageBuyer(purchase: PurchaseV2) =
        purchase.rows.firstOrNull()?.item?.let { listing ->
            lifecycleScope.launch {
                ChatActivity.startChat(
                    realm = realm,
                    target = listing,
                    buyer = purchase.buyer,
                    source = ReportHelper.Source.ContactBuyer,
                    navigationActivity = getHomeActivity(),
                    contactPossible = accountManager
                )
            }
        }

    private fun showRatingSheet(userId: Int) {
        // The safe call means nothing opens when there is no home activity.
        getHomeActivity()?.showFragmentWithAnimation(
            UserFeedbackFragment.newInstance(userId)
        )
    }

    private fun registerResultListener() {
        // The result is read as a Boolean stored under the same key that was delivered. Only true
        // triggers a refresh; clearing the result afterwards stops it from being delivered again.
        // Calling this again replaces the earlier listener for "KEY_RESULT" rather than adding a
        // second one.
        childFragmentManager.setFragmentResultListener("KEY_RESULT", this) { key, bundle ->
            val result = bundle.getBoolean(key)
            if (result) {
                refreshContent(true)
                childFragmentManager.clearFragmentResult(key)
            }
        }
    }

    private fun showMoreActions(purchase: PurchaseV2) {
        lifecycleScope.launch {
            // The toggle is fetched inside the coroutine, so the sheet reflects its current value
            // and not the value from when the row was built.
            val shouldHideBuyer =
                configuration.fetchToggle(FeatureToggleService.FeatureToggle.MessagingUI)
            // The factory works out which actions the purchase allows, given the buyer-hiding flag
            // and the current clock.
            val actions =
                PurchaseAction.FACTORY.availableActions(
                    subject = purchase,
                    shouldHideBuyer = shouldHideBuyer,
                    clock = clock
                )
            showActionSheet(purchase, actions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 9012 triggers a refresh, and only while the fragment is still added, so
        // the view model is not poked after detach.
        if (resultCode == 9012 && isAdded) {
            viewModel.onEvent(RefreshAction(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties delivery to the view, so events stop when the
        // view is destroyed and are observed afresh when it is recreated.
        viewModel.actionStore.observe(viewLifecycleOwner) {
            when (it) {
                is BookDeliveryEvent -> {
                    BookDeliveryActivity.start(it.value, getHomeActivity())
                }

                is ChangeShippingEvent ->
                    ChangeShippingPriceBottomSheet.newInstance(it.value).show(childFragmentManager, null)

                is SellSimilarItem -> lifecycleScope.launch {
                    // NonCancellable lets opening the listing flow finish even if lifecycleScope
                    // is cancelled partway through, for example when the fragment is destroyed.
                    withContext(NonCancellable) {
                        SyiNavigator.openListingFromSource(
                            realm = baseRealm,
                            draft = it.draft,
                            navigationActivity = getHomeActivity(),
                            source = AnalyticsTracker2.ListingCreationSource.Similar,
                            viewTrackingSource = "selling_action_similar",
                            contactPossible = accountManager
                        )
                    }
                }

                is LeaveFeedbackEvent -> {
                    LeaveFeedbackFragment.newInstance(it.value).show(childFragmentManager, null)
                }

                is RatingRequestEvent -> showRatingSheet(it.value)
                is OpenHelpPage -> ValdadexWebActivity.startForResultCode(
                    getHomeActivity(),
                    ResourceIds2.helpPageTitle,
                    it.value
                )

                is OpenTermsPage -> ValdadexWebActivity.startForResultCode(
                    getHomeActivity(),
                    ResourceIds2.termsPageTitle, it.value
                )

                is ShippingQrEvent -> ShippingQrCodeSheet.newInstance(it.value)
                    .show(childFragmentManager, "ShippingQrCodeSheet")

                is CancelShipmentEvent -> CancelShipmentBottomSheet.newInstance(it.value)
                    .show(childFragmentManager, null)

                is OrderInfoEvent -> openOrderInformation(it.value)
                is MessageBuyerEvent -> messageBuyer(it.value)
                // SellingFaqEvent is matched as an object, not with is. It carries no value, so it
                // uses the host activity and the fixed selling FAQ link.
                SellingFaqEvent -> ValdadexWebActivity.startWithBundle(
                    host = getHostActivity(),
                    title = getString(ResourceIds2.sellingFaqTitle),
                    url = AppConfig.WebLink.NEW_FAQ_SELLING.url
                )

                is OpenInfoPage -> ValdadexWebActivity.startForResultCode(
                    getHomeActivity(),
                    ResourceIds2.infoPageTitle,
                    it.value
                )

                is SplitOrderEvent -> {
                    // The listener is registered before the sheet is shown, so a result the sheet
                    // posts is already handled.
                    registerResultListener()
                    SplitOrderBottomSheet.newInstance(it.value).show(childFragmentManager, null)
                }

                else -> Unit
            }
        }
    }

    /**
     * The undo text is the order-number label followed by the order number in spacedDigits form.
     * The message resource is used as the action label.
     */
    override fun showUndoAction(item: PurchaseV2, message: Int, action: ActionBase) {
        binding.undoNotification.show(
            text = "${getString(ResourceIds2.orderNumberLabel)} ${item.orderNumber.spacedDigits()}",
            action = getString(message)
        ) {
            // Undo sends the given action back to the view model for the same purchase as a
            // HandleAction, the same path that row actions take.
            viewModel.onEvent(HandleAction(item, action))
        }
    }
}
