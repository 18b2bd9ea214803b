/*
 * Sends analytics events and user properties to Firebase Analytics. When a developer flag is on,
 * it also echoes each event as readable text on an event channel. At construction it reads a
 * client ID from a Google Analytics tracker and asynchronously fills the session and app instance
 * IDs, which the UserSessionStore getters then return. trackEvent and logEvent both add a
 * microsecond timestamp before logging. saveUser sets the user ID and member type, and it records
 * the active UI appearance until a shared preferences flag shows that was done once.
 */
package push

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import app.core.DispatcherProvider
import com.google.android.gms.analytics.Fields
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.valdadex.valdadex.models.user.User
import dagger.hilt.android.qualifiers.ApplicationContext
import developeroptions.DebugFlagRepository
import app.events.EventChannel
import com.google.firebase.analytics.ParametersBuilder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.valdadex.valdadex.util.theme.ThemeHelper as AnalyticsLogger

/**
 * A singleton, so the ID lookups and the flag collector in init run once rather than once per
 * injection.
 */
@Singleton
class AnalyticsTracker
    @Inject
    constructor(
        private val developerOptions: DebugFlagRepository,
        private val mainScope: CoroutineScope,
        private val dispatcherProvider: DispatcherProvider,
        private val analytics: FirebaseAnalytics,
        private val valdadexEvents: EventChannel<Any?>,
        @ApplicationContext private val context: Context,
        private val sharedPreferences: SharedPreferences,
    ) : UserSessionStore {
        // Mirrors the ShowEventToasts developer flag. It stays false until the flow first emits,
        // so earlier events are not echoed.
        private var debugEnabled = false

        // firebaseInstanceId and sessionId start empty and are filled by task listeners in init.
        // They stay empty if a lookup fails.
        var firebaseInstanceId: String = ""
        var sessionId: String = ""
        var clientId: String = ""

        init {
            val tracker =
                GoogleAnalytics.getInstance(context.applicationContext)
                    .newTracker("UA-XXXXXXXX-X")
            // Read synchronously; a missing client ID becomes an empty string.
            clientId = tracker[Fields.CLIENT_ID] ?: ""
            // The launch only attaches listeners. The values arrive when the Firebase tasks
            // succeed, which can be after this coroutine has finished.
            mainScope.launch(dispatcherProvider.io) {
                analytics.sessionId
                    .addOnSuccessListener { sessionId = it?.toString().orEmpty() }
                analytics.appInstanceId
                    .addOnSuccessListener { firebaseInstanceId = it.orEmpty() }
            }
            // Collects for as long as mainScope lives; a null flag value counts as disabled.
            mainScope.launch(dispatcherProvider.io) {
                developerOptions
                    .observeFlag(DebugFlagRepository.DebugFlag.ShowEventToasts)
                    .collect { isEnabled ->
                        debugEnabled = isEnabled == true
                    }
            }
        }

        // Milliseconds multiplied by 1000, so the value is in microseconds with only millisecond
        // precision. For example, 1_500 ms gives 1_500_000.
        private fun timestampMicros(): Long = System.currentTimeMillis() * 1000

        // Builds the event name, a blank line, then one "key: value" line per non-null pair. For
        // example, "buy" with "id" to "7" and "note" to null posts "buy", an empty line, then "id:
        // 7".
        private fun logDebug(
            eventName: String,
            vararg data: Pair<String, String?>,
        ) {
            if (!debugEnabled) return
            val message =
                buildString {
                    appendLine(eventName)
                    appendLine()
                    data.forEach { (key, value) ->
                        if (value != null) {
                            appendLine("$key: $value")
                        }
                    }
                }
            if (debugEnabled) {
                valdadexEvents.post(DebugLogEvent(message))
            }
        }

        // Only string, double and bundle-array values are listed; other keys are skipped
        private fun Bundle.toPairs() =
            keySet()
                .mapNotNull { key ->
                    when (val obj = get(key)) {
                        is String -> key to getString(key)
                        is Double -> key to getDouble(key).toString()
                        is Array<*> -> {
                            // Each bundle in an array is flattened. API 33 and later use the typed
                            // getter. Older versions cast each element, and any element that is
                            // not a Bundle becomes null.
                            val eventParams: Array<Bundle>? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    getParcelableArray(key, Bundle::class.java)
                                } else {
                                    @Suppress("UNCHECKED_CAST")
                                    (getParcelableArray(key)?.map { it as? Bundle }?.toTypedArray() as Array<Bundle>?)
                                }
                            val simpleParcelable: ArrayList<Pair<String, String?>> = arrayListOf()
                            eventParams?.forEach { bundle ->
                                bundle.keySet().forEach {
                                    val objValue = bundle.get(it)
                                    val value =
                                        when (objValue) {
                                            is String -> bundle.getString(it)
                                            is Double -> bundle.getDouble(it).toString()
                                            is Int -> bundle.getInt(it).toString()
                                            else -> null
                                        }
                                    // Inner values of other types are still added with a null
                                    // value, unlike top-level keys of other types, which are
                                    // dropped.
                                    simpleParcelable.add(it to value)
                                }
                            }
                            // Pairs print as "(key, value)". Two bundles {id="7"} and {price=2.5}
                            // therefore become "(id, 7),(price, 2.5)" under the array's key.
                            key to simpleParcelable.joinToString(",")
                        }

                        else -> null
                    }
                }

        // The Long timestamp is written into the caller's own bundle, so that bundle is changed
        // after the call. Because toPairs skips Long values, the timestamp does not appear in the
        // debug text.
        override fun logEvent(
            eventName: String,
            bundle: Bundle,
        ) {
            bundle.putLong("timestamp", timestampMicros())
            analytics.logEvent(eventName, bundle)
            logDebug(eventName, *bundle.toPairs().toTypedArray())
        }

        override fun saveUser(user: User?) {
            // A null user clears both the user ID and member_type in Firebase.
            if (user == null) {
                analytics.setUserId(null)
                analytics.setUserProperty("member_type", null)
                logDebug(
                    "User Properties",
                    "user id" to "null",
                    "member_type" to "null",
                )
            } else {
                analytics.setUserId(user.userId.toString())
                // Two flags give four member types: isSwedish picks swedish or foreign, and
                // isCompany picks company or private. A Swedish company matches the first branch
                // before the single-flag checks.
                val memberType =
                    when {
                        user.isSwedish && user.isCompany -> {
                            "swedish company"
                        }

                        user.isSwedish -> {
                            "swedish private"
                        }

                        user.isCompany -> {
                            "foreign company"
                        }

                        else -> {
                            "foreign private"
                        }
                    }
                analytics.setUserProperty("member_type", memberType)
                logDebug(
                    "User Properties",
                    "user id" to user.userId.toString(),
                    "member_type" to memberType,
                )
            }
            // Once an appearance of 1 or 2 has been recorded, later calls skip the theme lookup.
            if (sharedPreferences.getBoolean("set_initial_ui_appearance_for_ga4_once", false)) {
                return
            }
            // AnalyticsLogger is an import alias. Its result goes to setUserId, which acts only on
            // 1 and 2.
            val uiAppearance = AnalyticsLogger().getWhichThemeIsActive(context)
            setUserId(uiAppearance)
        }

        // Values other than 1 and 2 return early without setting the property or the preference
        // flag, so saveUser tries again on its next call.
        override fun setUserId(appearance: Int) {
            val value =
                when (appearance) {
                    1 -> "dark"
                    2 -> "light"
                    else -> return
                }
            analytics.setUserProperty("ui_appearance", value)
            logDebug("Ui Appearance", "ui_appearance" to value)
            sharedPreferences.edit().putBoolean("set_initial_ui_appearance_for_ga4_once", true).apply()
        }

        // These getters return the IDs collected in init. userEmail returns the app instance ID,
        // sessionToken the session ID, and refreshToken and myValdadexId both return the client
        // ID.
        override val userEmail: String get() = firebaseInstanceId

        override val sessionToken: String get() = sessionId

        override val refreshToken: String get() = clientId

        override val myValdadexId: String get() = clientId

        // Pairs with null values are left out of both the Firebase event and the debug text. The
        // timestamp is added as a Long parameter after the caller's pairs and is not shown in the
        // debug text.
        override fun trackEvent(
            eventName: String,
            vararg params: Pair<String, String?>,
        ) {
            val parameters = ParametersBuilder()
            params.forEach { (key, value) ->
                if (value != null) {
                    parameters.param(key, value)
                }
            }
            parameters.param("timestamp", timestampMicros())
            analytics.logEvent(eventName, parameters.bundle)
            logDebug(eventName, *params)
        }

        companion object
    }
