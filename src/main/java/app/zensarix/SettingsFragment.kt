/*
 * Builds the settings menu screen: it wires each settings cell to one click handler, opens
 * sub-screens, sheets, a web page or a support email, and starts background refreshes when first
 * created. onClick dispatches on the tapped view's id. Most rows open a sub-fragment through the
 * home activity, and payouts opens a web page. Clear history, feedback and logout open bottom
 * sheets. Contact support builds a plain-text diagnostics report from device, install, push and
 * Realm data and mails it. The payouts title chosen at creation is kept in a field so the web
 * screen later gets the same title, and a tap counter on the version label opens developer
 * settings.
 */
package app.zensarix

import io.realm.kotlin.Realm
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.screens.settings.security.SecuritySettingsFragment
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SettingsScreenBinding
import app.chat.ArchivedThreadsFragment
import com.google.android.gms.common.GoogleApiAvailability
import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.urbanairship.UAirship
import dagger.hilt.android.AndroidEntryPoint
import app.data.CategoryHistoryApi
import app.data.PreviousSearchRepository
import app.data.SessionRepository
import app.data.SettingsRepository
import app.database.RealmKotlinMeta
import app.device.ScreenMetrics
import ui.dropdown.NotificationDropdown
import app.extensions.TextFormatUtils
import app.feedback2.FeedbackFragment
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.screens.settings.app.AppSettingsFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.valdadex.valdadex.screens.logout.LogoutBottomSheet
import app.manager.AppManager
import com.valdadex.valdadex.screens.settings.email.EmailSettingsFragment
import com.valdadex.valdadex.screens.settings.notification.NotificationSettingsFragment
import push.AppConfig
import push.DeveloperSettings
import app.core.firstValue
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsFragment
import listing.sheet.ConfirmBottomSheet
import app.toolbar.ToolbarCallbacks
import app.util2.ContextActions

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), View.OnClickListener, ToolbarCallbacks {
    @Inject
    lateinit var accountRepository: SettingsRepository

    @Inject
    lateinit var sellConfigRepository: SessionRepository

    @Inject
    lateinit var previousSearchRepository: PreviousSearchRepository

    @Inject
    lateinit var categoryRepository: CategoryHistoryApi

    @Inject
    lateinit var realmKotlinMeta: RealmKotlinMeta

    @Inject
    lateinit var realm: Realm

    private var _binding: SettingsScreenBinding? = null
    /**
     * Throws if read before onCreateView inflates the view or after onDestroyView clears it, so
     * only view-lifetime code should use it.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreateView and read again in onClick, so the payouts web page is titled the same as
     * its cell.
     */
    private var payoutsTitleRes = 0
    /**
     * Lives on the fragment instance, not in saved state, so the count restarts at zero whenever
     * the fragment is recreated.
     */
    private var devClickCount = 0

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.SETTINGS

    /** Seller settings and payouts are for members who sell: who have listings or seller ratings. */
    private fun isSeller(): Boolean =
        AccountManager.getInstance().currentUser?.let { it.itemCount > 0 || it.hasAnyRatingsAsSeller } == true

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        _binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.firstCell.setOnClickListener(this)
        binding.fifthCell.setOnClickListener(this)
        // Seller settings and payouts both follow isSeller, read from the current user at view
        // creation; a change to the user later does not update them until the view is rebuilt.
        binding.fifthCell.visibility = if (isSeller()) View.VISIBLE else View.GONE
        binding.thirdCell.setOnClickListener(this)
        binding.sixthCell.setOnClickListener(this)
        binding.seventhCell.setOnClickListener(this)

        val user = AccountManager.getInstance().currentUser
        // A user with fee netting gets the fee-netting payouts title; a null user or any other
        // value gets the plain title.
        payoutsTitleRes = if (user?.hasFeeNetting == true) ResourceIds2.payoutsTitleFeeNetting else ResourceIds2.payoutsTitle
        binding.eighthCell.setTitle(getString(payoutsTitleRes))
        binding.eighthCell.setOnClickListener(this)
        binding.eighthCell.visibility = if (isSeller()) View.VISIBLE else View.GONE
        binding.labelText.setOnClickListener(this)
        binding.errorText.setOnClickListener(this)
        binding.valueLabel.setOnClickListener(this)
        binding.fourthCell.setOnClickListener(this)
        binding.footnoteText.setOnClickListener(this)
        binding.secondCell.setOnClickListener(this)

        // Runs after the binding exists, because it writes the formatted version into summaryText.
        updateVersionLabel()
        binding.summaryText.setOnClickListener { onVersionClicked(it) }

        // The outer coroutine is tied to the view lifecycle, but the two inner jobs use the
        // fragment's lifecycleScope, so they keep running if only the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Refresh account and sell config only on first creation, not on restore
            if (savedInstanceState == null) {
                // The two IO jobs are launched separately and run concurrently with no ordering
                // between them, and a failure in one does not wait on the other.
                lifecycleScope.launch(Dispatchers.IO) {
                    accountRepository.deleteProfileImage()
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    sellConfigRepository.refreshSession()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Each branch matches an id from ResourceIds; a view id with no branch does nothing. Calls
        // through getHomeActivity are skipped silently when it returns null.
        when (v.id) {
            ResourceIds.settingsAccount -> {
                getHomeActivity()?.showSubFragment(AccountSettingsFragment(), true)
            }

            ResourceIds.settingsSeller -> {
                getHomeActivity()?.showSubFragment(
                    SellerSettingsFragment(), true,
                )
            }

            ResourceIds.settingsApp -> {
                getHomeActivity()?.showSubFragment(AppSettingsFragment(), true)
            }

            ResourceIds.settingsEmail -> {
                getHomeActivity()?.showSubFragment(EmailSettingsFragment(), true)
            }

            ResourceIds.settingsNotifications -> {
                getHomeActivity()?.showSubFragment(NotificationSettingsFragment(), true)
            }

            ResourceIds.settingsSecurity -> {
                getHomeActivity()?.showSubFragment(SecuritySettingsFragment(), true)
            }

            ResourceIds.settingsPayouts -> {
                // Passes the title resource picked in onCreateView along with the fixed payouts
                // link from AppConfig.
                ValdadexWebActivity.startForResultCode(getHomeActivity(), payoutsTitleRes, AppConfig.WebLink.PAYOUTS_SETTINGS.url)
            }

            ResourceIds.settingsClearHistory -> {
                val confirmationSheet =
                    ConfirmBottomSheet.create(
                        getString(ResourceIds2.clearHistoryConfirmation),
                        onConfirm = {
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Both repository calls run in order on IO inside the confirm
                                // callback, and only after the user confirms in the sheet.
                                previousSearchRepository.loadPreviousSearches()
                                categoryRepository.clearHistory()
                            }
                            NotificationDropdown.createSuccess().showResMessage(
                                ResourceIds2.clearHistoryDoneTitle,
                                ResourceIds2.clearHistoryDoneMessage,
                                activity,
                            )
                        },
                    )

                confirmationSheet.show(
                    childFragmentManager,
                    "confirm_bottom_sheet",
                )
            }

            ResourceIds.settingsArchivedThreads -> {
                getHomeActivity()?.showSubFragment(ArchivedThreadsFragment(), true)
            }

            ResourceIds.settingsFeedback -> {
                val bottomSheetContent = FeedbackFragment()
                bottomSheetContent.show(
                    childFragmentManager,
                    "FeedbackBottomSheet",
                )
            }

            ResourceIds.settingsContactSupport -> {
                // Ignores the tap while a previous support request still holds the blocker, so
                // repeated taps cannot start two reports.
                if (ActionBlocker.blocked()) return
                lifecycleScope.launch {
                    // The blocker is held from here until the mail is handed off; release comes
                    // only after send returns.
                    ActionBlocker.block()

                    val builder =
                        ContextActions.createMailBuilder()
                            .withRecipient("app@marketplace.example")
                            .withSubject(DeveloperSettings.daysFromNow(ResourceIds2.supportEmailSubject))

                    // Suspends on Realm count queries, so this runs inside the coroutine rather
                    // than directly in onClick.
                    val diagnostics = buildDiagnosticsReport()
                    builder.withBody(diagnostics).send(activity)
                    ActionBlocker.release()
                }
            }

            ResourceIds.settingsLogout -> {
                showLogoutSheet()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds the report as headed sections, in order General, Urban Airship and Realm Kotlin, each
     * line a label followed by a value. The install-source fields depend on the API level, and the
     * Realm section closes with one count line per model class.
     */
    private suspend fun buildDiagnosticsReport(): String {
        val screenMetrics = ScreenMetrics.getDeviceInfo(AppManager.Companion.getInstance().context)

        val realmConfig = realm.configuration
        val realmConfigPath = realmConfig.path
        // Opened from the Realm configuration's path only to read the file's size on disk.
        val realmFile = File(realmConfigPath)

        // Throws IllegalStateException when no user is signed in, which ends the support coroutine
        // before the mail is sent.
        val user = checkNotNull(AccountManager.getInstance().currentUser)
        val context = AppManager.Companion.getInstance().context

        return buildString {
            append("General").append("\n\n")
            append("Alias: ").append(user.alias).append("\n")
            TextFormatUtils.appendField(this, "App package name", context.packageName)

            // Below API 30 (R) only the older installer lookup exists, so a single
            // installation-source field is written. From 30 up, the initiator, installer and
            // originator come from getInstallSourceInfo.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                TextFormatUtils.appendField(this, "Installation source", installerPackageName)
            } else {
                // Introduced in API 30:
                val packageManager = context.packageManager
                val installSrcInfo = packageManager.getInstallSourceInfo(context.packageName)

                TextFormatUtils.appendField(this, "Installation initiator", installSrcInfo.initiatingPackageName)

                TextFormatUtils.appendField(this, "Installation source", installSrcInfo.installingPackageName)

                TextFormatUtils.appendField(this, "Installation initiation origin ", installSrcInfo.originatingPackageName)

                // Introduced in API 34:
                if (Build.VERSION.SDK_INT >= 34) {
                    TextFormatUtils.appendField(this, "Installation update owner ", installSrcInfo.updateOwnerPackageName)
                }
            }

            append("App Version: ").append(AppManager.Companion.getVersionName()).append("\n")
            append("App Flavour: ").append("prod").append("\n")
            append("Device Make: ").append(screenMetrics.device).append("\n")
            append("Device Make: ").append(screenMetrics.model).append("\n")
            append("Android Version: ").append(Build.VERSION.SDK_INT).append("\n")
            append("Android Release: ").append(Build.VERSION.RELEASE).append("\n")
            append("Google Play Services: ").append(GoogleApiAvailability.getInstance().getApkVersion(requireContext())).append("\n")

            append("\n\n").append("Urban Airship").append("\n\n")
            append("Channel ID: ").append(UAirship.shared().channel.id).append("\n")
            append("Named User: ").append(UAirship.shared().namedUser.id).append("\n")
            append("Push enabled: ").append(UAirship.shared().privacyManager.isEnabled(4)).append("\n")
            append("Push available: ").append(UAirship.shared().pushManager.isPushAvailable).append("\n")
            append("System Push: ").append(NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()).append("\n")
            append("Push tags: ").append(TextUtils.join(", ", UAirship.shared().channel.tags)).append("\n")

            append("\n\n").append("\n\n").append("Realm Kotlin").append("\n\n")
            // Shows raw bytes and whole megabytes using integer division. For example, 5,000,000
            // bytes gives 5,000,000 / 1,048,576 = 4, printed as "5000000 (4 Mb)".
            append("DB Size: ").append(realmFile.length().toString() + " (" + realmFile.length() / (1024 * 1024) + " Mb)").append("\n")
            append("Schema Version: ").append(realm.schemaVersion()).append("\n\n")

            // Object count per model class
            for (klassFile in realmKotlinMeta.getModelClasses()) {
                // count() yields a flow of results, and firstValue takes one value from it. A null
                // result is appended as the text "null".
                val objectCount = realm.query(klassFile).count().firstValue()?.toInt()
                append(klassFile.simpleName).append(": ").append(objectCount).append("\n")
            }
        }
    }

    /**
     * Formats name, code and release type into the versionFormat string resource for the label
     * that also counts developer taps.
     */
    private fun updateVersionLabel() {
        // The release type comes from matching a fixed branch string: "develop" gives Nightly, a
        // "release" prefix gives Release, and anything else gives Feature. With "HEAD", neither
        // test matches, so the label reads Feature.
        val releaseType =
            when {
                "HEAD" == "develop" -> "Nightly"
                "HEAD"
                    .startsWith(
                        "release",
                    ) -> "Release"

                else -> "Feature"
            }

        binding.summaryText.text =
            String.format(
                getString(ResourceIds2.versionFormat),
                AppManager.Companion.getVersionName(),
                AppManager.Companion.getVersionCode(),
                releaseType,
            )
    }

    private fun showLogoutSheet() {
        val bottomSheetContent =
            LogoutBottomSheet
                .newInstance()

        bottomSheetContent.show(
            childFragmentManager,
            "LogoutBottomSheet",
        )
    }

    // Every fifth tap on the version label opens the developer settings
    private fun onVersionClicked(view: View) {
        // The counter is incremented before the check, so the fifth, tenth and fifteenth taps open
        // developer settings and the taps in between do nothing.
        devClickCount++
        if (devClickCount % 5 == 0) {
            DeveloperSettingsActivity.Companion.start(requireActivity())
        }
    }
}
