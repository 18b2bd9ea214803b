/*
 * A bottom sheet fragment that draws a bid-placement screen from a PlaceBidState in three
 * composable slots: header, body and footer. Each slot forwards user actions to
 * BidViewModel.onEvent. One-shot effects collected from the view model's messageFlow are turned
 * into dropdown notifications, success messages, a currency info sheet or a BankID confirmation
 * dialog. Two of those paths report back to the view model as events, closing the loop: a
 * confirmed BankID dialog and a newly shown bid notification. Callers open the sheet through the
 * companion show, which stores the listing id and tracking source in the fragment arguments.
 */
package app.bid

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.analytics.TrackingScreen
import app.extensions.adjustResizeForKeyboard
import app.extensions.getFormattedText
import app.resources2.R
import bidding.components.placeBidBody
import bidding.components.placeBidFooter
import com.valdadex.valdadex.components.InfoFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.Clock
import valdadex.components.compose.SingleEventEffect
import ui.bottomsheet.valdadexBottomSheetHeader
import ui.dropdown.AuctionDropdownManager
import ui.dropdown.PushMessageView

@AndroidEntryPoint
class PlaceBidBottomSheet : GenericComponentFragment<PlaceBidState>() {

    /**
     * Hilt injects this clock when the fragment attaches, and it is only handed on to the body
     * composable.
     */
    @Inject
    lateinit var serverTimeProvider: Clock

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it survives
     * configuration changes along with the sheet.
     */
    override val viewModel: BidViewModel by viewModels()

    @Composable
    override fun Body(state: PlaceBidState) {
        placeBidBody(
            state = state,
            onEvent = viewModel::onEvent,
            serverTimeProvider = serverTimeProvider,
        )
    }

    @Composable
    override fun Footer(state: PlaceBidState) {
        placeBidFooter(
            state = state,
            onEvent = viewModel::onEvent,
        )
    }

    @Composable
    override fun Header(state: PlaceBidState) {
        valdadexBottomSheetHeader(
            title = stringResource(state.titleResource),
            showNavigationIcon = true,
            onNavigationClick = { viewModel.onEvent(PlaceBidEvent.HeaderClicked) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the view model receive this fragment's lifecycle callbacks, which
        // requires it to be a LifecycleObserver.
        lifecycle.addObserver(viewModel)
    }

    @Composable
    override fun SideEffects() {
        // The when has one branch per PlaceBidSideEffect subtype, and because the interface is
        // sealed, a new subtype without a branch is a compile error.
        SingleEventEffect(viewModel.messageFlow) { input ->
            when (input) {
                is PlaceBidSideEffect.ShowNewBidNotification -> {
                    showNewBidNotification(
                        listingId = input.listingId,
                        message = input.message,
                        imageUrl = input.imageUrl,
                        latestNotificationId = input.latestNotificationId,
                    )
                }

                is PlaceBidSideEffect.ShowBidSuccessNotification -> {
                    showBidSuccessNotification(
                        text = input.text,
                        attributes = input.attributes,
                        imageUrl = input.imageUrl,
                    )
                }

                is PlaceBidSideEffect.ShowNotificationOnActivity -> {
                    showSuccessMessage(
                        title = input.title,
                        message = input.message,
                        showOnActivity = true,
                    )
                }

                is PlaceBidSideEffect.OpenReadMore -> {
                    showCurrencyInfo(input.currency)
                }

                is PlaceBidSideEffect.ShowSuccessNotification -> {
                    showSuccessNotification(input.message, showOnActivity = false)
                }

                is PlaceBidSideEffect.ShowBankIdVerificationDialog -> {
                    showBankIdDialog(
                        amount = input.amount,
                        listingId = input.listingId,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()
    }

    /**
     * The dialog is shown under the tag "bankid" in the child fragment manager. Only a true result
     * sends BankIdCompleted, carrying the same amount, so a declined or cancelled dialog sends
     * nothing.
     */
    private fun showBankIdDialog(amount: Int, listingId: Int) {
        BidConfirmDialogFragment.Factory.newInstance(
            amount = amount,
            listingId = listingId,
        ).also { dialog ->
            dialog.show(childFragmentManager, "bankid")
            dialog.setResultListener { bankIdConfirmed ->
                if (bankIdConfirmed) {
                    viewModel.onEvent(PlaceBidEvent.BankIdCompleted(amount = amount))
                }
            }
        }
    }

    private fun cancelNotification(lastNotificationId: Int) {
        // An id of zero or below means there is no earlier notification to hide, so nothing is
        // removed.
        if (lastNotificationId > 0) {
            AuctionDropdownManager.instance.hideById(lastNotificationId)
        }
    }

    private fun showBidSuccessNotification(
        text: String,
        attributes: ArrayList<String>,
        imageUrl: String?,
    ) {
        val v = PushMessageView(requireContext())
        v.setStyledMessage(text, attributes)
        v.setImage(imageUrl)
        AuctionDropdownManager.instance.show(requireActivity(), v, false)
    }

    private fun showNewBidNotification(
        listingId: Int,
        message: String,
        imageUrl: String?,
        latestNotificationId: Int,
    ) {
        // The previous dropdown is hidden first so that the new bid message replaces it instead of
        // stacking on it.
        cancelNotification(latestNotificationId)

        // Without a host activity, the method stops after the cancel: nothing is shown and no
        // event is sent.
        val activity = hostActivity ?: return

        val v = PushMessageView(requireContext()).apply {
            setTextAndImage(message, imageUrl)
            setItemListingId(listingId)
        }
        AuctionDropdownManager.instance.show(
            activity,
            v,
        )

        // The new view's singularId is reported right after showing it, which tells the view model
        // which dropdown is currently on screen.
        viewModel.onEvent(
            PlaceBidEvent.NotificationDismissed(
                id = v.singularId,
            )
        )
    }

    private fun showCurrencyInfo(currency: String) {
        // A detached fragment has no context, so the info sheet is silently skipped.
        val ctx = context ?: return
        InfoFragment.newInstance(
            getString(R.string.currency_acceptance_title),
            ctx.getFormattedText(R.string.currency_acceptance_info, currency),
        ).show(childFragmentManager, "InfoBottomSheet")
    }

    companion object {
        /**
         * The listing id and source are passed only through arguments under these two keys, so
         * whatever reads them must use the same strings; the sheet is shown with no tag.
         */
        fun show(
            itemListingId: Int,
            fragmentManager: FragmentManager,
            source: TrackingScreen,
        ) {
            PlaceBidBottomSheet().also { sheet ->
                sheet.arguments = Bundle().apply {
                    putInt("key-item-listing-id", itemListingId)
                    putString("source", source.value)
                }
                sheet.show(fragmentManager, null)
            }
        }
    }
}
