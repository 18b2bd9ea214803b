/*
 * Shows the notification settings screen, where each switch stands for a group of push tags and
 * turning it on or off sends one toggle event with every tag in the group to the view model. The
 * switch states are rebuilt from each tag's isEnabled in onViewCreated and again in every
 * onResume. If system notifications are off, the switches are reset and a row that opens the
 * system settings is shown instead. Messaging differs from the other switches: it first calls
 * accountManager.updateEmailNotifications and sends its toggle event only after that call
 * succeeds. View model state decides whether the selling section and the messaging switch are
 * shown.
 */
package app.notifications.settings

import app.analytics.TrackingScreen
import android.app.NotificationManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.components.InfoFragment
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.NotificationTroubleshootFragment
import databinding.SettingsBinding
import ui.dropdown.NotificationDropdown
import app.notifications.EmailSettingsFragment
import app.extensions.dpToPx
import app.extensions.resetSilently
import app.extensions.setCheckedAndEnable
import app.extensions.setCheckedWithListener
import app.extensions.setDebouncedClickAction
import app.extensions.setViewMargins
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager.NotificationChannel2 as NotificationChannel
import push.AccountManager.NotificationLevel
import push.PermissionRequester
import push.PushManager.PushTag
import resources.R
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet
import app.savedsearch.settings.SettingsTab

/**
 * The fragment is the checked-change listener for every switch, so onCheckedChanged uses the view
 * id to tell which switch fired.
 */
