/*
 * Shows the seller's for-sale listings and turns the view model's UI events into navigation,
 * bottom sheets and notices. Loaded items are filtered to for-sale listings and wrapped in holders
 * whose callbacks send row taps to the listing screen, the primary button to the view model and
 * the overflow button to an action sheet. The view model answers on uiEvents, which onViewCreated
 * observes for the life of the view and dispatches to chat, sharing, editing, publishing and
 * withdrawal flows. Some of those flows report back to the view model, such as share clicks and
 * confirmed withdrawals.
 */
package app.itemlisting.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bidding.BidHistoryFragment
import app.itemactions.HandleAction
import app.messaging.ReportHelper
import app.resources2.R
import app.sell.PublishConfirmFragment
import app.sell.listingedit.ForSaleEditFragment
import app.syi.edit.PublishSuccessResult
import actionsheet.ActionBase
import actionsheet.SellerListingAction
import listingfilter.isForSaleListing
import listing.sheet.CancelListingBottomSheet
import listing.sheet.ConfirmBottomSheet
import push.AnalyticsTracker2
import push.FeatureToggleService
import selling.SellingTab
import ui.dropdown.NotificationDropdown
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.isWithdrawEnabled
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.syi.SyiNavigator
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemListingFragment : ComponentTypedFragment<ItemListing>(){
    private val viewModel by viewModels<ItemListingViewModel>()
    @Inject
    lateinit var configuration: FeatureToggleService
    private val titleRes: Int = R.string.for_sale
    override fun getViewModel(): ItemListingViewModel {
        return viewModel
    }

    /**
     * Drops every item whose isForSaleListing is false before building holders, so three loaded
     * listings with one for sale submit a single holder; row taps pass SellingTab.FOR_SALE along
     * with the id and source.
     */
    override fun onItemsLoaded(items: List<ItemListing>) {
       val filtered = items.filter {
           it.isForSaleListing
       }.map {
           ForSaleHolder(
            glide,
            it,
            ticker,
            serverTimeProvider,
            { itemListingId: Int, itemListingSource ->
                openItemListing(itemListingId, itemListingSource, SellingTab.FOR_SALE)
            },
            ::handlePrimaryAction,
            ::showMoreActions,
            ::openUser,
        )

        }
        submitItems(filtered)
    }

    /**
     * Search changes do nothing here; the list only changes through onItemsLoaded.
     */
    override fun onSearchChanged() {

    }

    private fun startChat(listing: ItemListing, user: User) {
        // Runs in lifecycleScope, so the chat opening is cancelled if the fragment is destroyed
        // first; the chat is opened in the HighestBidder role.
        lifecycleScope.launch {
            ChatActivity.open(
                itemsRealm,
                listing,
                user,
                ReportHelper.Role.HighestBidder,
                fragmentStacker(),
                fragmentResultListener
            )
        }
    }

    /**
     * Nothing is done locally: the listing is wrapped with the Primary action, and the view model
     * decides the follow-up and replies through uiEvents.
     */
    private fun handlePrimaryAction(itemListing: ItemListing) {
        viewModel.onSellerAction(
            HandleAction(
                itemListing,
                SellerListingAction.Primary,
            )
        )
    }

    private fun showListingById(itemListingId: Int) {
        // When fragmentStacker() returns null, nothing is shown.
        fragmentStacker()?.showFragmentWithAnimation(BidHistoryFragment.create(itemListingId))
    }

    /**
     * Sends a plain-text share intent whose text is the item URL with the listing id appended,
     * shown through a chooser, then reports the click to the view model with type "item" and the
     * id as a string.
     */
    private fun shareListing(activity: Activity?, itemListingId: Int) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.marketplace.example/item/$itemListingId")
        activity?.startActivity(Intent.createChooser(intent, getString(R.string.your_link_to_the_listing)))
        viewModel.handleEvent(ShareActionClick("item", itemListingId.toString()))
    }

    /**
     * The MessagingUI toggle is read on every call, so a toggle change takes effect the next time
     * the sheet opens.
     */
    private fun showMoreActions(itemListing: ItemListing) {
        showItemActions(
            itemListing,
            SellerListingAction.create(itemListing, configuration.isEnabled(FeatureToggleService.FeatureToggle.MessagingUI))
        )

    }

    /**
     * Left empty; seller actions reach the view model through the holder callbacks instead.
     */
    override fun onItemAction(item: ItemListing, position: Int, action: ActionBase) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // registered again on the next onViewCreated.
        viewModel.uiEvents.observe(viewLifecycleOwner){
            when (it) {
                is CreateDraft -> lifecycleScope.launch {
                    // NonCancellable lets draft navigation finish even if lifecycleScope is
                    // cancelled partway through.
                    withContext(NonCancellable) {
                        // Maps the reuse type to an analytics screen name; CHANGE and
                        // CHANGE_WITH_BIDS share the edit name, and the when has a branch for
                        // every reuse type listed.
                        val screen = when (it.reuseType) {
                            ListingDraft.ReuseType.RESELL -> "selling_action_resell"
                            ListingDraft.ReuseType.SIMILAR -> "selling_action_sell_similar"
                            ListingDraft.ReuseType.CHANGE -> "selling_action_edit"
                            ListingDraft.ReuseType.CHANGE_WITH_BIDS -> "selling_action_edit"
                            ListingDraft.ReuseType.NONE -> "selling_action_new"
                            ListingDraft.ReuseType.RESTART -> "selling_action_restart"
                        }
                        SyiNavigator.openListingFromSource(
                            realm,
                            it.draft,
                            fragmentStacker(),
                            AnalyticsTracker2.Flow.Edit,
                            screen,
                            it.scrollToShipping,
                            fragmentResultListener
                        )
                    }
                }

                is OpenEditSheet -> {
                    val sheet = ForSaleEditFragment.create(it.listing)
                    sheet.show(childFragmentManager, null)
                }

                is ShowPublishSuccess -> {
                    fragmentStacker()?.showFragmentWithAnimation(
                        PublishConfirmFragment.create(PublishSuccessResult(it.itemId, isEdit = true))
                    )
                }

                is ShareListing -> shareListing(fragmentStacker(), it.itemListingId)
                is ShowListingById -> showListingById(it.itemListingId)
                is ContactHighestBidder -> startChat(it.listing, it.user)
                is CancelRequest -> {
                    // Withdrawable listings get a confirm sheet whose positive button sends
                    // WithdrawListingEvent; all other listings get the cancel sheet keyed by
                    // listing id, each with its own tag.
                    if (it.listing.isWithdrawEnabled) {
                        ConfirmBottomSheet.create(
                            title = getString(R.string.withdraw_bottom_caption),
                            message = getString(R.string.withdraw_bottom_subtitle),
                            onPositive = {
                                viewModel.handleEvent(WithdrawListingEvent(it.listing))
                            }
                        ).show(childFragmentManager, "confirm_bottom_sheet")
                    } else {
                        CancelListingBottomSheet.newInstance(it.listing.id)
                            .show(childFragmentManager, "cancel_listing_with_bids_bottom_sheet")
                    }
                }

                is ShowDropdownMessage -> {
                    NotificationDropdown.info().showResWithText(
                        R.string.message_button_caption,
                        it.message,
                        fragmentStacker(),
                    )
                }

                // ShowWarning and NoticeEvent are matched without "is", so they are compared by
                // equality; any event not listed falls through to the empty else.
                ShowWarning -> NotificationDropdown.warning()
                    .showResMessage(
                        R.string.whats_on_the_way,
                        R.string.seller_has_a_couple_of_days,
                        fragmentStacker()
                    )

                NoticeEvent -> NotificationDropdown.notice().showResTitle(
                    R.string.withdraw_notice_caption,
                    fragmentStacker()
                )

                else -> {

                }
            }
        }
    }

}
