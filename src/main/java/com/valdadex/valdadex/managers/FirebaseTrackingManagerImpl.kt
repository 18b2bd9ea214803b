/*
 * Logs live-stream events to Firebase Analytics and keeps the analytics user identity in step with
 * the signed-in account. Each logLiveEvent call first runs setUserProperties. That opens a
 * background Realm and reads the current user through AccountManager. Only when that user's id
 * differs from the cached _currentUserId does it send the new id and a member-type property, and
 * it closes the Realm on both paths. The event is then matched by type and sent under a fixed
 * event name with its id and, for some types, its state and share target.
 */
package com.valdadex.valdadex.managers

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.valdadex.valdadex.data.RealmManager
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseTrackingManagerImpl @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val accountManager: AccountManager
) : FirebaseTrackingManager {

    /**
     * Last user id sent to analytics, compared on every event so the id and member type are only
     * sent again after the account changes.
     */
    private var _currentUserId: String? = null

    private fun getCurrentUserId(realm: Realm): String? = accountManager.getCurrentUser(realm)?.id?.toString()

    private fun getCurrentUserMemberType(realm: Realm): String? {
        val currentUser = accountManager.getCurrentUser(realm) ?: return null

        // Only the exact string "Sverige" counts as Swedish; any other country value, including
        // null, gives one of the foreign types.
        return if (currentUser.addressCountry == "Sverige") {
            if (currentUser.isCompany) {
                Properties.swedishCompany
            } else {
                Properties.swedishPrivate
            }
        } else {
            if (currentUser.isCompany) {
                Properties.foreignCompany
            } else {
                Properties.foreignPrivate
            }
        }
    }

    override fun logLiveEvent(event: LiveAnalyticsEvent) {
        // Runs before the event is logged so that the event is attributed to the current user.
        setUserProperties()

        when (event) {
            is LiveReminderAddedEvent -> {
                analytics.logEvent(Events.liveRemindMeAdd) {
                    param(Keys.eventId, event.id.toLong())
                }
            }
            is LiveReminderRemovedEvent -> {
                analytics.logEvent(Events.liveRemindMeRemove) {
                    param(Keys.eventId, event.id.toLong())
                }
            }
            is LiveStartedEvent -> {
                analytics.logEvent(Events.liveStartPlay) {
                    param(Keys.eventId, event.id.toLong())
                    // A null state is sent as "unknown", so the parameter is always present.
                    param(Keys.eventState, event.state ?: "unknown")
                }
            }
            is LiveSharedEvent -> {
                analytics.logEvent(Events.liveShare) {
                    param(Keys.eventId, event.id.toLong())
                    param(Keys.eventState, event.state ?: "unknown")
                    // The share target's app package is used as the share method, with "unknown"
                    // when it is null.
                    param(Keys.shareMethod, event.appPackage ?: "unknown")
                }
            }
        }
    }

    // Private
    private fun setUserProperties() {
        val realm = RealmManager.bgRealm()
        val uid = getCurrentUserId(realm)
        // When both ids are null, as with no logged-in user on the first call, nothing is set.
        if (uid == _currentUserId) {
            RealmManager.closeBg(realm)
            return
        }

        _currentUserId = uid
        analytics.setUserId(uid)
        analytics.setUserProperty(Keys.memberType, getCurrentUserMemberType(realm))
        RealmManager.closeBg(realm)
    }

    // Inner
    private object Events {
        const val liveRemindMeAdd = "live_remind_me_add"
        const val liveRemindMeRemove = "live_remind_me_remove"
        const val liveStartPlay = "live_start_play"
        const val liveShare = "live_share"
    }

    private object Keys {
        const val eventId = "event_id"
        const val eventState = "event_state"
        const val memberType = "member_type"
        const val shareMethod = "share_method"
    }

    private object Properties {
        const val swedishCompany = "swedish company"
        const val swedishPrivate = "swedish private"
        const val foreignCompany = "foreign company"
        const val foreignPrivate = "foreign private"
    }
}
