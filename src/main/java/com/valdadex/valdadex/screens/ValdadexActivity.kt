/*
 * ValdadexActivity is the base screen that other screens extend, and it ties app-wide signals to
 * whichever screen is in front. onCreate applies the theme overrides and then registers observers
 * for the view model's config and outage messages, the shared event stream, and identity
 * verification requests. The lifecycle callbacks keep isActive, the application's foreground flag
 * and analytics screen tags in step with resume, pause and stop. Activity results feed login
 * outcomes into handleDeepLinkResult and completeLoginAction. The inner DeepLinks and
 * NavigationState classes share deepLinkHandler and the activity's intent, and
 * NavigationState.save must run before onSaveInstanceState so that an unconsumed link is written
 * out.
 */
package com.valdadex.valdadex.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.github.jinatonic.confetti.CommonConfetti
import com.github.jinatonic.confetti.ConfettiSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.BaseApplication
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.AuctionNotificationCenter
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.Dismissable
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.deeplinking.DeepLinkIntent
import com.valdadex.valdadex.deeplinking.DeepLinkIntentFactory
import com.valdadex.valdadex.di.LogoutEvent
import com.valdadex.valdadex.di.MaintenanceEvent
import com.valdadex.valdadex.di.NetworkErrorEvent
import com.valdadex.valdadex.di.RefreshSessionEvent
import com.valdadex.valdadex.di.ValdadexEvent
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.makelisting.components.create.SellItemActionSheet
import com.valdadex.valdadex.screens.settings.language.LanguageHelper
import com.valdadex.valdadex.screens.version.MaintenanceActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.OutageDropdownUtil
import com.valdadex.valdadex.util.Resource
import com.valdadex.valdadex.util.theme.ThemeHelper
import dagger.hilt.android.AndroidEntryPoint
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth.VerificationBottomSheet
import app.core2.ShowVerification
import app.core2.VerificationFail
import app.core2.VerificationResult
import app.data.VerificationApi
import app.syi.edit.TriggerVerification
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import android.content.ComponentCallbacks2
import app.analytics.TrackingScreen
import push.AnalyticsTracker2
import push.DeepLinkHandler2

/**
 * Subclasses inherit the observers, lifecycle bookkeeping, back handling and locale setup defined
 * here, and override the open hooks to react to login results, session clears and badge changes.
 */
