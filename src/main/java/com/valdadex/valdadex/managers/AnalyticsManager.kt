/*
 * Fans app analytics out to two Google Analytics trackers, Criteo's event service, Blueshift and
 * Firebase Crashlytics from one singleton. setContext must run first, because the trackers and the
 * Criteo service stay null until it creates them, and every send to them goes through a safe call
 * that silently skips. Most tag methods build a string map of parameters, often with category
 * levels from fillCategory, and pass it to tagEvent, which sends one hit to both trackers and
 * forwards the event to Criteo unless it is one of three excluded names. tagScreen keeps the
 * current and previous screen in object fields, which Crashlytics keys and memory warnings read.
 * tagAdStarted stores a start time and source that tagDraftPublished later reads to time listing
 * creation.
 */
package com.valdadex.valdadex.managers

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.blueshift.Blueshift
import com.criteo.events.AppLaunchEvent
import com.criteo.events.DataEvent
import com.criteo.events.DeeplinkEvent
import com.criteo.events.EventService
import com.criteo.events.HomeViewEvent
import com.criteo.events.TransactionConfirmationEvent
import com.criteo.events.product.BasketProduct
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.app.AppManager
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.BaseApplication
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexPushMessage
import com.valdadex.valdadex.util.HashHelper
import java.util.Calendar
import java.util.UUID

@SuppressWarnings("StaticFieldLeak")
object AnalyticsManager {
    /**
     * Fetched when the object is first initialised, so Crashlytics keys can be set even before
     * setContext runs.
     */
    private val crashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Empty until setContext reads the client id from the first tracker, and only this object can
     * change it.
     */
    var gAClientId = ""
        private set
    /**
     * Both trackers receive identical hits everywhere in this object, and both are null until
     * setContext creates them.
     */
    private var gaTracker: Tracker? = null
    private var gaTracker2: Tracker? = null
    private var criteoService: EventService? = null

    /**
     * Safe to call more than once: each client is created only while null, so later calls keep the
     * first instances but re-read the client id. Only the application context is handed to the
     * libraries, so the singleton keeps no Activity alive.
     */
    fun setContext(context: Context) {
        val applicationContext = context.applicationContext
        val googleAnalytics = GoogleAnalytics.getInstance(applicationContext)
        if (gaTracker == null) {
            gaTracker = googleAnalytics.newTracker("UA-XXXXXXX-1")
        }
        if (gaTracker2 == null) {
            gaTracker2 = googleAnalytics.newTracker("UA-XXXXXXX-2")
        }

        // "&cid" is the Analytics client-id field. The result is an empty string when the tracker
        // is null or has no value.
        gAClientId = gaTracker?.get("&cid") ?: ""
        
        if (criteoService == null) {
            criteoService = EventService(applicationContext)
            criteoService?.apply {
                // Language and country are set once, when the service is created, and are not
                // touched again.
                setLanguage("sv")
                setCountry("SE")
            }
        }
    }

    /**
     * Given a user, it tags Crashlytics, Blueshift, Criteo and both trackers with the user's id.
     * Given null, it resets the Crashlytics and Criteo ids and marks later Analytics hits as
     * anonymous without sending a hit.
     */
    fun setCurrentUser(user: User?) {
        if (user != null) {
            val userId = user.id.toString()
            crashlytics.setCustomKey("userId", user.id)
            crashlytics.setCustomKey("userAlias", user.alias)
            crashlytics.setUserId(userId)

            BlueshiftManager.getInstance().setUserInfo(user)

            criteoService?.apply {
                setCustomerId(userId)
                // Criteo receives only the MD5 hash of the email, declared as HASHED_MD5 so the
                // service treats it as already hashed.
                setEmail(HashHelper().getMD5String(user.email), EventService.EmailType.HASHED_MD5)
            }

            gaTracker?.set("&uid", userId)
            // Tracker.set makes "&uid" apply to this and every later hit of the tracker. The
            // screen view also carries the id in custom dimension 1 (MemberId).
            gaTracker?.send(HitBuilders.ScreenViewBuilder().setCustomDimension(CustomDimension.MemberId.value, userId).build())
            gaTracker2?.set("&uid", userId)
            gaTracker2?.send(HitBuilders.ScreenViewBuilder().setCustomDimension(CustomDimension.MemberId.value, userId).build())
        } else {
            crashlytics.setCustomKey("userId", 0)
            crashlytics.setCustomKey("userAlias", "Logged out")
            crashlytics.setUserId("")
            criteoService?.setCustomerId("")

            gaTracker?.set("&uid", "anonymous")
            gaTracker2?.set("&uid", "anonymous")
        }
    }

