/*
 * Connects the app's registration, profile and push-open events to the Blueshift SDK. openDialog
 * parses a rich-push bundle on the main scope and sends carousel notifications to the deep-link
 * handler, logging an analytics event first. The push-consent checkbox state lives in PrefStore
 * under one key: onTermsChanged writes it, isSubmitEnabled reads it, and saveProfile inverts it
 * into the unsubscribed_push attribute. saveProfile fetches credentials from the remote API, then
 * fills and saves the shared UserInfo and identifies the user. onLoadingStarted clears those same
 * fields and identities.
 */
package push

import android.content.Context
import android.os.Bundle
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.language.AppLanguageManager
import app.manager.AppManager
import app.network.ValdadexApi
import app.prefs2.PrefStore
import com.blueshift.Blueshift
import com.blueshift.model.UserInfo
import com.blueshift.rich_push.Message
import com.blueshift.rich_push.NotificationCategory
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.me.BlueshiftCredentials
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.deeplinking.DeepLinkState.DeepLinkTask
import com.valdadex.valdadex.models.user.User
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlueshiftPushHandler @Inject constructor(
    private val accountManager: dagger.Lazy<AccountManager>,
    private val valdadexAnalytics: ValdadexAnalytics,
    private val remote: ValdadexApi,
    @DispatchersModule.MainScope private val mainScope: CoroutineScope,
    private val deepLinkManager: dagger.Lazy<DeepLinkHandler2>,
    inject: BaseDataSourceInject
) : BaseDataSource(inject), RegistrationView {

    companion object {
        private const val KEY_BLUESHIFT_PUSH_STATE = "blueshift-push-state"
    }

    override fun openDialog(context: Context, bundle: Bundle) {
        mainScope.launch {
            // Message.fromBundle can give null, and any missing piece below ends the coroutine
            // quietly without opening anything.
            val message = Message.fromBundle(bundle) ?: return@launch
            val category = message.category ?: return@launch
            when (category) {
                NotificationCategory.Carousel,
                NotificationCategory.AnimatedCarousel -> {
                    val carouselElements = message.carouselElements ?: return@launch
                    if (carouselElements.isEmpty()) return@launch

                    // Defaulting to the first element.
                    val carouselElement = carouselElements[0]
                    val data = carouselElement.data
                    // The comparison with true is needed because data is nullable, so a null map
                    // counts as having no key.
                    val hasDeepLinkKey = data?.containsKey("deep_link_url") == true

                    // The product-category path runs only when neither the data map nor the
                    // element gives a URL; if no product_category is present either, nothing
                    // opens.
                    if (!hasDeepLinkKey && carouselElement.deepLinkUrl == null) {
                        if (data?.containsKey("product_category") == true) {
                            val itemListingId = data["product_category"].toString()
                            // The category value goes through its string form to an Int, for
                            // example "42" becomes 42, and is written into the same bundle that is
                            // passed to the OpenItem task.
                            bundle.putInt("key-item-listing-id", itemListingId.toInt())
                            trackCampaign("carousel_product_id")
                            deepLinkManager.get().startDeeplinkActivity(DeepLinkTask.OpenItem, bundle, true, context)
                        }
                        return@launch
                    }

                    // The data map's deep_link_url wins over the element's own deepLinkUrl field
                    // when both exist.
                    val deepLinkUrl = if (hasDeepLinkKey) {
                        data?.get("deep_link_url").toString()
                    } else {
                        carouselElement.deepLinkUrl ?: return@launch // this means that we dont have a data that we can use
                    }

                    // The campaign value tells this URL path apart from the product-id path in
                    // analytics.
                    trackCampaign("carousel_deep_link_url")
                    deepLinkManager.get().handleUrl(context, deepLinkUrl)
                }
                else -> Unit // other categories are not handled
            }
        }
    }

    override fun onTermsChanged(checked: Boolean) {
        // True means the consent box is checked, and isSubmitEnabled reads the value back.
        PrefStore.putBoolean(KEY_BLUESHIFT_PUSH_STATE, checked)
    }

    /**
     * Blanks the stored identity fields and saves them, then re-identifies with a null email,
     * customer_id and device id so the SDK holds no user. Unlike the other identify paths, this
     * one runs without checking the configuration.
     */
    override fun onLoadingStarted() {
        val context = AppManager.getInstance().context
        val info = UserInfo.getInstance(context).apply {
            retailerCustomerId = null
            email = null
            firstname = null
            lastname = null
        }
        info.save(AppManager.getInstance().context)

        Blueshift.getInstance(context)
            .identifyUserByEmail(null, hashMapOf<String, Any?>("customer_id" to null), false)

        Blueshift.getInstance(context)
            .identifyUserByDeviceId(null, null, false)
    }

    override fun onRegistrationResult(user: UserDto, subscribed: Boolean) {
        val userId = user.id ?: return
        val userEmail = user.email ?: return
        val context = AppManager.getInstance().context
        // A null configuration means the SDK is not set up, so nothing is sent.
        if (Blueshift.getInstance(context).configuration == null) return // blueshift disabled

        Blueshift.getInstance(context).identifyUserByEmail(userEmail,
            hashMapOf<String, Any>(
                "customer_id" to userId,
                "email" to userEmail,
                "unsubscribed" to !subscribed
            ), false)
    }

    /**
     * Runs the network and disk work off the main thread, and NonCancellable lets it finish even
     * if the caller's scope is cancelled partway.
     */
    override suspend fun saveProfile(user: User) = withContext(Dispatchers.IO + NonCancellable) {
        // Inverts the stored consent, so a checked box (true) sends unsubscribed_push=false.
        val pushState = !isSubmitEnabled()
        val context = AppManager.getInstance().context
        if (Blueshift.getInstance(context).configuration == null) return@withContext // blueshift is disabled

        val retailerCustomerId = user.id.toString()
        val info = UserInfo.getInstance(context)
        // Credentials come first; if the request fails or a value is missing, info.details keeps
        // its previous contents and the profile is still saved.
        fetchBlueshiftCredentials(info)
        info.retailerCustomerId = retailerCustomerId
        info.email = user.email
        info.firstname = user.firstName
        info.lastname = user.lastName
        info.save(AppManager.getInstance().context)
        val localeTag = AppLanguageManager.currentLanguageTag()
        val language = AppLanguageManager.localeKeyFor(accountManager.get())

        Blueshift.getInstance(context).identifyUserByEmail(user.email, hashMapOf<String, Any?>(
            "customer_id" to retailerCustomerId,
            "unsubscribed_push" to pushState,
            "locale" to localeTag,
            "language" to language
        ), false)
    }

    /**
     * If the box was never toggled, the default comes from accountManager's cached value.
     */
    override fun isSubmitEnabled(): Boolean =
        PrefStore.getBooleanOrDefault(KEY_BLUESHIFT_PUSH_STATE, accountManager.get().isCompanyCachedValue())

    private suspend fun fetchBlueshiftCredentials(info: UserInfo) {
        val response = callWithAuth { remote.getBlueshiftCredentials() }
        if (!response.isSuccess) return

        // Unwraps the nested response, and any type mismatch returns without touching info.
        val nonNullCredentials = (response.data as? ValdadexBaseResponse<*>)?.data as? BlueshiftCredentials ?: return

        val details = HashMap<String, Any>()
        // info.details is set only when both keys are present; an early return drops the partly
        // filled map.
        val verKey = nonNullCredentials.verificationKey ?: return
        details["verification_key"] = verKey
        val eventSig = nonNullCredentials.eventSignature ?: return
        details["event_signature"] = eventSig

        info.details = details
    }

    /**
     * Both carousel paths log this same event, and only the campaign value differs.
     */
    private fun trackCampaign(source: String) {
        valdadexAnalytics.trackEvent(
            event = "marketing_push_notification_opened",
            "source" to "blueshift",
            "medium" to "push",
            "campaign" to source
        )
    }
}
