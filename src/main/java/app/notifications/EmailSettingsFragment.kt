/*
 * Shows email notification switches and keeps them in step with NotificationSettingsViewModel.
 * Each switch change goes to updateNotificationType with its fixed type, and each state emitted on
 * stateLiveData redraws the switches, visibility and margins. One-shot events from the view model
 * open a web page, show the saved-searches bottom sheet on its email tab, or show a dropdown
 * message. The binding is set in onCreateContent and cleared in onDestroyView, so binding may only
 * be used between those two calls.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.data.EmailNotificationType
import app.extensions.dpToPx
import app.extensions.ensureAccessibleTouchTarget
import app.extensions.setCheckedWithListener
import app.extensions.setViewMargins
import app.resources2.R
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet
import app.savedsearch.settings.SettingsTab
import app.ui.binding.SwitchSettingsBinding
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import push.AppConfig
import ui.dropdown.NotificationDropdown

class EmailSettingsFragment : BaseFragment() {
    private var _binding: SwitchSettingsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateContent sets the binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<NotificationSettingsViewModel>()

    /**
     * Binds a notification type into the lambda, so toggling the wishlist switch on calls
     * updateNotificationType(WISHLIST, true).
     */
    private fun createSwitchListener(type: EmailNotificationType): (CompoundButton, Boolean) -> Unit = { _, checked ->
        viewModel.updateNotificationType(type, checked)
    }

    /**
     * Held as fields so every render passes the same listener instance for a given switch rather
     * than building a new lambda.
     */
    private val wishlistListener = createSwitchListener(EmailNotificationType.WISHLIST)
    private val unsoldListener = createSwitchListener(EmailNotificationType.UNSOLD)
    private val bidListener = createSwitchListener(EmailNotificationType.WINNING_BID)
    private val unpaidListener = createSwitchListener(EmailNotificationType.UPI_INFO)
    private val messagingListener = createSwitchListener(EmailNotificationType.MESSAGING)
    private val silentMessagingListener = createSwitchListener(EmailNotificationType.SILENT_MESSAGING)

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // Inflated without a parent and passed to setContentView, which leaves attaching the root
        // to the base fragment.
        _binding = SwitchSettingsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both observers use viewLifecycleOwner, so LiveData stops delivering to renderState once
        // the view is destroyed and the cleared binding is not read.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            renderState(it)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            // Each effect has one outcome: enabling silent mode opens the email settings web page,
            // disabling it shows the bottom sheet on the email tab, and a failure shows a dropdown
            // message.
            when (it) {
                SilentModeEnabledEffect -> ValdadexWebActivity.open(
                    requireBaseActivity(),
                    R.string.email_settings_web_title,
                    AppConfig.WebLink.BLUESHIFT_EMAIL_SETTINGS.url
                )

                SilentModeDisabledEffect -> SavedSearchesSettingsBottomSheet.show(
                    childFragmentManager,
                    SettingsTab.EmailNotificationsTab
                )

                SettingsFailureEffect -> openNotificationSettings()
            }
        }

        // The email settings cell sends EnableSilentModeEvent and the saved-searches cell sends
        // DisableSilentModeEvent, and the resulting effect returns through events above.
        binding.cellEmailSettings.makeActionCell(R.string.email_settings_cell_title, { onSellingCellClicked() })
        binding.cellEmailSettings.setDividerVisible(true)
        binding.savedSearchesCell.makeActionCell(R.string.saved_searches_cell_title, { onBuyingCellClicked() })
    }

    private fun renderState(state: EmailSettingsState) {
        binding.apply {
            wishlistSwitch.setCheckedWithListener(state.emailNotifications.wishlist, wishlistListener)
            unsoldSwitch.setCheckedWithListener(state.emailNotifications.unsold, unsoldListener)
            bidSwitch.setCheckedWithListener(state.emailNotifications.firstWinningBid, bidListener)
            unpaidSwitch.setCheckedWithListener(state.emailNotifications.upiInfo, unpaidListener)
            messagingSwitch.setCheckedWithListener(state.emailNotifications.messaging, messagingListener)
            silentMessagingSwitch.setCheckedWithListener(state.isSilentMessagingEnabled, silentMessagingListener)
            // With isYoung true, the selling container is hidden and the buying cell's top margin
            // drops from 16dp to 0, so no gap is left where the hidden block was.
            containerEmailSettingsSelling.isVisible = !state.isYoung
            cellEmailSettingsBuying.setViewMargins(top = if (state.isYoung) 0.dpToPx() else 16.dpToPx())
            silentMessagingContainer.isVisible = state.showSilentMessaging

            // Runs on every state, so the touch target and click listener are reapplied each time
            // rather than set once.
            silentMessagingReadMore.ensureAccessibleTouchTarget()
            silentMessagingReadMore.setOnClickListener { onSilentMessagingReadMoreClicked() }
        }
    }

    private fun openNotificationSettings() {
        NotificationDropdown.getInstance().showResMessage(
            R.string.email_settings_dropdown_title,
            R.string.email_settings_dropdown_message,
            activity
        )
    }

    private fun onSellingCellClicked() = viewModel.onEvent(EnableSilentModeEvent)

    private fun onBuyingCellClicked() = viewModel.onEvent(DisableSilentModeEvent)

    private fun onSilentMessagingReadMoreClicked() = ValdadexWebActivity.startWebActivityFrom(
        requireBaseActivity(),
        R.string.silent_mode_web_title,
        AppConfig.WebLink.COMPANY_SILENT_MODE.url
    )
}
