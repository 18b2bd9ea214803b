package com.valdadex.valdadex.screens.home

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.backgroundwork.FetchHelper
import com.valdadex.valdadex.components.banners.NoticeBanner
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.repositories.ContentRepository
import com.valdadex.valdadex.data.repositories.SystemMessagesRepository
import com.valdadex.valdadex.data.repositories.ValdadexRepository
import com.valdadex.valdadex.firestore.MessageCounter
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AdjustTrackingManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.AuthEventObserver
import com.valdadex.valdadex.managers.BadgeManager
import com.valdadex.valdadex.managers.BlueshiftManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.managers.PushNotificationManager
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.screens.live.LiveDataSource
import com.valdadex.valdadex.screens.evbeno.EvbeNoDataSource
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.Resource
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val fetchHelper: FetchHelper,
    private val valdadexRepository: ValdadexRepository,
    private val systemMessageRepository: SystemMessagesRepository,
    private val contentRepository: ContentRepository,
    private val liveRepository: LiveDataSource,
    private val adjustTrackingManager: AdjustTrackingManager,
    private val pushNotificationManager: PushNotificationManager,
    private val evbeNoRepository: EvbeNoDataSource
) : ViewModel(), LifecycleObserver {

    private val _systemMessages = MutableLiveData<Int>()
    val systemMessages: LiveData<Int> = _systemMessages

    val autEventListener = SingleLiveEvent<Boolean>()
    private val authEventLiveObserver = Observer<AuthEventObserver.AuthEvent> {
        handleAuthResponse(it!!)
    }

    private val _versionCheck = MutableLiveData<ConfigManager.UpdateType>()
    val versionCheck: LiveData<ConfigManager.UpdateType> = _versionCheck

    /** True when the session ended (logged out), false on any other auth event. */
    val loginState: LiveData<Boolean> get() = autEventListener

    private val _unreadMessageCount = MutableLiveData(MessageCounter.getInstance().numUnreadMessages)
    val unreadMessageCount: LiveData<Int> = _unreadMessageCount
    private val unreadMessageListener = MessageCounter.MessageChangeListener { _unreadMessageCount.postValue(it) }

    /** No count of unread offers is kept apart from the messages, so this stays 0. */
    val unreadOfferCount: LiveData<Int> = MutableLiveData(0)

    private val _sellingBadgeCount = MutableLiveData<Int>()
    val sellingBadgeCount: LiveData<Int> = _sellingBadgeCount
    private val _buyingBadgeCount = MutableLiveData<Int>()
    val buyingBadgeCount: LiveData<Int> = _buyingBadgeCount
    private val _profileBadgeCount = MutableLiveData<Int>()
    val profileBadgeCount: LiveData<Int> = _profileBadgeCount
    private val badgeObserver = Observer<Boolean> { postBadgeCounts() }

    /** Selected and unselected icon of the profile tab when they differ from the tab's own. */
    val profileTabIcons: LiveData<Pair<Int, Int>> = MutableLiveData()

    /** Refetches the tab badges whenever the screen comes back while logged in. */
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (accountManager.isLoggedIn) BadgeManager.fetchAll()
        }
    }

    private val _isLive = MutableLiveData<Boolean>()
    val isLive: LiveData<Boolean> = _isLive

    init {

        startBackgroundWorkers()
        MessageCounter.getInstance().addMessageChangeListener(unreadMessageListener)
        BadgeManager.getBadgeObserver().observeForever(badgeObserver)
        postBadgeCounts()

        viewModelScope.launch {
            valdadexRepository.getConfig()
                .distinctUntilChanged()
                .filter { it.get() != null }
                .collect { onConfig(it) }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The shop fetch runs on IO apart from the startup chain and does not wait for config.
            evbeNoRepository.fetch()
        }

        systemMessageRepository.systemMessages
            .distinctUntilChanged()
            .filter { it is Resource.Success }
            .map { warningCount(it) }
            .onEach { _systemMessages.postValue(it) }
            .launchIn(viewModelScope)

        liveRepository.getIsLive()
            .distinctUntilChanged()
            .onEach { _isLive.postValue(it) }
            .launchIn(viewModelScope)

        fetchSystemMessages()

        // Push notification setup only on API level 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pushNotificationManager.init()
        }
    }

    @VisibleForTesting
    internal fun onConfig(config: Resource<Config>) {
        try {

            config.get()?.let {
                // An unknown type string makes valueOf throw IllegalArgumentException, which the
                // catch below records. A missing type maps to NONE.
                val updateType = ConfigManager.UpdateType.valueOf(
                    it.versionCheck?.type?.uppercase(Locale.ROOT) ?: "NONE"
                )
                // UpdateType is an enum, so these fields live on the single shared constant and
                // each config overwrites what the last one set.
                updateType.maintenanceMessage = it.versionCheck?.maintenance
                updateType.storeUrl = it.versionCheck?.store
                // A version of "5" with build "12" gives "5.12".
                updateType.version = "${it.versionCheck?.version}.${it.versionCheck?.build}"
                _versionCheck.postValue(updateType)
            }
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adjustTrackingManager.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adjustTrackingManager.onPause()
    }

    @VisibleForTesting
    internal fun warningCount(systemMessages: Resource<List<SystemMessage>>): Int {
        // Only messages whose severity equals SYSTEM_WARNING count. Three messages with two
        // warnings give 2, and a resource with no data gives 0.
        return systemMessages.get()?.filter {
            NoticeBanner.Severity.SYSTEM_WARNING.severity == it.severity
        }?.size ?: 0
    }

    private fun fetchSystemMessages() {
        // We don't want to fetch messages if the user is not logged in.
        if (!accountManager.isLoggedIn) return
        viewModelScope.launch {
            systemMessageRepository.fetchSystemMessages()
        }
    }

    fun initAsync(context: Context, intent: Intent) {

        // The context must be a LifecycleOwner, or the cast throws ClassCastException.
        val lifecycleOwner = context as LifecycleOwner

        tryParseBlueshiftPush(context, intent)

        checkAuth(lifecycleOwner)
    }

    fun onIntentReceived(context: Context, intent: Intent) = initAsync(context, intent)

    private fun postBadgeCounts() {
        fun sum(vararg types: BadgeManager.CountType) = types.sumOf { BadgeManager.getBadgeCount(it) }
        _sellingBadgeCount.postValue(sum(BadgeManager.CountType.SELLER_NOT_PAID, BadgeManager.CountType.SELLER_NOT_SHIPPED,
            BadgeManager.CountType.SELLER_NOT_LEFT_FEEDBACK, BadgeManager.CountType.SELLER_ENTER_COMBINED_SHIPPING))
        _buyingBadgeCount.postValue(sum(BadgeManager.CountType.BUYER_NOT_PAID, BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK,
            BadgeManager.CountType.BUYER_OUTBID))
        _profileBadgeCount.postValue(sum(BadgeManager.CountType.UNREAD_EVENTS))
    }

    private fun tryParseBlueshiftPush(context: Context, intent: Intent) {
        try {
            val extras = intent.extras
            if (extras != null) BlueshiftManager.getInstance().parseBlueshiftPush(context, extras)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun tagScreen(screenTag: AnalyticsManager.SCREEN?, intent: Intent) {
        val isDeepLinkRequest = DeepLinkManager.isDeepLinkRequest(intent)
        if (screenTag != null && (if (isDeepLinkRequest) screenTag else null) != null) {
            AnalyticsManager.tagScreen(screenTag)
        }
    }

    private fun checkAuth(lifecycleOwner: LifecycleOwner) {
        // LiveData rejects the same observer when it is added again with a different owner.
        AuthEventObserver.getInstance().authEventLiveData.observe(lifecycleOwner, authEventLiveObserver)
    }

    private fun handleAuthResponse(newAuthEvent: AuthEventObserver.AuthEvent) {
        // Only LOGGED_OUT emits true. Every other auth event emits false.
        autEventListener.value = newAuthEvent === AuthEventObserver.AuthEvent.LOGGED_OUT
    }

    private fun startBackgroundWorkers() {

        viewModelScope.launch(Dispatchers.IO) {
            fetchHelper.fetchCategories()
        }

        // realmCleanUp runs before the fetches that follow in this coroutine. fetchConfig only
        // launches its own job and does not wait for the config.
        viewModelScope.launch {
            fetchHelper.realmCleanUp()
            fetchConfig()
            // The data fetches below run only from the server time callback. Its two arguments are
            // ignored.
            fetchHelper.fetchServerTime { _, _ ->
                fetchHelper.fetchGeneralData()
                fetchContentHeaders()
                fetchHelper.fetchUserData()
                // System messages are fetched again here as well as from init. Both calls do
                // nothing when logged out.
                fetchSystemMessages()
            }
            fetchHelper.fetchLiveReminders()
        }
    }

    private fun fetchConfig(): Job {
        return viewModelScope.launch {
            valdadexRepository.fetchConfig()
        }
    }

    private fun fetchContentHeaders(): Job {
        return viewModelScope.launch {
            contentRepository.fetchHeaders()
        }
    }

    /**
     * After login, badges, user data and live reminders are refreshed, since the startup fetches
     * may have run while logged out.
     */
    fun onLoggedIn() {
        BadgeManager.fetchAll()
        fetchHelper.fetchUserData()
        viewModelScope.launch {
            fetchHelper.fetchLiveReminders()
        }
    }

    fun reloadUser() = onLoggedIn()

    fun trackAppLaunch() {
        adjustTrackingManager.trackAppLaunch()
    }

    fun trackHome() {
        adjustTrackingManager.trackHome()
    }

    fun trackDeeplink(url: String) {
        adjustTrackingManager.trackDeeplink(url)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            // An IllegalStateException from cancel is swallowed so the observer removal below
            // still runs.
            viewModelScope.cancel()
        } catch (iae: IllegalStateException) {
            // Intentionally kept empty
        }
        // The observer is removed here so it stops reaching this ViewModel once it is cleared,
        // even if the owner is still alive.
        AuthEventObserver.getInstance().authEventLiveData.removeObserver(authEventLiveObserver)
        MessageCounter.getInstance().removeMessageChangeListener(unreadMessageListener)
        BadgeManager.getBadgeObserver().removeObserver(badgeObserver)
    }
}
