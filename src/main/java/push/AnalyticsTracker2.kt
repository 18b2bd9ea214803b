/*
 * Sends analytics from the app to two Google Analytics trackers, Crashlytics, Blueshift and an
 * optional debug event channel, all held as process-wide state in a singleton object. initialize
 * must run first: until it does, both trackers are null and every tracker send is skipped by the
 * safe calls, though Crashlytics keys and debug posts still happen. Screen changes, events and
 * campaign hits each go to both trackers and then post a readable summary to eventLiveData.
 * Listing creation is timed across calls: startListingCreation records the start time and source,
 * and trackListingPublished later reads them.
 */
package push

import android.content.Context
import android.text.TextUtils
import app.analytics.TrackingScreen
import app.events.EventChannel
import app.log.AppLogger
import app.manager.AppManager
import com.blueshift.Blueshift
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.user.User
import com.urbanairship.UAirship
import java.util.Calendar

object AnalyticsTracker2 {

    /**
     * Both trackers are created by initialize and stay null until then, so hits sent before
     * initialization go nowhere.
     */
    private var appTracker: Tracker? = null
    private var secondaryTracker: Tracker? = null

    /**
     * Filled by a Firebase success callback in initialize, so it can still be null right after
     * initialize returns.
     */
    var sessionId: Long? = null
        private set
    /**
     * Set asynchronously too; a non-null value is also added to Airship's associated identifiers
     * under ga4_instance_id.
     */
    var firebaseInstanceId: String? = null
        private set

    /**
     * Read from the primary tracker in initialize; stays empty if the tracker returns null for
     * that field.
     */
    var clientId: String = ""
        private set

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Changed only by onScreenChanged, where previousScreen takes the old currentScreen, so the
     * pair holds the last two non-null screens passed in.
     */
    var currentScreen: TrackingScreen? = null
        private set
    var previousScreen: TrackingScreen? = null
        private set

    /**
     * Optional sink for readable debug events; when null, postEventToLiveData and postScreenView
     * do nothing.
     */
    var eventLiveData: EventChannel<Any?>? = null

    /**
     * Each value is the custom dimension index passed to setCustomDimension; for example,
     * NumberOfPhotos puts the photo count in dimension 3.
     */
    enum class EventParameter(val value: Int) {
        MemberId(1),
        NumberOfPhotos(3),
        Category(4),
        ListingType(5),
        ListingCondition(6),
        ListingDescriptionLength(7),
        NumberOfPaymentOptions(8),
        NumberOfShippingOptions(9),
        DeviceModelVersion(10),
        ListingIdentifier(11),
        ListingEndDate(13),
        CurrentAppDate(14),
        CurrentDeviceDate(15),
        RequestLatency(16)

    }

    /**
     * Each value is a format pattern with one %s; formatMessage("Started") on Draft gives "Listing
     * Creation Started from Draft".
     */
    enum class ListingCreationSource(private val value: String) {
        New("Listing Creation %s New"),
        Draft("Listing Creation %s from Draft"),
        Template("Listing Creation %s from Template"),
        Restart("Listing Creation %s by Restart"),
        Resell("Listing Creation %s by Resell"),
        Similar("Listing Creation %s from Similar"),
        Edit("Editing listing %s from Active");

        fun formatMessage(prefix: String): String {
            return String.format(value, prefix)
        }
    }


    /**
     * Repeated calls keep the existing trackers, but they re-read clientId and register new
     * Firebase listeners each time.
     */
    fun initialize(context: Context) {
        val googleAnalytics = GoogleAnalytics.getInstance(context.applicationContext)
        if (appTracker == null) {
            appTracker = googleAnalytics.newTracker("UA-00000000-1")
        }

        if (secondaryTracker == null) {
            secondaryTracker = googleAnalytics.newTracker("UA-00000000-2")
        }

        clientId = appTracker?.get("&cid") ?: ""

        // The instance id arrives later on the task's success callback; if the lookup fails,
        // firebaseInstanceId stays null.
        FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener { instanceId: String? ->
            firebaseInstanceId = instanceId
            if (instanceId != null) {
                UAirship.shared().analytics.editAssociatedIdentifiers().addIdentifier("ga4_instance_id", instanceId).apply()
            }
        }

        // The session id is fetched the same way; on failure it is only logged and sessionId keeps
        // its previous value.
        FirebaseAnalytics.getInstance(context).sessionId
                .addOnSuccessListener { sessionId: Long? ->
                    this.sessionId = sessionId
                }
                .addOnFailureListener { e -> AppLogger.error("Failed to get session ID from Firebase", e) }
    }