    /**
     * Null arguments become empty strings. The event goes to both trackers but not to Criteo,
     * unlike tagEvent.
     */
    fun tag(category: String?, action: String?, label: String?) {
            gaTracker?.send(HitBuilders.EventBuilder()
                    .setCategory(category ?: "")
                    .setAction(action ?: "")
                    .setLabel(label ?: "")
                    .build())
            gaTracker2?.send(HitBuilders.EventBuilder()
                    .setCategory(category ?: "")
                    .setAction(action ?: "")
                    .setLabel(label ?: "")
                    .build())
    }

    fun tagAppLaunch() {
        criteoService?.send(AppLaunchEvent())
    }

    fun tagDeeplink(url: String?) {
        criteoService?.send(DeeplinkEvent(url))
    }

    @JvmOverloads
    fun tagEvent(
            event: String,
            data: HashMap<String, String>,
            action: String? = "",
            label: String? = "",
            value: Long = -1,
            customDimensions: HashMap<Int, String> = hashMapOf()
    ) {
        val keySet = data.keys
        val eventBuilder = HitBuilders.EventBuilder()
                .setCategory(event)
                .setAction(action ?: "")

        if (!TextUtils.isEmpty(label)) {
            eventBuilder.setLabel(label ?: "")
        }

        if (value > -1) {
            eventBuilder.setValue(value)
        }

        for (key in customDimensions.keys) {
            val customDim = customDimensions[key] ?: ""
            eventBuilder.setCustomDimension(key, customDim)
        }

        // Each data entry is written as a raw hit field via set, so the map keys become field
        // names of the hit itself.
        for (key in keySet) {
            eventBuilder.set(key ?: "", data[key] ?: "")
        }

        RLog.d("Sending event to GA:", event, action, label, value, data, customDimensions)

        gaTracker?.send(eventBuilder.build())
        // build is called once per tracker, so each send gets its own parameter map.
        gaTracker2?.send(eventBuilder.build())

        // These events are not forwarded to Criteo
        when (event) {
            "Buy Now",
            "Bid Placed",
            "Item Viewed" -> Unit
            else -> {

                // Criteo gets the name under "Event" plus every data entry. The action, label,
                // value and custom dimensions are not forwarded.
                val dataEvent = DataEvent()
                dataEvent.addExtraData("Event", event)
                for (key in keySet) {
                    dataEvent.addExtraData(key, data[key])
                }
                criteoService?.send(dataEvent)
            }
        }


    }

    /**
     * Fixed category and action with no label or value, sent only to the two trackers.
     */
    fun tagLogin() {
            gaTracker?.send(HitBuilders.EventBuilder()
                    .setAction("User logged in")
                    .setCategory("User Sign In")
                    .build())
            gaTracker2?.send(HitBuilders.EventBuilder()
                    .setAction("User logged in")
                    .setCategory("User Sign In")
                    .build())
    }

    fun tagLogout() {
            gaTracker?.send(HitBuilders.EventBuilder()
                    .setAction("User logged out")
                    .setCategory("User Sign Out")
                    .build())
            gaTracker2?.send(HitBuilders.EventBuilder()
                    .setAction("User logged out")
                    .setCategory("User Sign Out")
                    .build())
    }

