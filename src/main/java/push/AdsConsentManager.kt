/*
 * Runs the ads consent flow through the User Messaging Platform. requestConsent refreshes the
 * consent information, loadConsentForm fetches the form once one is available, and showConsentForm
 * displays it on the given activity. Progress goes out through the state LiveData. For each
 * request it moves from LOADING to exactly one of NO_FORM_AVAILABLE, FINISHED_LOADING or ERROR.
 * Failures at each stage are reported through logConsentError to the injected UserSessionStore,
 * under an event name for that stage. A developer preference can add debug settings that force EEA
 * geography for a fixed set of test devices.
 */
package push

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.core.Md5Hasher
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Built by Hilt with the application context. The activity needed to show the form is passed with
 * each call instead, so no field holds an activity.
 */
class AdsConsentManager
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val configuration: FeatureToggleService,
        private val analytics: UserSessionStore,
        private val developerPreferences: SharedPreferences,
    ) {
        // FINISHED_LOADING means the form loaded, not that it was shown or answered. It is posted
        // even when the status or toggle check keeps the form hidden.
        enum class ConsentState {
            NO_FORM_AVAILABLE,
            FINISHED_LOADING,
            ERROR,
            LOADING,
        }

        // Updated with postValue, so it may be set from any thread. Observers get the latest value
        // on the main thread and can miss intermediate values when posts arrive in quick
        // succession.
        val state = MutableLiveData<ConsentState>()

        // Obtained once and shared by every request, so resetConsent affects the information that
        // the next requestConsent refreshes.
        private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

        // consentStatus is the status at which the loaded form is shown. With the default
        // REQUIRED, a user whose stored status is already OBTAINED gets FINISHED_LOADING but no
        // form.
        fun requestConsent(
            activity: Activity,
            consentStatus: Int = ConsentInformation.ConsentStatus.REQUIRED,
        ) {
            state.postValue(ConsentState.LOADING)

            // Kept as a builder so the optional debug settings can still be attached. build() runs
            // only when the request below is made.
            val params =
                ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)

            // Developer setting: force the EEA geography for the registered test devices
            if (developerPreferences.getBoolean("toggle_ump_developer_settings", false)) {
                // Test device IDs not already in hashed form are hashed with MD5 before registration,
                // because the builder takes hashed IDs. These settings apply only while the developer toggle is on.
                params.setConsentDebugSettings(
                    ConsentDebugSettings.Builder(context)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("1342f305-85ae-4cab-b88f-c1e0c3657a68"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("9b0e183c-a38a-499f-8678-58418e0b380e"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("4720f50a-656a-4786-80c5-067a74cfc6ee"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("88abe08f-64a5-4a45-b334-573dfa0af73f"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("a321faa7-39f8-41e3-a97a-9a13571065f9"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("fe05731d-0aaa-43d8-a467-c7d50a2dc441"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("96a8f1a5-049a-457b-ad55-d6fd89a59cfa"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("5581aa48-9b0e-43de-8ab2-b433cb1fc44c"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("0fde33de-c897-4138-847c-18df331a849c"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("a57cd279-67b1-4281-8d93-2e9fd69bb3e2"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("ef690ffb-b8f3-4293-8d53-787215081300"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("1e4b60a3-e4a1-4093-8a73-41932435d896"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("cfb2a36f-d248-46c9-b265-76f18755f278"))
                        .addTestDeviceHashedId("9FCDAD173CCE59F49F399BC1A2A49ACF")
                        .addTestDeviceHashedId("4C9581E26BE2AFD85736D2F5134CFDA8")
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("6d0213cf-ccba-4dfc-9135-b80d27377a16"))
                        .addTestDeviceHashedId(Md5Hasher.md5Hex("94c9dcdb-a006-4f42-b335-319b049775f7"))
                        .build()
                )
            }

            // The success callback only means the information was refreshed. Whether a form exists
            // is checked separately inside it.
            consentInformation.requestConsentInfoUpdate(
                activity,
                params.build(),
                {
                    if (consentInformation.isConsentFormAvailable) {
                        loadConsentForm(activity, consentStatus)
                    } else {
                        // Nothing to load, so the flow ends here without an ERROR.
                        state.postValue(ConsentState.NO_FORM_AVAILABLE)
                    }
                },
                { requestError ->
                    state.postValue(ConsentState.ERROR)
                    // The request failure is recorded under ads_consent_request after ERROR has
                    // been posted.
                    logConsentError(
                        eventName = ADS_CONSENT_REQUEST,
                        error = requestError,
                    )
                },
            )
        }

        // Clears the stored consent through the library, so the next requestConsent starts with no
        // recorded consent. state is left unchanged.
        fun resetConsent() {
            consentInformation.reset()
        }

        // Reached only from the success path of requestConsent, after a form was reported
        // available.
        private fun loadConsentForm(
            activity: Activity,
            consentStatus: Int,
        ) {
            // The form is loaded with the application context. The activity is needed only later,
            // to show it.
            UserMessagingPlatform.loadConsentForm(
                context,
                { consentForm ->
                    state.postValue(ConsentState.FINISHED_LOADING)
                    // The form is shown only if the current status equals the caller's
                    // consentStatus and the Ads feature toggle is on. Otherwise loading ends
                    // silently.
                    if (consentInformation.consentStatus == consentStatus
                        && configuration.isEnabled(FeatureToggleService.FeatureToggle.Ads)
                    ) {
                        showConsentForm(activity, consentForm)
                    }
                },
                { loadError ->
                    state.postValue(ConsentState.ERROR)
                    logConsentError(
                        eventName = ADS_CONSENT_LOAD,
                        error = loadError,
                    )
                },
            )
        }

        private fun showConsentForm(
            activity: Activity,
            consentForm: ConsentForm,
        ) {
            // The dismiss listener receives null when the form closed normally, so only a non-null
            // error is logged. state is not updated after dismissal.
            consentForm.show(activity) { formError ->
                formError?.let {
                    logConsentError(
                        eventName = ADS_CONSENT_SHOW,
                        error = formError,
                    )
                }
            }
        }

        // Sends one analytics event carrying the numeric error code as a string, plus the error
        // message.
        private fun logConsentError(
            eventName: String,
            error: FormError,
        ) {
            analytics.trackEvent(
                eventName,
                "error_code" to error.errorCode.toString(),
                "error_message" to error.message,
            )
        }

        // Event names that identify the failed stage: the info request, the form load, or showing
        // the form.
        companion object {
            private const val ADS_CONSENT_REQUEST = "ads_consent_request"
            private const val ADS_CONSENT_LOAD = "ads_consent_load"
            private const val ADS_CONSENT_SHOW = "ads_consent_show"
        }
    }