    /**
     * A null user means logged out: Crashlytics gets placeholder keys and both trackers switch
     * their user id to anonymous, with no hit sent.
     */
    fun updateUser(user: User?) {
        if (user != null) {
            val id = user.id.toString()

            // Crashlytics is updated even when the trackers are null, because it does not depend
            // on initialize.
            crashlytics.setCustomKey("userId", user.id)
            crashlytics.setCustomKey("userAlias", user.alias)
            crashlytics.setUserId(id)

            // Stores the id on the tracker for later hits, then sends a screen view that carries
            // it in custom dimension 1, the same index as EventParameter.MemberId.
            appTracker?.set("&uid", id)
            appTracker?.send(
                    HitBuilders.ScreenViewBuilder()
                            .setCustomDimension(1, id)
                            .build()
            )

            secondaryTracker?.set("&uid", id)
            secondaryTracker?.send(
                    HitBuilders.ScreenViewBuilder()
                            .setCustomDimension(1, id)
                            .build()
            )
        } else {
            crashlytics.setCustomKey("userId", 0)
            crashlytics.setCustomKey("userAlias", "Logged out")
            crashlytics.setUserId("")

            appTracker?.set("&uid", "anonymous")
            secondaryTracker?.set("&uid", "anonymous")
        }
    }

    /**
     * Null screens are ignored, which leaves both current and previous unchanged.
     */
    fun onScreenChanged(screen: TrackingScreen?) {
        if (screen == null)
            return

        previousScreen = currentScreen
        currentScreen = screen

        // After the assignment above, currentScreen equals screen, so the currentScreen and
        // nextScreen keys both hold the new name.
        previousScreen?.let { prev -> crashlytics.setCustomKey("previousScreen", prev.screenName) }
        currentScreen?.let { curr -> crashlytics.setCustomKey("currentScreen", curr.screenName) }
        crashlytics.setCustomKey("nextScreen", screen.screenName)

        // VIEW_ITEM and PLACE_BID still update screen state and Crashlytics keys, but no screen
        // view is sent from here.
        if (screen != TrackingScreen.VIEW_ITEM && screen != TrackingScreen.PLACE_BID)
            trackScreenView2(screen.screenName)
    }

    //region FUNCTIONS FOR GOOGLE ANALYTICS TRACKING
    fun trackScreenView2(screenName: String?) {
        // A null name returns before Blueshift, either tracker or the debug post is touched.
        if (screenName == null) {
            return
        }

        // Needs AppManager.getInstance().context to be available.
        Blueshift.getInstance(AppManager.getInstance().context).trackScreenView(screenName, true)

        // The name is set on the tracker before the send, so this hit and later hits from that
        // tracker carry it.
        appTracker?.setScreenName(screenName)
        appTracker?.send(HitBuilders.ScreenViewBuilder().build())

        secondaryTracker?.setScreenName(screenName)
        secondaryTracker?.send(HitBuilders.ScreenViewBuilder().build())
        postScreenView(screenName)
    }

    /**
     * Null category, action or label become empty strings for GA, while the debug post gets the
     * raw values and shows "-" for null or empty.
     */
    fun trackEvent(category: String?, action: String?, label: String?) {
        appTracker?.send(HitBuilders.EventBuilder()
                .setCategory(category ?: "")
                .setAction(action ?: "")
                .setLabel(label ?: ""
                ).build()
        )

        secondaryTracker?.send(HitBuilders.EventBuilder()
                .setCategory(category ?: "")
                .setAction(action ?: "")
                .setLabel(label ?: ""
                ).build()
        )
        postEventToLiveData(category, action, label)
    }