    /**
     * The screen name "campaign_data" stays on each tracker, so later event hits carry it until
     * tagScreen sets another name.
     */
    fun sendCampaignData(url: String?) {
            gaTracker?.setScreenName("campaign_data")
            gaTracker?.send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(url ?: "").build())
            gaTracker2?.setScreenName("campaign_data")
            gaTracker2?.send(HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(url ?: "").build())
    }

    /**
     * Runs only when a category id is stored in preferences. The string "categoryId" serves both
     * as the preference key and as the Realm field used in the query. The event carries all three
     * category levels and the stored count of items viewed.
     */
    fun tagCategory() {
        if (!StorageHelper.sharedPreferences().contains(CATEGORY_ID)) {
            RLog.i("")
            return
        }

        val productCategory = RealmManager.uiRealm().where(ProductCategory::class.java).equalTo(CATEGORY_ID, StorageHelper.getInt(CATEGORY_ID)).findFirst()

        if (productCategory == null) {
            RLog.e("Couldn't send category to Analytics. No category found")
            return
        }

        val categoryParams = HashMap<String, String>()
        fillCategory(productCategory, categoryParams, level2 = true, level3 = true)
        categoryParams["Number of items viewed"] = StorageHelper.getInt(ITEMS_VIEWED).toString()
        // The sent flag is stored before the event is handed to tagEvent.
        StorageHelper.setBool(CATEGORY_SENT, true)

        tagEvent("Category Viewed", categoryParams)
    }

    fun tagBuyNow(listing: ItemListing, shippingOptionsString: String?) {
        val shipping = if (shippingOptionsString == null) null else Regex("^[0-9]").replace(shippingOptionsString, "")
        val params = HashMap<String, String>()
        params["Item ID"] = listing.id.toString()
        fillCategory(listing.category, params, true, false)
        params["Price"] = listing.buyNowPrice.toString()
        val condition = listing.condition
        if (condition != null) {
            params["Condition"] = condition
        }
        if (shipping != null) {
            params["Shipping Price"] = shipping
        }
        tagEvent("Buy Now", params)

        // "Buy Now" is excluded from Criteo's generic DataEvent in tagEvent, so Criteo receives
        // this transaction instead. It uses a random UUID as the transaction id and a basket of
        // one unit at the buy-now price.
        criteoService?.send(TransactionConfirmationEvent(UUID.randomUUID().toString(), BasketProduct(listing.id.toString(), listing.buyNowPrice, 1)))
    }

    /**
     * Blueshift and Analytics get the same category, price and condition fields. Blueshift also
     * gets a product_ids array and customer_id, which is null when no user is signed in.
     */
    fun tagItemSavedToWishlist(listing: ItemListing, viewSource: ItemListingSource) {
        val params = HashMap<String, String>()
        val category = listing.category
        fillCategory(category, params, true, false)
        params["Price"] = listing.buyNowPrice.toString()
        val condition = listing.condition
        if (condition != null) {
            params["Condition"] = condition
        }

        val params2 = HashMap<String, Any?>()
        params2.putAll(params)
        params2["product_ids"] = arrayOf(listing.id.toString())
        params2["customer_id"] = AccountManager.getInstance().currentUser?.id
        Blueshift.getInstance(AppManager.getInstance().context).trackEvent("add_to_wishlist", params2, true)

        // "Item ID" is added only after params was copied into params2, so Blueshift never
        // receives it. The Analytics event name ends with the view source's value.
        params["Item ID"] = listing.id.toString()
        tagEvent("Wishlist item saved from " + viewSource.value, params)
    }

    /**
     * Mirrors tagItemSavedToWishlist, with Blueshift's "remove_from_wishlist" event and a "removed
     * from" event name.
     */
    fun tagItemRemovedFromWishlist(listing: ItemListing, viewSource: ItemListingSource) {
        val params = HashMap<String, String>()
        val category = listing.category
        fillCategory(category, params, true, false)
        params["Price"] = listing.buyNowPrice.toString()
        val condition = listing.condition
        if (condition != null) {
            params["Condition"] = condition
        }

        val params2 = HashMap<String, Any?>()
        params2.putAll(params)
        params2["product_ids"] = arrayOf(listing.id.toString())
        params2["customer_id"] = AccountManager.getInstance().currentUser?.id
        Blueshift.getInstance(AppManager.getInstance().context).trackEvent("remove_from_wishlist", params2, true)

        params["Item ID"] = listing.id.toString()
        tagEvent("Wishlist item removed from " + viewSource.value, params)
    }

    fun tagItemShared(screenTag: SCREEN, itemId: Int) {
        val params = HashMap<String, String>()
        // Concatenating the enum uses its name, not its value, so SCREEN.VIEW_ITEM gives "Share
        // Item from VIEW_ITEM". UNKNOWN gives plain "Share Item".
        tagEvent(if (screenTag != SCREEN.UNKNOWN) "Share Item from " + screenTag else "Share Item", params, "Item Shared", idToString(itemId))
    }

    private fun idToString(id: Int): String {
        // An id of 0 becomes an empty string, which tagEvent then leaves out as a label.
        return if (id == 0) "" else id.toString()
    }

    fun tagSignUpClicked() {
        tagEvent("Signup to Valdadex Clicked", HashMap(), "")
    }

    /**
     * Memory is reported as free/max/total bytes from the JVM runtime, for example
     * "1048576/268435456/33554432". "backgrounded" is "1" when the app is not in the foreground.
     * Screen fields are added only when tagScreen has recorded them.
     */
    fun tagMemoryWarning(context: Context?) {
        val deviceInfo = DeviceDetails.getDeviceInfo(AppManager.getInstance().context)
        val runtime = Runtime.getRuntime()
        val params = HashMap<String, String>()
        params["device"] = String.format("%s %s", deviceInfo.deviceModel, deviceInfo.deviceMake)
        params["build"] = String.format("%s (%s)", AppManager.VERSION, AppManager.BUILD)
        params["osVersion"] = String.format("%s (%s)", Build.VERSION.SDK_INT, Build.VERSION.RELEASE)
        // A null context falls back to the context held by AppManager.
        params["backgrounded"] = if (BaseApplication.fromContext(context ?: AppManager.getInstance().context).getIsInForeground()) "0" else "1"
        params["memory"] = String.format("%s/%s/%s", runtime.freeMemory(), runtime.maxMemory(), runtime.totalMemory())

        currentScreen?.let { params["currentScreen"] = it.value }

        previousScreen?.let { params["previousScreen"] = it.value }

        tagEvent("Memory Warning", params)
    }

    fun tagRefreshLoginFailed(httpCode: Int, serverCode: String?, message: String?) {
        val deviceInfo = DeviceDetails.getDeviceInfo(AppManager.getInstance().context)
        val params = HashMap<String, String>()
        params["device"] = String.format("%s %s", deviceInfo.deviceModel, deviceInfo.deviceMake)
        params["build"] = String.format("%s (%s)", AppManager.VERSION, AppManager.BUILD)
        params["osVersion"] = String.format("%s (%s)", Build.VERSION.SDK_INT, Build.VERSION.RELEASE)
        // A null or empty message or server code is reported as an empty string.
        params["general"] = if (message == null || message.isEmpty()) "" else message
        params["serverCode"] = if (serverCode == null || serverCode.isEmpty()) "" else serverCode
        params["httpResponseCode"] = httpCode.toString()
        tagEvent("refreshLoginFailed", params)
    }

    /**
     * Does nothing unless the message and its push bundle are both present. It opens a background
     * Realm only to look up the current user and closes it after the event is sent.
     */
    fun tagPushEvent(context: Context?, pushMessage: ValdadexPushMessage?) {
        if (pushMessage == null) {
            return
        }
        if (pushMessage.pushBundle != null) {
            val realm = RealmManager.bgRealm()
            val params = HashMap<String, String>()
            params["Backgrounded"] = if (BaseApplication.fromContext(context ?: AppManager.getInstance().context).getIsInForeground()) "false" else "true"
            params["Build"] = AppManager.getInstance().getVersionString()
            params["Device"] = DeviceDetails.getDeviceInfo(context).deviceModel
            params["OS Version"] = Build.VERSION.SDK_INT.toString()
            params["Item ID"] = if (pushMessage.itemId == 0) "None" else pushMessage.itemId.toString()
            params["User Id"] = if (AccountManager.getInstance().getCurrentUser(realm) == null) "Unknown" else AccountManager.getInstance().getCurrentUser(realm)?.id.toString()
            // The delay is the synced time minus "google.sent_time", both in milliseconds. For
            // example, 1000012500 − 1000000000 = 12500 ms, which is reported as 12 seconds because
            // integer division truncates. A missing key reads as 0, so the delay then equals the
            // whole synced time.
            val timeLag = ServiceManager.getInstance().syncedTime - (pushMessage.pushBundle?.getLong("google.sent_time", 0L) ?: 0L)
            params["Push Delay"] = timeLag.toString()
            params["Push Delay Seconds"] = (timeLag / 1000).toString()
            params["Campaign"] = pushMessage.campaign
            tagEvent("Push Received (UA)", params)
            realm.close()
        }
    }

    /**
     * Null is ignored. The screen is always recorded as current, and its name is sent to
     * Crashlytics. VIEW_ITEM and PLACE_BID are not passed on to the string overload, so those
     * screens never reach Blueshift or Analytics as screen views.
     */
    fun tagScreen(screenTag: SCREEN?) {
        if (screenTag == null) {
            return
        }

        if (screenTag == SCREEN.HOME) {
            criteoService?.send(HomeViewEvent())
        }

        // The old current screen must be moved before it is overwritten, or previousScreen would
        // equal the new screen.
        previousScreen = currentScreen
        currentScreen = screenTag

        if (previousScreen != null) crashlytics.setCustomKey("previousScreen", previousScreen!!.value)

        crashlytics.setCustomKey("currentScreen", screenTag.value)
        crashlytics.setCustomKey("nextScreen", screenTag.value)
        if (screenTag != SCREEN.VIEW_ITEM && screenTag != SCREEN.PLACE_BID) tagScreen(screenTag.value)
    }

    /**
     * Sends a Blueshift screen view, then sets each tracker's screen name and sends a screen-view
     * hit. The name stays on the tracker and is attached to later event hits.
     */
    fun tagScreen(screenTag: String?) {
        if (screenTag == null) {
            return
        }
        Blueshift.getInstance(AppManager.getInstance().context).trackScreenView(screenTag, true)

            gaTracker?.setScreenName(screenTag)
            gaTracker?.send(HitBuilders.ScreenViewBuilder().build())

            gaTracker2?.setScreenName(screenTag)
            gaTracker2?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * A null category sets only "Vertical" and "Category Level 1" to "Not Set", with no level 2 or
     * 3 keys. Null tracking names become empty strings. For example, Shoes under Clothing under
     * Fashion gives Level 1 Shoes, Level 2 Clothing and Level 3 Fashion.
     */
    private fun fillCategory(category: ProductCategory?, params: MutableMap<String, String>, level2: Boolean, level3: Boolean) {
        if (category == null) {
            params["Vertical"] = "Not Set"
            params["Category Level 1"] = "Not Set"
            return
        }
        params["Vertical"] = category.getBaseCategory(true)?.trackingName.orEmpty()
        params["Category Level 1"] = category.trackingName.orEmpty()
        var parent: ProductCategory? = null
        if (level2) {
            parent = category.parentCategory
            params["Category Level 2"] = if (parent != null) parent.trackingName.orEmpty() else "Not Set"
        }
        if (level3) {
            // Level 3 starts from the parent found for level 2. With level2 false, parent is still
            // null here, so "Category Level 3" is always "Not Set".
            parent = parent?.parentCategory
            params["Category Level 3"] = if (parent != null) parent.trackingName.orEmpty() else "Not Set"
        }
    }

    /**
     * Lets a class report the SCREEN value it stands for.
     */
    interface TagScreen {
        fun getScreenTag(): SCREEN
    }

    /**
     * Both are set by tagAdStarted and read by tagDraftPublished. Publishing does not clear them,
     * so they keep their values until the next start.
     */
    private var startAdTime: Calendar? = null
    private var startAdSource: AdSource? = null
    fun tagAdStarted(source: AdSource) {
        startAdTime = Calendar.getInstance()
        startAdSource = source
        // The source fills its format with "Started", for example "Listing Creation Started from
        // Draft".
        tagEvent("Listing Creation Start", HashMap(), source.toString("Started"))
    }

    fun tagLoggedIn(action: String?, timeInMs: Long) {
        // The login duration goes in as the event value. An empty label is left out, and a
        // negative time is dropped unless it is exactly -1.
        tagEvent("Login", HashMap(), action, "", timeInMs)
    }

    /**
     * Returns without sending anything when the draft has no content, or when no start source was
     * ever recorded.
     */
    fun tagDraftPublished(draft: ListingDraft) {
        val content = draft.draftContent ?: return

        val params = HashMap<Int, String>().apply {
            put(CustomDimension.NumberOfPhotos.value, "${content.images.size}")
            put(CustomDimension.Category.value, content.categoryName)
            put(CustomDimension.ListingType.value, when {
                // Both prices give "Auction and Buy". A buy-now price alone gives "Buy", and
                // anything else gives "Auction".
                content.hasBuyNowPrice && content.hasAuction -> "Auction and Buy"
                content.hasBuyNowPrice -> "Buy"
                else -> "Auction"
            })
            put(CustomDimension.ListingCondition.value, if (content.isUsed()) "Used" else "New")
            put(CustomDimension.ListingDescriptionLength.value, content.description?.length?.toString() ?: "0")
        }

        // Milliseconds since tagAdStarted. Without a start time it is -1, which tagEvent treats as
        // no value.
        val timer = startAdTime?.let { Calendar.getInstance().timeInMillis - it.timeInMillis } ?: -1L
        val sourceStartedAd = startAdSource

        if (sourceStartedAd != null) {
            tagEvent("Listing Creation Completed", HashMap(), sourceStartedAd.toString("Completed"), "", timer, params)

            val status = when (sourceStartedAd) {
                AdSource.New -> "Sell Item New"
                // New and Draft share the same status name.
                AdSource.Draft -> "Sell Item New"
                AdSource.Template -> "Sell Item Template"
                AdSource.Restart -> "Sell Item Restart"
                AdSource.Similar -> "Sell Item SellSimilar"
            }

            tagEvent(status, HashMap(), "Item published")
        }
    }

    /**
     * A fixed event sent to both trackers only.
     */
    fun tagAddedTextAddition() {

            gaTracker?.send(HitBuilders.EventBuilder().setAction("Item published").setCategory("Sell Item Changed Item With Bids").build())
            gaTracker2?.send(HitBuilders.EventBuilder().setAction("Item published").setCategory("Sell Item Changed Item With Bids").build())
    }

    /**
     * Each value is the Analytics custom-dimension index passed to setCustomDimension. Indexes 2
     * and 12 have no entry.
     */
    @Suppress("UNUSED_VARIABLE")
    enum class CustomDimension(val value: Int) {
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
     * Each value is a format pattern with one %s. toString(status) fills it in, and it is an
     * overload, so the enum's own toString() still returns the constant name.
     */
    enum class AdSource(private val value: String) {
        New("Listing Creation %s New"),
        Draft("Listing Creation %s from Draft"),
        Template("Listing Creation %s from Template"),
        Restart("Listing Creation %s by Restart"),
        Similar("Listing Creation %s from Similar");

        fun toString(status: String) = String.format(value, status)
    }

    /**
     * value is the screen name sent to Crashlytics, Blueshift and Analytics.
     */
    enum class SCREEN constructor(val value: String) {
        HOME("Home"),
        DISCOVER("Discovery"),
        BUYING("Buying"),
        SELLING("Selling"),
        PROFILE("Profile"),
        CAMPAIGN("Campaign"),
        CAUSE("Cause"),
        CAUSES_INSPIRATION("Causes Inspiration"),
        CATEGORY("Category"),
        LOGIN("Login"),
        VERSION("Version"),

        NEAR_ME("Local Buying"),

        LIVE_LIST("Valdadex Live - List"),
        SEARCH_RESULTS("Search results"),
        VIEW_ITEM("View item"),
        BIDDING_HISTORY("Bidding history"),
        PLACE_BID("Place bid"),
        GALLERY("Gallery"),
        WEB_VIEW("Web view"),
        PICKS_FOR_YOU("Picks for you"),
        WISHLIST("Wishlist"),
        ONGOING_AUCTIONS("Ongoing auctions"),
        WON("Won / Brought"),
        LOST("Lost"),
        SEARCH_REFINEMENTS("Search Refinements"),
        SEARCH_REF_CATEGORY("Search Refinements Category Selection"),
        SEARCH_REF_VALUE("Search Refinements Value Selection"),
        SEARCH_REF_SORT("Search Refinements Sort Selection"),
        FOR_SALE("For Sale"),
        SOLD("Sold"),
        UNSOLD("Unsold"),
        SELLING_PHOTO_SELECTION("Selling Photo Selection"),
        SELLING_PHOTO_DETAILS("Selling Photo Details"),
        PHOTO_CAPTURE("Photo Capture"),
        ADD_TEXT_ADDITION("Add Text Addition"),
        MY_REVIEWS("My Reviews"),
        FAVOURITE_SELLERS("Favourite Sellers"),
        SAVED_SEARCHES("Saved Searches"),
        SETTINGS("Settings"),
        EVENTS("Events"),
        NOTIFICATION_SETTINGS("Notification Settings"),
        USER_FEEDBACK("Other User's Feedback"),
        PUBLISH_CONFIRMATION("Publish Confirmation"),
        UNKNOWN("Unknown screen");
    }

    /**
     * Public preference key, read in tagCategory for the number of items viewed.
     */
    const val ITEMS_VIEWED = "itemsViewed"
    private const val CATEGORY_ID = "categoryId"
    /**
     * Public preference key, set to true by tagCategory.
     */
    const val CATEGORY_SENT = "categorySent"

    /**
     * Changed only by tagScreen(SCREEN), and read by tagMemoryWarning and by the Crashlytics keys.
     */
    private var currentScreen: SCREEN? = null

    private var previousScreen: SCREEN? = null
}
