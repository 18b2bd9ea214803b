/*
 * Shows one switch per notification event and keeps the switches in sync with
 * NotificationController tags and the Blueshift marketing push state. The view is inflated in
 * onCreateView and wired in onViewCreated. rebindCheckedState runs there and again on every
 * onResume, so coming back from system settings re-reads the permission. With system notifications
 * off, every switch is disabled and unchecked and a link to system settings appears; otherwise
 * each switch is set through safeCheckAndEnable with this fragment as listener. User toggles reach
 * onCheckedChanged, which gathers tag edits in one editor and applies them at the end, while the
 * messaging switch also waits on a server call.
 */
package com.valdadex.valdadex.screens.settings.notification

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.app.NotificationManagerCompat
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ScreenNotificationSettingsBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AccountManager.EmailNotificationTag.MESSAGING
import com.valdadex.valdadex.managers.AccountManager.EmailNotificationTagOption
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BlueshiftManager
import com.valdadex.valdadex.managers.NotificationController
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.settings.notification.troubleshoot.TroubleshootNotificationsFragment
import com.valdadex.valdadex.util.extensions.disableAndUncheck
import com.valdadex.valdadex.util.extensions.safeCheck
import com.valdadex.valdadex.util.extensions.safeCheckAndEnable
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment(),
                                     CompoundButton.OnCheckedChangeListener {

  companion object {
    /**
     * Action string for the app notification screen on platforms below API 26.
     */
    private const val LEGACY_SETTING_ACTION = "android.settings.APP_NOTIFICATION_SETTINGS"

    @Suppress("DEPRECATION")
    private const val LEGACY_SETTING_PACKAGE = Settings.EXTRA_APP_PACKAGE
  }

  /**
   * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
   * window throws.
   */
  private var _binding: ScreenNotificationSettingsBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(savedInstanceState: Bundle?) {
    super.onCreateView(savedInstanceState)

    _binding = ScreenNotificationSettingsBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Captured so the asynchronous callback below uses this view's binding even after _binding is
    // cleared.
    val viewBinding = binding
    super.onViewCreated(view, savedInstanceState)

    binding.systemNotifications.setTitleTextSize(14)
    binding.systemNotifications.makeActionCell(R.string.notifications_settings_system,
      { showNotificationSettings() })

    binding.troubleshootNotifications.setPreventDoubleClickListener {
      homeActivity.presentFragment(TroubleshootNotificationsFragment())
    }

    BlueshiftManager.getInstance().fetchBlueshiftPushToggle(object : ValdadexCallback() {
      override fun onResult(success: Boolean, httpCode: Int, serverCode: String?,
                            message: String?, json: GsonObject?) {
        // Drops the result once the fragment is detached.
        if (!isAdded) return
        if (success) {
          // Changes the switch only on success; on failure it keeps the state rebindCheckedState
          // gave it.
          viewBinding.campaign.isChecked = BlueshiftManager.getInstance().blueshiftPushState
        }
      }
    })

    // Initial sync of all switches; onResume repeats it.
    rebindCheckedState()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onBackButtonPressed(): Boolean {
    dismiss()
    return true
  }

  override fun onResume() {
    super.onResume()
    rebindCheckedState()
  }

  private fun rebindCheckedState() {
    with(binding) {
      // The permission is read fresh on each call, so granting it in system settings takes effect
      // when the screen resumes.
      if (!NotificationManagerCompat.from(roamActivity!!).areNotificationsEnabled()) {
        onSystemNotificationsDisabled()
      }
      else {
        systemNotifications.visibility = View.GONE

        // The wishlist switch reflects only the 3 min tag, although onCheckedChanged writes the 3
        // min and 15 min tags together.
        wishlist.safeCheckAndEnable(
          NotificationController.Event.WishlistReminder3min.isEnabled, this@NotificationSettingsFragment)
        overbid.safeCheckAndEnable(
          NotificationController.Event.BuyingOutbid.isEnabled, this@NotificationSettingsFragment)
        listingWon.safeCheckAndEnable(
          NotificationController.Event.BuyingWon.isEnabled, this@NotificationSettingsFragment)
        liveReminder.safeCheckAndEnable(NotificationController.Event.LiveReminder1st
            .isEnabled, this@NotificationSettingsFragment)

        // First bid shows as checked when either its own tag or the all-bids tag is on, because
        // enabling all bids removes the first-bid tag.
        firstBid.safeCheckAndEnable(
          NotificationController.Event.SellingFirstBid.isEnabled ||
            NotificationController.Event.SellingAllBids.isEnabled,
          this@NotificationSettingsFragment)

        itemSold.safeCheckAndEnable(
          NotificationController.Event.SellingSold.isEnabled, this@NotificationSettingsFragment)
        allBids.safeCheckAndEnable(
          NotificationController.Event.SellingAllBids.isEnabled, this@NotificationSettingsFragment)
        messaging.safeCheckAndEnable(
          NotificationController.Event.MessagingMessage.isEnabled, this@NotificationSettingsFragment)
        paymentReceived.safeCheckAndEnable(
          NotificationController.Event.SellingPayment.isEnabled, this@NotificationSettingsFragment)
        campaign.safeCheckAndEnable(
          BlueshiftManager.getInstance().blueshiftPushState, this@NotificationSettingsFragment)

        // Runs after safeCheckAndEnable has enabled first bid, so that switch stays locked
        // whenever all bids is checked, matching onCheckedChanged.
        firstBid.isEnabled = !allBids.isChecked
      }
    }
  }

  private fun onSystemNotificationsDisabled() {
    // Shown on every rebind while the permission is off, so also on each resume.
    NotificationDropdown.error()
      .show(R.string.notifications_settings_system_error, roamActivity)
    // Reveals the action cell that opens the system notification settings.
    binding.systemNotifications.visibility = View.VISIBLE

    binding.wishlist.disableAndUncheck()
    binding.overbid.disableAndUncheck()
    binding.listingWon.disableAndUncheck()
    binding.firstBid.disableAndUncheck()
    binding.itemSold.disableAndUncheck()
    binding.allBids.disableAndUncheck()
    binding.paymentReceived.disableAndUncheck()
    binding.campaign.disableAndUncheck()
    binding.messaging.disableAndUncheck()
    binding.liveReminder.disableAndUncheck()
  }

  private fun showNotificationSettings() {
    val packageName = roamActivity!!.packageName
    val intent = Intent()
    // API 26 and up uses the public action and extra; API 25 uses the legacy action string with
    // the deprecated package extra; older platforms pass the package and uid under plain extra
    // keys.
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
      }
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 -> {
        intent.action = LEGACY_SETTING_ACTION
        intent.putExtra(LEGACY_SETTING_PACKAGE, packageName)
      }
      else -> {
        intent.action = LEGACY_SETTING_ACTION
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", roamActivity!!.applicationInfo.uid)
      }
    }
    startActivity(intent)
  }

  override fun getScreenTag(): AnalyticsManager.SCREEN {
    return AnalyticsManager.SCREEN.NOTIFICATION_SETTINGS
  }

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    val viewBinding = binding
    val checked = buttonView.isChecked
    // One editor gathers every tag change from this toggle and is applied once at the end.
    val editor = NotificationController.editTags()
    when (buttonView.id) {
      R.id.wishlist -> {
        // One switch drives both wishlist reminder tags.
        editor.set(NotificationController.Event.WishlistReminder3min, checked)
             .set(NotificationController.Event.WishlistReminder15min, checked)
      }
      R.id.overbid -> {
        editor.set(NotificationController.Event.BuyingOutbid, checked)
      }
      R.id.listing_won -> {
        editor.set(NotificationController.Event.BuyingWon, checked)
      }
      R.id.live_reminder -> {
        // Both live reminder tags follow the single switch.
        editor.set(NotificationController.Event.LiveReminder1st, checked)
            .set(NotificationController.Event.LiveReminder2nd, checked)
      }
      R.id.first_bid -> {
        editor.set(NotificationController.Event.SellingFirstBid, checked)
      }
      R.id.item_sold -> {
        editor.set(NotificationController.Event.SellingSold, checked)
      }
      R.id.all_bids -> {
        val allBids = buttonView.isChecked
        // Mirrors all bids onto first bid and locks it while all bids is on. If this fragment is
        // first bid's listener, this assignment re-enters onCheckedChanged for first_bid with a
        // separate editor that applies before this one.
        viewBinding.firstBid.isChecked = allBids
        viewBinding.firstBid.isEnabled = !allBids

        // All bids covers the first bid, so its own tag is dropped
        if (checked) {
          editor.disable(NotificationController.Event.SellingFirstBid)
        }

        editor.set(NotificationController.Event.SellingAllBids, checked)
      }
      R.id.payment_received -> {
        editor.set(NotificationController.Event.SellingPayment, checked)
      }
      R.id.campaign -> {
        editor.set(NotificationController.Event.Campaigns, checked)
        // The campaign switch also updates the Blueshift push state and resends user info;
        // currentUser!! throws when there is no current user.
        BlueshiftManager.getInstance().blueshiftPushState = checked
        BlueshiftManager.getInstance().setUserInfo(AccountManager.getInstance().currentUser!!)
        AnalyticsManager.tag("Notification Settings",
          if (checked) "Enabled Notification" else "Disabled Notification", "Marketing");
      }
      R.id.messaging -> {
        // Checked maps to UNREAD and unchecked to ALL; the local messaging tag is written only
        // after the server reports success.
        val option = if (checked) EmailNotificationTagOption.UNREAD
        else EmailNotificationTagOption.ALL
        // The state to restore on failure: checking the switch (true) reverts it to false.
        val revertTo = !checked

        AccountManager.getInstance().setEmailTagOption(option, MESSAGING) { success, _, _, _ ->
          if (!isAdded) return@setEmailTagOption

          if (!success) {
            // Reverts the switch with the fragment as listener.
            viewBinding.messaging.safeCheck(revertTo, this)
            NotificationDropdown.error()
                                .show(getString(R.string.error_generic), roamActivity)
          }
          else {
            // Reuses the outer editor; if the callback arrives after the final apply below, this
            // apply is what stores the messaging tag.
            editor.set(NotificationController.Event.MessagingMessage, checked).apply()
          }
        }
      }
    }

    // Applies the changes made above; for messaging there is nothing yet, since its tag is set
    // only in the callback.
    editor.apply()
  }
}