@AndroidEntryPoint
open class ValdadexActivity : Hilt_ValdadexActivity(), AnalyticsManager.TagScreen,
    ComponentCallbacks2 {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var outageDropdownUtil: OutageDropdownUtil
    /**
     * Added as a lifecycle observer in addObservers, so it receives this activity's lifecycle
     * callbacks; its configLiveData and contentfulLiveData feed onConfig and
     * onContentfulOutageMessages.
     */
    private val viewModel by viewModels<ValdadexActivityViewModel>()

    /**
     * Observed in addObservers with this activity as owner; each event is dispatched by
     * onValdadexEvent.
     */
    @Inject
    lateinit var events: SingleLiveEvent<ValdadexEvent>

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler2

    /**
     * True only between onResume and onPause; subclasses can read it but only this class sets it.
     */
    protected var isActive = false
        private set

    private var lastUpdateDialogShown: Long = 0
    private var lastVersionCheck: Long = 0
    private var ignoreVersionUpdate = StorageHelper.StringProperty("ignore_version")
    private var lastVersionType = ConfigManager.UpdateType.NONE
    private val deepLinks = DeepLinks()
    private val navigationState = NavigationState()
    /**
     * Starts at 9999 so that the first nextRequestCode call returns 10000.
     */
    private var requestCodes = 9999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied with force set to true, so its attributes replace those of the
        // manifest theme; this happens after super.onCreate and before any observer is registered.
        theme.applyStyle(R.style.OverrideColorPrimaryDark, true)
        ThemeHelper.newInstance().updateStatusBarIconColor(window)
        addObservers()
    }

    private fun addObservers() {
        // The view model is registered before its LiveData is observed; every observer uses this
        // activity as owner, so all of them are removed when it is destroyed.
        lifecycle.addObserver(viewModel)
        viewModel.configLiveData.observe(this, this::onConfig)
        viewModel.contentfulLiveData.observe(this, this::onContentfulOutageMessages)
        events.observe(this, this::onValdadexEvent)
        observeVerificationRequests()
    }

    /** What the identity verification sheet needs from the application: its flow of requests and answers, and the server. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VerificationEntryPoint {
        fun verificationResults(): MutableSharedFlow<VerificationResult>
        fun verificationApi(): VerificationApi
    }

    /**
     * When a call needs identity verification, the error resolver asks for it (ShowVerification) and
     * waits for the answer: the activity in front offers the server's providers for that purpose in
     * the verification sheet. Without providers the request is answered as failed.
     */
    private fun observeVerificationRequests() {
        // The verification flow and API come from the application-level component, because this
        // activity asks for them without injecting them itself.
        val entryPoint = EntryPointAccessors.fromApplication(this, VerificationEntryPoint::class.java)
        lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so only the screen in
            // front reacts, and a screen that resumes again picks up a request that is still
            // pending.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                entryPoint.verificationResults().filterIsInstance<ShowVerification>().collect { request ->
                    // The request stays in the flow until it is answered: coming back to the front
                    // while its sheet is open does not open a second one.
                    if (supportFragmentManager.fragments.any { it is VerificationBottomSheet }) return@collect
                    // The result's data must be a List to count as providers; a null or non-list
                    // value leads to the failure branch below.
                    val providers = entryPoint.verificationApi().requestCode(request.purpose, request.token.orEmpty()).data as? List<*>
                    if (providers == null) {
                        // The failure is emitted on the same flow that carried the request, and
                        // the resolver that is waiting there receives it.
                        entryPoint.verificationResults().tryEmit(VerificationFail())
                    } else {
                        // Only Parcelable elements of the list are passed to the sheet; any other
                        // elements are dropped. The sheet is added to supportFragmentManager,
                        // which is what the duplicate check above inspects.
                        VerificationBottomSheet.newInstance(
                            TriggerVerification(providers.filterIsInstance<Parcelable>(), request.purpose, request.token)
                        ).show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Each event type maps to one reaction; an event of any other type is ignored.
     */
    private fun onValdadexEvent(valdadexEvent: ValdadexEvent) {
        if (valdadexEvent is NetworkErrorEvent) {
            NotificationDropdown.error()
                .show(CoreManager.getString(R.string.misc_valdadex_down), this)
        } else if (valdadexEvent is MaintenanceEvent) {
            MaintenanceActivity.show(this, valdadexEvent.message)
        } else if (valdadexEvent is LogoutEvent) {
            onLogoutEvent()
        } else if (valdadexEvent is RefreshSessionEvent) {
            onRefreshSessionEvent()
        }
    }

    private fun onRefreshSessionEvent() {
        // Both refreshes are started with null callbacks, so their outcome is not reported back
        // here.
        accountManager.generateFirestoreAuth(null)
        SearchManager.getInstance().fetchSavedSearches(null)
    }

    private fun onLogoutEvent() {
        FirebaseCrashlytics.getInstance().log("onLogoutEvent")
        // The callback ignores its four arguments. Subclasses first clear their state through
        // onSessionCleared, and then the login dialog opens with zero codes, an empty string and
        // false.
        accountManager.logout { _, _, _, _ ->
            onSessionCleared()
            LoginDialogActivity.show(0, 0, "", false, this)
        }
    }

    /**
     * Loading and error resources are ignored, as is a success without data; only a present Config
     * reaches outageDropdownUtil.
     */
    private fun onConfig(configResource: Resource<out Config?>?) {
        if (configResource is Resource.Success) {
            val config = configResource.data
            if (config != null) {
                outageDropdownUtil.handleConfig(this, config)
            }
        }
    }

    /**
     * Only the first item's outageMessage is used. A missing resource, data, item list, first item
     * or message at any level means nothing is shown.
     */
    private fun onContentfulOutageMessages(contentful: Resource<out Contentful?>?) {
        if (contentful is Resource.Success) {
            var fields: Contentful.Fields? = null
            val data = contentful.data
            if (data != null) {
                val items = data.items
                if (items != null) {
                    fields = items.firstOrNull()
                }
            }
            if (fields != null) {
                val outageMessage = fields.outageMessage
                if (outageMessage != null) {
                    outageDropdownUtil.handleContentful(this, outageMessage)
                }
            }
        }
    }

    /**
     * UNKNOWN turns off the stop and foreground reporting in onStop and onResume; a subclass has
     * to override this to be tracked.
     */
    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.UNKNOWN
    }

    /** The screen reported to AnalyticsTracker2 on resume; UNKNOWN is not reported. */
    open fun getCurrentScreen(): TrackingScreen = TrackingScreen.UNKNOWN

    override fun onStop() {
        super.onStop()
        // This uses the same UNKNOWN check as onResume, so only screens that reported a start also
        // report a stop.
        if (getScreenTag() != AnalyticsManager.SCREEN.UNKNOWN) {
            BaseApplication.fromContext(this).setStopped(true, getScreenTag().toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before pending dropdowns are shown, so code that runs during showPending already
        // sees the screen as active.
        isActive = true

        DropdownCenter.getInstance().showPendingDropdowns(this)
        AuctionNotificationCenter.getInstance().showPending(this)
        BaseApplication.fromContext(this).setIsInForeground(true)
        BaseApplication.fromContext(this).tagActivitySeen()
        if (getScreenTag() != AnalyticsManager.SCREEN.UNKNOWN) {
            BaseApplication.fromContext(this).setStopped(false, getScreenTag().toString())
            AnalyticsManager.tagScreen(getScreenTag())
        }
        // This runs independently of getScreenTag, so a screen can report to either tracker, to
        // both or to neither.
        getCurrentScreen().takeIf { it != TrackingScreen.UNKNOWN }?.let { AnalyticsTracker2.onScreenChanged(it) }
    }

    override fun onPause() {
        super.onPause()
        // The foreground flag is cleared on each pause and set again by the next screen's
        // onResume.
        isActive = false
        BaseApplication.fromContext(this).setIsInForeground(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 44 carries login extras. Absent extras default to 0, 0, false and an empty
        // meta string, and the action is handled only when it is non-zero and the user is now
        // logged in.
        if (resultCode == 44 && data != null) {
            val loginAction = data.getIntExtra("login_action", 0)
            val loginIndex = data.getIntExtra("login_index", 0)
            val loginState = data.getBooleanExtra("login_state", false)
            var loginMeta = data.getStringExtra("login_meta")
            if (loginMeta == null) {
                loginMeta = ""
            }
            val isLoggedIn = AccountManager.getInstance().isLoggedIn
            if (loginAction != 0 && isLoggedIn) {
                handleDeepLinkResult(loginAction, loginIndex, loginMeta, loginState)
            }
        } else if (resultCode == 9004) {
            // Result code 9004 needs no data and reopens the sell item sheet.
            SellItemActionSheet.showSheet(supportFragmentManager)
        } else if (resultCode == 9005) {
            // Result code 9005 needs a draftId extra; without data or without the extra the result
            // is dropped.
            val draftId = data?.getStringExtra("draftId")

            if (draftId == null) {
                return
            } else {
                createSimilar(draftId)
            }
        }
    }

    private fun createSimilar(draftId: String) {
        // An empty id, or an id with no matching ListingDraft in the UI realm, returns without
        // doing anything.
        if (draftId.isEmpty()) {
            return
        }

        val draft = RealmManager.uiRealm().where(ListingDraft::class.java)
            .equalTo("_id", draftId).findFirst()
            ?: return

        // The edit is posted to the main looper with a delay of 500 ms, so it starts after
        // onActivityResult has returned.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                SyiMediator.editListing(
                    draft,
                    this,
                    AnalyticsManager.AdSource.Similar
                )
            },
            500
        )
    }

    override fun onTrimMemory(level: Int) {
        // Determine which lifecycle or system event was raised.
        when (level) {
            // Only the low and critical running levels are tagged as a memory warning; every
            // level, these included, is still passed to Glide below.
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                AnalyticsManager.tagMemoryWarning(this)
            }
        }

        Glide.get(this).trimMemory(level)
    }

    /**
     * The result of a login or deep link that asked for an action on this screen. Subclasses
     * handle their own actions; the login action 13 (a deep link in the value) is handled here.
     */
    open fun handleDeepLinkResult(status: Int, id: Int, value: String, reset: Boolean) {
        // By default this only calls completeLoginAction; an override that skips super loses the
        // handling of action 13.
        completeLoginAction(status, id, value, reset)
    }

    /** Runs once a forced logout has cleared the session. */
    open fun onSessionCleared() {
    }

    /** The tab and badge counts may have changed, as after a login; they are fetched again. */
    open fun onBadgesChanged() {
        // When the user is logged out this does nothing.
        if (accountManager.isLoggedIn) BadgeManager.fetchAll()
    }

    /** The app config of this screen; fetch() loads it again, outage messages follow a failure. */
    fun appConfig(): ValdadexActivityViewModel = viewModel

    /**
     * Returns the same instance for the activity's whole lifetime, so pending extras set through
     * it persist until handle runs.
     */
    fun deepLinkManager(): DeepLinks = deepLinks

    fun navigationState(): NavigationState = navigationState

    /** The extras of a deep link that was not yet consumed when the state was last saved. */
    fun savedDeepLinkExtras(): Bundle? = navigationState.deepLinkExtras

    /**
     * A request code for startActivityForResult. Codes run from 10000 to 65535, apart from the
     * 0..9999 that presentActivity hands out.
     */
    fun nextRequestCode(): Int {
        // Worked example: 9999 gives 10000, 10000 gives 10001, and once the value is 65535 the
        // next call gives 10000 again, so codes stay within 10000..65535.
        requestCodes = if (requestCodes >= 0xffff) 10000 else requestCodes + 1
        return requestCodes
    }

    /** The animation played when this screen closes (RoamActivity's dismiss animation). */
    var exitAnimation: Int
        get() = dismissAnimation
        set(value) {
            dismissAnimation = value
        }

    /**
     * The safe calls return null when there is no intent, so these helpers never throw because an
     * intent is missing.
     */
    fun extrasBundle(): Bundle? = intent?.extras

    fun stringExtra(key: String): String? = intent?.getStringExtra(key)

    /** 0 when the extra is absent. */
    fun intExtra(key: String): Int = intent?.getIntExtra(key, 0) ?: 0

    /**
     * An alias of stringExtra that reads from the launching intent.
     */
    fun getStringArgument(key: String): String? = stringExtra(key)

    /** A blocked action or an open Dismissable takes the back press. */
    fun consumeBackPress(): Boolean = ActionBlocker.blocked() || dismissible()

    /** Status bar colour and icons for the current day or night theme. */
    fun applyWindowTheme() {
        ThemeHelper.newInstance().updateStatusBarIconColor(window)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null value is written, so navigationState.save() must already have captured
        // the extras. restore() reads them back under the same key after recreation.
        navigationState.deepLinkExtras?.let { outState.putBundle(KEY_DEEP_LINK_EXTRAS, it) }
    }

    /** The screen's deep link handling, through DeepLinkHandler2. */
    inner class DeepLinks {
        /**
         * Held only until the next handle call, which uses it once and then clears it.
         */
        private var pendingExtras: Bundle? = null

        fun isDeepLink(intent: Intent?): Boolean = deepLinkHandler.isDeeplinkOrShortcut(intent)

        /** Extras handed on with the next link; the link's own extras win over them. */
        fun setPendingExtras(extras: Bundle?) {
            pendingExtras = extras
        }

        fun handle(activity: ValdadexActivity, extras: Bundle?): Boolean {
            // The link's extras are copied into the pending Bundle itself. For example, pending
            // {a=1, b=2} and link {b=3} give {a=1, b=3}. With no pending extras the link's extras
            // are used as they are.
            val merged = pendingExtras?.apply { extras?.let { putAll(it) } } ?: extras
            pendingExtras = null
            // Any screen that is not a HomeActivity passes null as the activity.
            return deepLinkHandler.handleDeeplink(activity as? HomeActivity, merged)
        }

        /** Removes the deep link keys, so the intent is not handled again. */
        fun consume(intent: Intent?) = deepLinkHandler.clearDeeplinkExtras(intent)
    }

    /** Keeps a deep link that the screen had not consumed across a recreation. */
    inner class NavigationState {
        var deepLinkExtras: Bundle? = null
            private set

        fun restore(savedInstanceState: Bundle?) {
            // A null state, or a state without the key, clears deepLinkExtras.
            deepLinkExtras = savedInstanceState?.getBundle(KEY_DEEP_LINK_EXTRAS)
        }

        fun save() {
            // The intent's extras are kept only if the handler recognises the intent as a deep
            // link or shortcut; otherwise the stored value becomes null.
            deepLinkExtras = intent?.takeIf { deepLinks.isDeepLink(it) }?.extras
        }
    }

    protected open fun completeLoginAction(
        action: Int,
        identifier: Int,
        resultMeta: String,
        state: Boolean
    ) {
        // Every other action is left to subclass overrides.
        if (action == 13) {
            // For example, "a|b" yields ["a", "b"], and only "a" is used; an empty meta string
            // yields no parts, so nothing happens.
            val deepLinkMeta = TextUtils.split(resultMeta, "\\|") // splits by regex for `|`
            if (deepLinkMeta.isNotEmpty() && !deepLinkMeta[0].isEmpty()) {
                // The first part is appended as a path segment to Constants.Values.SiteUrl to form
                // the full link.
                val url =
                    Uri.withAppendedPath(Constants.Values.SiteUrl, deepLinkMeta[0]).toString()
                val intent = DeepLinkIntentFactory.getDeepLinkIntent(url)
                // A link that the factory cannot map to a task opens in the in-app web screen
                // instead, and this screen stays open.
                if (intent.task != DeepLinkIntent.Task.None) {
                    val isHome = this is HomeActivity
                    // Outside HomeActivity the parent is used when it is a HomeActivity;
                    // otherwise HomeActivity is started with the link.
                    val ctx = if (isHome) this as HomeActivity
                    else (parent as? HomeActivity)
                    if (ctx != null) {
                        DeepLinkManager.handleDeepLink(ctx, intent.bundle)
                    } else {
                        DeepLinkManager.launchHomeActivityWithDeepLink(intent.task, intent.bundle, intent.isClearStack, this)
                    }

                    // Screens other than home close after handing the link on, whether it went to
                    // the parent or to a newly started HomeActivity.
                    if (!isHome) {
                        this.finish()
                    }
                } else {
                    ValdadexWebActivity.show(this, R.string.app_name, url)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Checks run in a fixed order: a blocked action swallows the press, then an open
        // Dismissable is closed, and only then is the keyboard hidden and the default back run.
        if (ActionBlocker.blocked()) {
            return
        }

        if (this.dismissible()) return

        hideKeyboard()
        super.onBackPressed()
    }

    fun dismissible(): Boolean {
        // The lookup uses R.id.dismissable in the current layout; a screen that has no such view
        // always returns false.
        val viewById = findViewById<View>(R.id.dismissable)

        val cast = SC.ast(viewById, Dismissable::class.java)
        // Dismissing counts as handling the press, so the caller stops there.
        if (cast != null) {
            cast.dismiss()
            return true
        }

        return false
    }

    fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // The first value is the delay before starting and the second is the on time in ms, giving
        // one 100 ms pulse.
        val pattern = longArrayOf(0, 100) // vibrate only
        vibrator.vibrate(pattern, -1) // single vibrate, no repeat.
    }

    fun showConfetti() {
        val container = findViewById<ViewGroup>(R.id.decoration_container)
        // Screens without a decoration_container view show no confetti; otherwise pieces stream
        // for 3000 ms.
        if (container != null) {
            buildConfetti(container).stream(3000)
        }
    }

    private fun buildConfetti(container: ViewGroup): CommonConfetti {
        val primary = ResourcesCompat.getColor(
            resources,
            R.color.appDefinedPrimary,
            theme
        )
        val success = ResourcesCompat.getColor(
            resources,
            R.color.appDefinedSuccess,
            theme
        )
        val branded = ResourcesCompat.getColor(
            resources,
            R.color.appDefinedBranded,
            theme
        )
        val black = ResourcesCompat.getColor(resources, R.color.appDefinedBlack, theme)

        // This size also sets the vertical offset of the source line, so larger confetti starts
        // correspondingly higher.
        val confettiSize =
            resources.getDimensionPixelSize(R.dimen.default_confetti_size)

        // Confetti starts just above the top edge of the container
        val confetti = CommonConfetti.rainingConfetti(
            container,
            ConfettiSource(0, -confettiSize, container.width, -confettiSize),
            intArrayOf(black, branded, primary, success)
        )

        val velocityNormal =
            resources.getDimensionPixelOffset(R.dimen.default_velocity_normal)
        val velocityFast =
            resources.getDimensionPixelOffset(R.dimen.default_velocity_fast)

        // For each axis the first value is the base velocity and the second its random deviation,
        // so pieces drift sideways by up to the normal velocity while they fall.
        confetti.confettiManager
            .setVelocityX(0f, velocityNormal.toFloat())
            .setVelocityY(velocityFast.toFloat(), velocityNormal.toFloat())
            .setInitialRotation(180, 180)
            .setRotationalAcceleration(360f, 180f)
            .setTargetRotationalVelocity(360f)

        return confetti
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale is applied before super.attachBaseContext, so every resource this activity
        // loads uses the chosen language.
        val myLocale = Locale(LanguageHelper.getLanguageCode(newBase))
        val res: Context = LanguageHelper.updateLocale(newBase, myLocale)
        super.attachBaseContext(res)
    }

    companion object {
        private const val KEY_DEEP_LINK_EXTRAS = "saved_deep_link_extras"

        /**
         * Returns null for null or any other Context, including wrappers around a ValdadexActivity.
         */
        @JvmStatic
        fun fromContext(context: Context?): ValdadexActivity? {
            if (context == null) {
                return null
            }

            // Only a direct instance matches; no unwrapping of the context is attempted.
            if (context is ValdadexActivity) {
                return context
            }

            return null
        }
    }
}