    /**
     * Both trackers keep campaign_data as their screen name afterwards, so later hits without
     * their own name carry it; a null url becomes an empty string.
     */
    fun trackCampaignData(url: String?) {
        appTracker?.setScreenName("campaign_data")
        appTracker?.send(HitBuilders.ScreenViewBuilder()
                .setCampaignParamsFromUrl(url ?: "")
                .build()
        )

        secondaryTracker?.setScreenName("campaign_data")
        secondaryTracker?.send(HitBuilders.ScreenViewBuilder()
                .setCampaignParamsFromUrl(url ?: "")
                .build()
        )

        postScreenView("campaign_data")
    }

    //endregion


    //region SHORTHAND FUNCTIONS FOR USING TRACKER
    fun trackListingPublished(draft: ListingDraft) {
        // Returns without sending anything when the draft has no content.
        val content = draft.draftContent ?: return
        val dimensions = HashMap<Int, String?>()
        // Example: three images give dimension 3 the value "3".
        dimensions[EventParameter.NumberOfPhotos.value] = "" + content.images.size
        dimensions[EventParameter.Category.value] = content.categoryName
        // Buy-now takes precedence: buy-now alone gives "Buy", both flags give "Auction and Buy",
        // and anything else, even with no auction flag, gives "Auction".
        val listingType = when {
            content.hasBuyNowPrice && content.hasAuction -> "Auction and Buy"
            content.hasBuyNowPrice -> "Buy"
            else -> "Auction"
        }
        dimensions[EventParameter.ListingType.value] = listingType
        dimensions[EventParameter.ListingCondition.value] = if (content.isUsed()) "Used" else "New"
        // A null description reports "0" instead of leaving the dimension out.
        dimensions[EventParameter.ListingDescriptionLength.value] = content.description?.length?.toString()
                ?: "0"

        // Elapsed milliseconds since startListingCreation, or -1 when it never ran, which
        // sendEvent treats as no value; a start at 1,000 ms and a publish at 61,000 ms give 60000.
        val duration = listingStartTime?.let {
            Calendar.getInstance().timeInMillis - it.timeInMillis
        } ?: -1
        // Nothing is sent unless startListingCreation set a source; neither the start time nor the
        // source is cleared here, so a later publish reuses them.
        listingSource?.let {
            sendEvent("Listing Creation Completed", HashMap(), it.formatMessage("Completed"), value = duration, customDimensions = dimensions)

            // New and Draft share one category, while Resell and Edit fall through to the generic
            // "Sell Item".
            val category = when (listingSource) {
                ListingCreationSource.New,
                ListingCreationSource.Draft -> "Sell Item New"
                ListingCreationSource.Template -> "Sell Item Template"
                ListingCreationSource.Restart -> "Sell Item Restart"
                ListingCreationSource.Similar -> "Sell Item SellSimilar"
                else -> "Sell Item"
            }
            sendEvent(category, hashMapOf(), "Item published")
        }
    }


    /**
     * Sends a fixed category and action with no label to both trackers; the debug post shows the
     * label as "-".
     */
    fun trackItemPublished() {
        appTracker?.send(HitBuilders.EventBuilder()
                .setAction("Item published")
                .setCategory("Sell Item Changed Item With Bids")
                .build())

        secondaryTracker?.send(HitBuilders.EventBuilder()
                .setAction("Item published")
                .setCategory("Sell Item Changed Item With Bids")
                .build())

        postEventToLiveData("Sell Item Changed Item With Bids", "Item published", "")
    }

    fun trackUserLoggedIn() {
        appTracker?.send(HitBuilders.EventBuilder()
                .setAction("User logged in")
                .setCategory("User Sign In")
                .build())

        secondaryTracker?.send(HitBuilders.EventBuilder()
                .setAction("User logged in")
                .setCategory("User Sign In")
                .build())

        postEventToLiveData("User Sign In", "User logged in", "")
    }

