/*
 * Sends listing form analytics through the session store, adding a session id, the referral
 * element and the current draft id to every event. logScreen must come first because it starts the
 * session and resets the form-start flag, and logEvent drops events until a session id exists. The
 * first event after each logScreen is preceded by one syi_form_start event with the same base
 * fields.
 */
package app.listing2

import app.listing3.ListingDraftRepository
import push.UserSessionStore
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class SyiAnalyticsTracker(
    valdadexAnalytics: UserSessionStore,
    private val draftRepository: ListingDraftRepository,

    ) : AnalyticsLogger {
    private val analytics =  valdadexAnalytics

    private var referralElement: String? = null
    private var syiSessionId: String? = null

    private val formStarted = AtomicBoolean()

    override fun logScreen(sourceSection: String) {
        referralElement = sourceSection
        // The id is the hash of a random UUID joined with the current time, written as a decimal
        // string.
        syiSessionId = (UUID.randomUUID().toString() + System.currentTimeMillis()).hashCode().toString()
        formStarted.set(false)
    }

    override fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        if(syiSessionId == null) {
            return
        }
        val data = draftRepository.currentDraft
        val draftId = data?.id
        val info = mutableListOf<Pair<String, Any?>>(
            "flow_id" to "1",
            "form_name" to "syi",
            "timestamp" to System.currentTimeMillis().toString(),
            "syi_session_id" to syiSessionId,
            "referral_element" to referralElement,
            "draft_id" to draftId

        )

        // The form start event is sent once per session
        if (!formStarted.getAndSet(true)) {
            analytics.trackEvent("syi_form_start", *info.map { it.first to it.second?.toString() }.toTypedArray())
        }

        // Caller params are appended after the base fields, so the start event never carries them.
        info.addAll(params)
        analytics.trackEvent(name, *info.map { it.first to it.second?.toString() }.toTypedArray())
    }
}
