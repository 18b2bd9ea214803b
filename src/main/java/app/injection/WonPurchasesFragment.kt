/*
 * Shows the purchases the user has won and turns taps on them into navigation. onItemsLoaded keeps
 * only displayable purchases and wraps each in a PurchasedItemHolder whose callbacks point back
 * into this fragment. Some callbacks open screens directly. Others dispatch HandleAction to the
 * view model, whose effects, observed in onViewCreated, become bottom sheets, web pages, chat or
 * the payment screen. When the payment screen returns result code 9008, the list is refreshed
 * through pullToRefresh.
 */
package app.injection

import actionsheet.ActionBase
import actionsheet.PurchaseAction
import app.analytics.TrackingScreen
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiNavigator
import disputes.StartDisputeBottomSheetFragment
import app.extensions.spacedDigits
import app.feedback3.LeaveFeedbackFragment
import app.itemactions.BuySellState
import app.itemactions.HandleAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.messaging.ReportHelper
import purchases.isDisplayable
import push.AnalyticsTracker2
import push.AppConfig
import push.FeatureToggleService
import resell.ResellBottomSheet
import resources.R
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet

class WonPurchasesFragment : HiltBindingFragment<PurchaseV2>() {

    override val viewModel: PurchaseViewModel by viewModels()
    /**
     * Registered as a property so it exists before the fragment starts, which
     * registerForActivityResult requires; the payment branch in onViewCreated hands it to
     * BuyNowActivity.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 9008 is the result code passed to the buy-now screen when it is opened
        if (it.resultCode == 9008) {
            pullToRefresh(true)
        }
    }
    private val itemTitle = R.string.title_won

    /**
     * Injected field read on every onItemsLoaded call to decide whether holders use the
     * MessagingUI behaviour, so a toggle change shows up on the next load.
     */
    @Inject
    lateinit var configuration: FeatureToggleService

    override fun getAnalyticsScreen(): TrackingScreen = TrackingScreen.WON

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties effect handling to the view, so no navigation is
        // attempted after the view is destroyed.
        viewModel.effects.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                is OpenHelpEffect -> {
                    StartDisputeBottomSheetFragment.newInstance(effect.purchase).show(childFragmentManager, "tag_refund_item_sheet")
                }
                OpenHelp -> {
                    ValdadexWebActivity.start(
                        baseActivity(),
                        getString(R.string.help_faq_title),
                        AppConfig.WebLink.FAQ_BUYING.url
                    )
                }
                is OpenPaymentLinkEffect -> {
                    // The 9008 passed here must match the check in resultLauncher, or a finished
                    // payment will not refresh the list.
                    BuyNowActivity.startForResult(
                        homeActivity(),
                        R.string.pay_order_title,
                        effect.link,
                        9008,
                        resultLauncher
                    )
                }
                is ListingDraftEffect -> {
                    // Runs in the fragment's lifecycleScope, so navigation to the resell draft is
                    // cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        SyiNavigator.navigateToDraft(syiApiClient(), effect.listingDraft, baseActivity(), AnalyticsTracker2.ListingCreationSource.Resell, "buying_action_resell",
                            accountManager = accountManager())
                    }
                }
                is PurchaseIdEffect -> {
                    ResellBottomSheet.newInstance(effect.purchaseId).show(childFragmentManager, null)
                }
                is OpenPurchaseEffect -> {
                    LeaveFeedbackFragment.newInstance(effect.purchase)
                            .show(childFragmentManager, null)
                }
                is OpenShippingEffect -> openOrderInformation(effect.purchase)
                is OpenRefundEffect -> messageSeller(effect.purchase)
                is OpenDisputeEffect -> {
                    ValdadexWebActivity.startForResultCode(
                        homeActivity(),
                        R.string.dispute_title,
                        effect.dispute
                    )
                }
            }
        }
    }

    override fun showUndoNotification(item: PurchaseV2, message: Int, action: ActionBase) {
        // The first argument labels the notification with the order prefix followed by the order
        // number as formatted by spacedDigits; the callback dispatches the given action to the
        // view model.
        binding().undoNotification.show("${getString(R.string.order_number_prefix)} ${item.orderNumber.spacedDigits()}", getString(message)) {
            viewModel.dispatch(HandleAction(item, action))
        }
    }

    override fun onItemsLoaded(items: List<PurchaseV2>) {
        // Holders are built in a coroutine, and the view model state is read once per purchase to
        // choose the currency display.
        lifecycleScope.launch {

            // Purchases failing isDisplayable are dropped, so if none pass, setItems receives an
            // empty list.
            val purchases = items
                .filter { isDisplayable(it) }
                .map { purchase ->
                    PurchasedItemHolder(
                        requestManager(),
                        purchase,
                        accountManager().currentUser(),
                        (viewModel.getState() as BuySellState).isDefaultCurrency.not(),
                        { position: Int, itemListingSource: ItemListingSource ->
                            openItem(
                                position,
                                itemListingSource,
                                TrackingScreen.PURCHASED
                            )
                        },
                        {
                            showMessage(getString(R.string.purchase_info_message))
                        },
                        ::openDispute,
                        ::handlePrimaryAction,
                        ::handleResellAction,
                        ::messageSeller,
                        ::openOrderInformation,
                        ::showMoreActions,
                        ::openUser,
                        ::changeShipping,
                        configuration.isEnabled(FeatureToggleService.Feature.MessagingUI),
                        holderSettings()
                    )
                }

            setItems(purchases)
        }
    }

    /**
     * Search changes trigger no reload on this screen.
     */
    override fun onSearchChanged() {

    }

    private fun changeShipping(purchase: PurchaseV2) = ChangeShippingPriceBottomSheet.newInstance(purchase.id).show(childFragmentManager, null)

    /**
     * The action is chosen by PurchaseAction from the purchase itself and then routed through the
     * view model like any other action.
     */
    private fun handlePrimaryAction(purchase: PurchaseV2) = PurchaseAction.primaryAction(purchase).let {
        viewModel.dispatch(HandleAction(purchase, it))
    }

    private fun handleResellAction(purchase: PurchaseV2) =
        viewModel.dispatch(HandleAction(purchase, PurchaseAction.ResellAction))

    private fun messageSeller(purchase: PurchaseV2) {
        lifecycleScope.launch {
            // Only the first row's item opens a chat; with no rows or a null item the tap does
            // nothing.
            purchase.rows.firstOrNull()?.item?.let { item ->
                ChatActivity.openChat(
                    apiClient(),
                    item,
                    purchase.seller,
                    ReportHelper.Source.ContactSeller,
                    homeActivity(),
                    accountManager()
                )
            }
        }
    }

    private fun showMoreActions(purchase: PurchaseV2) {
        // The extra actions are computed for this purchase and shown through the inherited
        // showActions.
        showActions(purchase, PurchaseAction.moreActions(purchase))
    }
}
