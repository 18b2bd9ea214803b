/*
 * Shows a screen of email notification switches, one for each EmailNotificationType used here,
 * plus a row that opens a web page of further email settings. Data flows one way: the view model's
 * liveData drives renderState, which sets each switch from EmailNotifications, and each switch's
 * listener sends its type and new value back through onSwitchClick. A failed save comes back as
 * showErrorEvent and is shown as an error dropdown. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.valdadex.valdadex.screens.settings.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.repositories.EmailNotificationType
import com.valdadex.valdadex.data.repositories.EmailNotificationType.MESSAGING
import com.valdadex.valdadex.data.repositories.EmailNotificationType.OFFERS
import com.valdadex.valdadex.data.repositories.EmailNotificationType.UNSOLD
import com.valdadex.valdadex.data.repositories.EmailNotificationType.UPI_INFO
import com.valdadex.valdadex.data.repositories.EmailNotificationType.WINNING_BID
import com.valdadex.valdadex.data.repositories.EmailNotificationType.WISHLIST
import com.valdadex.valdadex.databinding.FragmentEmailSettingsBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailSettingsFragment : Hilt_EmailSettingsFragment() {

    private val viewModel: EmailSettingsViewModel by viewModels()

    private var _binding: FragmentEmailSettingsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so touch it
     * only while the view exists.
     */
    private val binding: FragmentEmailSettingsBinding get() = _binding!!

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        _binding = FragmentEmailSettingsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
        // renderState and showError never run after the binding is cleared.
        viewModel.liveData.observe(viewLifecycleOwner, ::renderState)
        viewModel.showErrorEvent.observe(viewLifecycleOwner) { showError() }

        binding.blueshiftSettings.setPreventDoubleClickListener {
            ValdadexWebActivity.show(roamActivity, R.string.email_settings_offers_title, ConfigManager.Links.BLUESHIFT_EMAIL_SETTINGS.link)
        }
    }

    /**
     * Each switch keeps one listener instance, built when the fragment is constructed; viewModel
     * is read only when a listener fires, so building them here does not create the view model
     * early.
     */
    private val wishlistSwitchListener = createSwitchListener(WISHLIST)
    private val unsoldSwitchListener = createSwitchListener(UNSOLD)
    private val bidSwitchListener = createSwitchListener(WINNING_BID)
    private val unpaidSwitchListener = createSwitchListener(UPI_INFO)
    private val offersSwitchListener = createSwitchListener(OFFERS)
    private val messagingSwitchListener = createSwitchListener(MESSAGING)

    private fun createSwitchListener(type: EmailNotificationType): (CompoundButton, Boolean) -> Unit =
        { _: CompoundButton, isChecked: Boolean ->
            viewModel.onSwitchClick(type, isChecked)
        }

    private fun showError() {
        NotificationDropdown.error().show(
            R.string.email_settings_error_title,
            R.string.misc_connection_description,
            activity
        )
    }

    private fun renderState(state: EmailSettingsState) {
        with(binding) {
            // Each switch gets its value and its own listener; bid maps to firstWinningBid and
            // WINNING_BID, and unpaid maps to upiInfo and UPI_INFO.
            wishlistSwitch.safeCheck(state.emailNotifications.wishlist, wishlistSwitchListener)
            unsoldSwitch.safeCheck(state.emailNotifications.unsold, unsoldSwitchListener)
            bidSwitch.safeCheck(state.emailNotifications.firstWinningBid, bidSwitchListener)
            unpaidSwitch.safeCheck(state.emailNotifications.upiInfo, unpaidSwitchListener)
            offersSwitch.safeCheck(state.emailNotifications.offers, offersSwitchListener)
            messagingSwitch.safeCheck(state.emailNotifications.messaging, messagingSwitchListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view hierarchy; the next
        // onCreateView inflates a fresh binding.
        _binding = null
    }
}