class NotificationSettingsFragment : BaseSettingsFragment(),
    CompoundButton.OnCheckedChangeListener {

    private val viewModel: NotificationSettingsViewModel by viewModels()

    override val analyticsScreen: TrackingScreen
        get() = TrackingScreen.NOTIFICATION_SETTINGS

    /**
     * Holds the view binding from onInflateBinding until onDestroyView, and is null outside that
     * span.
     */
    private var binding: SettingsBinding? = null

    @Inject
    lateinit var permissionManager: PermissionRequester

    override fun onInflateBinding(savedInstanceState: Bundle?) {
        super.onInflateBinding(savedInstanceState)
        binding = SettingsBinding.inflate(LayoutInflater.from(context))
        setContentView(requireBinding().root)
    }

    /**
     * Throws if called before onInflateBinding or after onDestroyView, so only call it while the
     * view exists.
     */
    private fun requireBinding() =
        binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read before super.onViewCreated, which relies on onInflateBinding having
        // already set it.
        val binding = requireBinding()
        super.onViewCreated(view, savedInstanceState)
        binding.systemNotifications.setTitleTextSize(14)
        binding.systemNotifications.makeActionCell(
            text = R.string.system_notifications_disabled,
            onClickListener = ::onPermissionRowClick
        )

        // Checked only here, so the troubleshoot footer and its divider keep the visibility they
        // had when the view was created, even if notifications are changed later in system
        // settings.
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        binding.footerText.isVisible = notificationManager.areNotificationsEnabled()
        binding.footerText.setDebouncedClickAction {
            homeActivity?.showFragmentWithAnimation(
                NotificationTroubleshootFragment()
            )
        }

        binding.dividerTroubleshootNotifications.isVisible = notificationManager.areNotificationsEnabled()
        binding.savedSearchesSettings.makeActionCell(
            text = R.string.saved_searches_settings_title,
            onClickListener = ::onSavedSearchesClick
        )

        // Runs here and again in onResume, so on the first display the switch states are set
        // twice.
        updateSwitchStates()
        observeViewModel()
    }

    private fun onSavedSearchesClick(view: View) {
        // Only sends the event. The bottom sheet opens later, when the view model emits on
        // eventQueue, which observeViewModel listens to.
        viewModel.handleEvent(SavedSearchesClicked)
    }

    private fun onPermissionRowClick(view: View) {
        permissionManager.openSettings()
    }

    /**
     * Refreshes the switches each time the screen comes back, for example after returning from the
     * system settings opened by the permission row.
     */
    override fun onResume() {
        super.onResume()
        updateSwitchStates()
    }

    /**
     * Sets each switch from the push tags in its group: a switch is checked if any one tag in its
     * group is enabled. For example, with BuyingOutbid off and OfferHigherOfferByAnother on,
     * overbid is checked, and turning it off then sends both tags as false.
     */
    private fun updateSwitchStates() {
        val binding = requireBinding()
        // Throws if the account is not set when the view is refreshed.
        val safeAccount = account!!
        val isNotificationEnabled = NotificationManagerCompat.from(safeAccount).areNotificationsEnabled()
        // When notifications are blocked at system level, nothing is read from the push tags and
        // every switch goes through resetSilently instead.
        if (!isNotificationEnabled) {
            disableAllSwitches()
        } else {
            binding.systemNotifications.isVisible = false
            binding.dividerSystemNotifications.isVisible = false
            binding.wishlist.setCheckedAndEnable(PushTag.WishlistReminder3min.isEnabled, this)
            binding.wishlistUnsoldPurchaseOfferReminder.setCheckedAndEnable(PushTag.WishlistItemUnsoldPurchaseOfferReminder48H.isEnabled, this)
            binding.overbid.setCheckedAndEnable(
                PushTag.BuyingOutbid.isEnabled || PushTag.OfferHigherOfferByAnother.isEnabled,
                this
            )
            binding.updatesOnPurchases.setCheckedAndEnable(
                PushTag.BuyingWon.isEnabled
                            || PushTag.BuyingShipmentSent.isEnabled
                            || PushTag.FeedbackReminderBuyer.isEnabled
                            || PushTag.ShipmentSecondReminder.isEnabled
                            || PushTag.PurchaseOrderUnpaid.isEnabled
                            || PushTag.CombinedShippingPriceSet.isEnabled,
                this
            )
            binding.purchaseRequestAnswer.setCheckedAndEnable(
                PushTag.OfferAccepted.isEnabled
                            || PushTag.OfferDeclined.isEnabled
                            || PushTag.OfferRestarted.isEnabled
                            || PushTag.CounterOfferCreated.isEnabled
                            || PushTag.CounterOfferDeclined.isEnabled,
                this
            )
            // firstBid is also checked when only SellingAllBids is enabled, which matches the
            // allBids rule in onCheckedChanged that checks firstBid whenever allBids is checked.
            binding.firstBid.setCheckedAndEnable(
                PushTag.SellingFirstBid.isEnabled
                            || PushTag.SellingAllBids.isEnabled,
                this
            )
            binding.purchaseRequests.setCheckedAndEnable(
                PushTag.OfferCreated.isEnabled
                            || PushTag.CounterOfferAccepted.isEnabled
                            || PushTag.PayoutFailed.isEnabled,
                this
            )
            binding.itemSold.setCheckedAndEnable(
                PushTag.SellingSold.isEnabled
                            || PushTag.CombinedShippingPriceRequested.isEnabled
                            || PushTag.CombinedShippingPriceRequestedReminder.isEnabled
                            || PushTag.FeedbackReminderSeller.isEnabled
                            || PushTag.InvoiceCreated.isEnabled
                            || PushTag.InvoiceSecondReminder.isEnabled
                            || PushTag.ShipmentQrCodeAvailable.isEnabled,
                this
            )
            binding.allBids.setCheckedAndEnable(PushTag.SellingAllBids.isEnabled, this)

            // When messaging is disabled the switch is left as the isMessagingDisabled observer
            // set it, so this refresh does not override that observer.
            if (!viewModel.state.isMessagingDisabled) {
                binding.messaging.setCheckedAndEnable(PushTag.MessagingMessage.isEnabled, this)
            }

            binding.paymentReceived.setCheckedAndEnable(PushTag.SellingPayment.isEnabled, this)
            // Campaign is the only switch set from the view model instead of from a push tag, yet
            // toggling it sends the Campaigns and CombinedShippingUpsell tags.
            binding.campaign.setCheckedAndEnable(viewModel.isBlueshiftOptedIn(), this)

            binding.titleView.apply {
                // OR-ing the flag can be repeated on each resume without changing the result, and
                // the click action is replaced on each call.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setDebouncedClickAction {
                    InfoFragment.fromResources(requireContext()).show(parentFragmentManager, null)
                }
            }

            // The first bid switch can only be changed while all bids is off
            binding.firstBid.isEnabled = !binding.allBids.isChecked
        }
    }

    /**
     * Also shows a dropdown message each time it runs, so each resume with notifications blocked
     * shows the message again.
     */
    private fun disableAllSwitches() {
        val binding = requireBinding()
        NotificationDropdown.getInstance().showStringResource(
            R.string.notifications_disabled_message,
            account
        )
        binding.systemNotifications.isVisible = true
        binding.dividerSystemNotifications.isVisible = true
        binding.wishlist.resetSilently()
        binding.wishlistUnsoldPurchaseOfferReminder.resetSilently()
        binding.overbid.resetSilently()
        binding.updatesOnPurchases.resetSilently()
        binding.purchaseRequestAnswer.resetSilently()
        binding.firstBid.resetSilently()
        binding.purchaseRequests.resetSilently()
        binding.itemSold.resetSilently()
        binding.allBids.resetSilently()
        binding.paymentReceived.resetSilently()
        binding.campaign.resetSilently()
        binding.messaging.resetSilently()
    }

    /**
     * Builds one NotificationSettingsToggled event per switch and sends it through a single
     * handleEvent call. Branches that should not send an event synchronously return from the
     * method before that call.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(requireBinding()) {
            // The value is read from the button and not from the isChecked parameter, and every
            // branch below uses it as the new on/off value for its tags.
            val label = buttonView.isChecked
            viewModel.handleEvent(
                when (buttonView.id) {
                    // This switch covers six wishlist tags, but updateSwitchStates reads only
                    // WishlistReminder3min, so the other five follow whatever was last sent here.
                    R.id.wishlist -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.WishlistReminder3min.tagId),
                            NotificationTag(PushTag.WishlistReminder15min.tagId),
                            NotificationTag(PushTag.WishlistItemPurchaseOfferCreatedByOther.tagId),
                            NotificationTag(PushTag.WishlistPurchaseOfferReminder72H.tagId),
                            NotificationTag(PushTag.WishlistItemPriceLowered.tagId),
                            NotificationTag(PushTag.WishlistItemResell.tagId),
                        ),
                        label
                    )
                    R.id.wishlistUnsoldPurchaseOfferReminder -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.WishlistItemUnsoldPurchaseOfferReminder48H.tagId),
                        ),
                        label
                    )
                    R.id.overbid -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.BuyingOutbid.tagId),
                            NotificationTag(PushTag.OfferHigherOfferByAnother.tagId),
                        ),
                        label
                    )
                    R.id.updatesOnPurchases -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.BuyingWon.tagId),
                            NotificationTag(PushTag.BuyingShipmentSent.tagId),
                            NotificationTag(PushTag.FeedbackReminderBuyer.tagId),
                            NotificationTag(PushTag.ShipmentSecondReminder.tagId),
                            NotificationTag(PushTag.PurchaseOrderUnpaid.tagId),
                            NotificationTag(PushTag.CombinedShippingPriceSet.tagId),
                        ),
                        label
                    )
                    R.id.purchaseRequestAnswer -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.OfferAccepted.tagId),
                            NotificationTag(PushTag.OfferDeclined.tagId),
                            NotificationTag(PushTag.OfferRestarted.tagId),
                            NotificationTag(PushTag.CounterOfferCreated.tagId),
                            NotificationTag(PushTag.CounterOfferDeclined.tagId),
                        ),
                        label
                    )
                    R.id.firstBid -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.SellingFirstBid.tagId),
                        ),
                        label
                    )
                    // Checking allBids also checks firstBid and locks it, and unchecking allBids
                    // unchecks and unlocks it. If firstBid's state changes and this fragment is
                    // its listener, the framework calls onCheckedChanged for firstBid during this
                    // branch, so its SellingFirstBid event is sent before the SellingAllBids
                    // event.
                    R.id.allBids -> {
                        val allBidsChecked = buttonView.isChecked
                        firstBid.isChecked = allBidsChecked
                        firstBid.isEnabled = !allBidsChecked
                        NotificationSettingsToggled(
                            listOf(
                                NotificationTag(PushTag.SellingAllBids.tagId),
                            ),
                            label
                        )
                    }
                    R.id.purchaseRequests -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.OfferCreated.tagId),
                            NotificationTag(PushTag.CounterOfferAccepted.tagId),
                            NotificationTag(PushTag.PayoutFailed.tagId),
                        ),
                        label
                    )
                    R.id.itemSold -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.SellingSold.tagId),
                            NotificationTag(PushTag.CombinedShippingPriceRequested.tagId),
                            NotificationTag(PushTag.CombinedShippingPriceRequestedReminder.tagId),
                            NotificationTag(PushTag.FeedbackReminderSeller.tagId),
                            NotificationTag(PushTag.InvoiceCreated.tagId),
                            NotificationTag(PushTag.InvoiceSecondReminder.tagId),
                            NotificationTag(PushTag.ShipmentQrCodeAvailable.tagId),
                        ),
                        label
                    )
                    R.id.paymentReceived -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.SellingPayment.tagId),
                        ),
                        label
                    )
                    R.id.campaign -> NotificationSettingsToggled(
                        listOf(
                            NotificationTag(PushTag.Campaigns.tagId),
                            NotificationTag(PushTag.CombinedShippingUpsell.tagId),
                        ),
                        label
                    )
                    // The messaging switch stores the new level on the server first, and the local
                    // tag is updated only once that call has succeeded.
                    R.id.messaging -> {
                        val level = if (label) {
                            NotificationLevel.UNREAD
                        } else {
                            NotificationLevel.ALL
                        }

                        // Runs in the fragment's lifecycle scope, so the call can finish after the
                        // view is destroyed. It then works on the binding captured when the switch
                        // was toggled.
                        lifecycleScope.launch {
                            val response = accountManager.updateEmailNotifications(
                                level,
                                NotificationChannel.MESSAGING
                            )
                            // Stops before getString or the account are used once the fragment is
                            // no longer added.
                            if (!isAdded) {
                                return@launch
                            }
                            if (!response.success) {
                                // Puts the switch back to its previous state through
                                // setCheckedWithListener with this fragment as listener, and
                                // nothing is sent to the view model.
                                messaging.setCheckedWithListener(!label, listener = this@NotificationSettingsFragment)
                                NotificationDropdown.getInstance().showText(
                                    getString(R.string.toast_generic_error_message),
                                    account = account
                                )
                            } else {
                                viewModel.handleEvent(
                                    NotificationSettingsToggled(
                                        listOf(NotificationTag(PushTag.MessagingMessage.tagId)),
                                        label
                                    )
                                )
                            }
                        }
                        // Returns here so the outer handleEvent is not called with this branch's
                        // value. The event is sent from the coroutine only after success.
                        return
                    }
                    else -> return
                }
            )
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop by onDestroyView, when the
     * binding is set to null.
     */
    private fun observeViewModel() {
        viewModel.selectLiveData(
            NotificationSettingsState::isYoung
        ).observe(viewLifecycleOwner) { isYouth ->
            val binding = requireBinding()
            // When isYoung is true, the whole selling section is hidden and the buying cell's top
            // margin goes from 16dp to 0dp.
            binding.containerNotificationSettingsSelling.isVisible = !isYouth
            binding.cellNotificationSettingsBuying.setViewMargins(
                top = if (isYouth) 0.dpToPx() else 16.dpToPx()
            )
        }
        viewModel.selectLiveData(
            NotificationSettingsState::isMessagingDisabled
        ).observe(viewLifecycleOwner) { isMessagingDisabled ->
            val binding = requireBinding()
            // A disabled messaging channel resets the switch. Otherwise the switch is set again
            // from the MessagingMessage tag, with this fragment as its listener.
            if (isMessagingDisabled == true) {
                binding.messaging.resetSilently()
            } else {
                binding.messaging.setCheckedAndEnable(
                    PushTag.MessagingMessage.isEnabled,
                    this
                )
            }

            binding.silentMessagingContainer.isVisible = isMessagingDisabled
            // The click action is set on every emission, whether or not the container is visible.
            binding.silentMessagingContainer.setDebouncedClickAction {
                homeActivity?.showFragmentWithAnimation(EmailSettingsFragment())
            }
        }
        // Any value the queue emits opens the saved searches sheet on the push notifications tab,
        // and the value itself is ignored.
        viewModel.eventQueue.observe(viewLifecycleOwner) {
            SavedSearchesSettingsBottomSheet
                .show(childFragmentManager, selectedSettingsTab = SettingsTab.PushNotificationsTab)
        }
    }
}