    fun trackUserLoggedOut() {
        appTracker?.send(HitBuilders.EventBuilder()
                .setAction("User logged out")
                .setCategory("User Sign Out")
                .build())

        secondaryTracker?.send(HitBuilders.EventBuilder()
                .setAction("User logged out")
                .setCategory("User Sign Out")
                .build())

        postEventToLiveData("User Sign Out", "User logged out", "")
    }


    fun trackShareItem(screenNameTag: TrackingScreen, itemId: Int) {
        // The category embeds the screen's string form; UNKNOWN gives plain "Share Item".
        val category = if (screenNameTag == TrackingScreen.UNKNOWN) "Share Item" else "Share Item from $screenNameTag"
        val data = HashMap<String, String>()
        // Item id 0 becomes an empty label, which sendEvent then leaves off the hit.
        sendEvent(category, data, "Item Shared", formatIntOrEmpty(itemId))
    }

    fun trackWishlistItem(viewSource: ItemListingSource) {
        sendEvent("Wishlist Item", HashMap(), "Item Wishlisted", viewSource.value)
    }

    /**
     * The user id is sent as the event value, so an id of -1 or lower is not attached.
     */
    fun trackLogin(action: String, userId: Long) {
        sendEvent("Login", HashMap(), action, value = userId)
    }


    //endregion

    private var listingStartTime: Calendar? = null;
    private var listingSource: ListingCreationSource? = null;
    /**
     * Must run before trackListingPublished for that call to report duration and source; calling
     * it again restarts the timer and replaces the source.
     */
    fun startListingCreation(source: ListingCreationSource) {
        listingStartTime = Calendar.getInstance()
        listingSource = source
        sendEvent("Listing Creation Start", HashMap(), source.formatMessage("Started"))
    }

    /**
     * Label is set only when non-empty and value only when 0 or more, each custom dimension maps
     * null to empty, and each data entry is set as a raw hit parameter keyed by its name.
     */
    fun sendEvent(
            event: String,
            data: HashMap<String, String>,
            action: String,
            label: String? = "",
            value: Long = -1,
            customDimensions: HashMap<Int, String?> = HashMap()
    ) {

        val dataKeys = data.keys
        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(action)

        if (!TextUtils.isEmpty(label)) {
            eventBuilder.setLabel(label ?: "")
        }
        if (value > -1) {
            eventBuilder.setValue(value)
        }
        for (key in customDimensions.keys) {
            eventBuilder.setCustomDimension(key, customDimensions[key] ?: "")
        }
        for (key in dataKeys) {
            eventBuilder.set(key, data[key] ?: "")
        }
        AppLogger.debug("Sending event to GA:", event, action, label, value, data, customDimensions)
        appTracker?.send(eventBuilder.build())
        secondaryTracker?.send(eventBuilder.build())
        // The debug post carries only category, action, label and value, not the data or custom
        // dimensions.
        postEventToLiveData(event, action, label, value)

    }

    /**
     * Example: 0 gives "" and 42 gives "42".
     */
    private fun formatIntOrEmpty(input: Int): String {
        return if (input == 0) "" else input.toString()
    }

    // Posts tracked events to the debug event log
    private fun postEventToLiveData(category: String? = "", action: String? = "", label: String? = "", value: Long = -1) {
        // Missing or empty fields and a value of -1 all show as "-"; for example, category Login,
        // action A, value -1 render as Category: Login, Action: A, Label: -, Value: -.
        eventLiveData?.post(
                DebugLogEvent("Category: ${category.takeIf { !it.isNullOrEmpty() } ?: "-"}" +
                        "\nAction: ${action.takeIf { !it.isNullOrEmpty() } ?: "-"}" +
                        "\nLabel: ${label.takeIf { !it.isNullOrEmpty() } ?: "-"}" +
                        "\nValue: ${value.takeIf { it != -1L }?.toString() ?: "-"}")
        )
    }

    /**
     * Screen views use a fixed name line followed by the screen name.
     */
    private fun postScreenView(name: String) {
        eventLiveData?.post(
                DebugLogEvent("Name: screen_view" +
                        "\nscreen_name: $name",
                )
        )
    }
}
