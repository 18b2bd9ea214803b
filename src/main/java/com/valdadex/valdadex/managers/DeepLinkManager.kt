/*
 * Routes app links into screens in two stages: handleURL turns a URL into a task name plus a
 * Bundle of extras and starts HomeActivity with them through launchHomeActivityWithDeepLink, and
 * handleDeepLink later reads those extras back from HomeActivity and opens the matching tab,
 * fragment, activity or login prompt. The two stages share only string keys such as deeplink_task,
 * deeplink_request, link_url, item_id and tab_override, so a key written in one must be read under
 * the same name in the other. Links on the links.shop.example host are first resolved by a HEAD
 * request on a background thread, and the redirect target is fed back into handleURL. Many
 * branches defer their UI work with TaskManager.post or wait on asynchronous manager callbacks, so
 * the Boolean results say whether a link was recognised, not that a screen actually opened.
 */
package com.valdadex.valdadex.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.android.AndroidServices
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.deeplinking.DeepLinkIntent
import com.valdadex.valdadex.deeplinking.DeepLinkIntentFactory
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.navigation.TabPage
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.buying.BuyingFragment
import com.valdadex.valdadex.screens.buying.purchased.PurchasedFragment
import com.valdadex.valdadex.screens.buying.wishlist.WishlistFragment
import com.valdadex.valdadex.screens.campaign.CampaignFragment
import com.valdadex.valdadex.screens.cause.CauseFragment
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.live.details.LiveDetailsFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.messaging.MessagingActivity
import com.valdadex.valdadex.screens.messaging.MessagingActivityTablet
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.user.FavouriteSellersFragment
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchesFragment
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.screens.selling.SellingFragment
import com.valdadex.valdadex.screens.selling.sold.SoldFragment
import app.zensarix.SettingsFragment
import com.valdadex.valdadex.screens.settings.account.AccountSettingsFragment
import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet
import com.valdadex.valdadex.screens.settings.app.AppSettingsFragment
import com.valdadex.valdadex.screens.settings.email.EmailSettingsFragment
import com.valdadex.valdadex.screens.settings.notification.NotificationSettingsFragment
import com.valdadex.valdadex.screens.settings.security.SecuritySettingsFragment
import com.valdadex.valdadex.screens.settings.seller.SellerSettingsFragment
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.version.MaintenanceActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiMediator
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds no fields of its own; all state passes through the Intents and Bundles handed to its
 * methods.
 */
object DeepLinkManager {
    @JvmStatic
    @JvmOverloads
    fun handleURL(
        context: Context,
        url: String,
        referrerURL: String? = null,
        tabOverride: TabPage? = null,
        webViewTitle: String? = null
    ): Boolean {
        // Any URL containing this host is reported as handled, even though the redirect path may
        // later find no Location header and open nothing.
        if (url.contains("links.shop.example")) {
            // The email preferences link bypasses the factory and opens straight in the in-app web
            // view.
            if (url.contains("/customer/email_preferences")) {
                val bundle = Bundle()
                bundle.putString("link_url", url)
                // Storing a resource id rather than a title string makes the WebView branch of
                // handleDeepLink resolve it with activity.getString instead of reading
                // web_view_title.
                bundle.putInt("web_view_title_id", R.string.web_view_personal_emails)
                // The true argument asks launchHomeActivityWithDeepLink for its clear-stack flag
                // value.
                launchHomeActivityWithDeepLink(
                    DeepLinkIntent.Task.WebView,
                    bundle,
                    true,
                    context
                )
            } else {
                // Other links on the host are treated as redirects: obtainRedirectURL reads the
                // Location header and the callback re-enters handleURL with it on the main thread.
                // Only referrerURL is carried over; tabOverride and webViewTitle are dropped. If
                // the target also contains the host, this branch runs again for it.
                obtainRedirectURL(url) { redirectURL ->
                    if (redirectURL != null) {
                        // The Boolean from this nested call is discarded, since the outer call has
                        // already returned true.
                        handleURL(context, redirectURL, referrerURL)
                    }
                }
            }
            return true
        }
        // The factory yields the task, its extras bundle and whether the back stack should be
        // cleared.
        val intent = DeepLinkIntentFactory.getDeepLinkIntent(url, webViewTitle)
        if (intent.task == DeepLinkIntent.Task.None) {
            return false
        }
        // The factory's bundle is changed in place, so referrer and tab_override travel with it
        // into the Intent extras.
        val bundle = intent.bundle
        if (referrerURL != null) {
            bundle.putString("referrer", referrerURL)
        }
        if (tabOverride != null) {
            // Stored by enum name so handleDeepLink can rebuild it with TabPage.valueOf, which
            // throws for a name that matches no TabPage.
            bundle.putString("tab_override", tabOverride.name)
        }
        launchHomeActivityWithDeepLink(intent.task, bundle, intent.isClearStack, context)
        return true
    }

    /**
     * Called with the extras of an Intent started by launchHomeActivityWithDeepLink. Returns false
     * for a null activity, null extras, Task.None, or a Search or SearchWithCategory link missing
     * its URL or category; otherwise true, even when a branch ends up opening nothing.
     */
    @JvmStatic
    fun handleDeepLink(activity: HomeActivity?, extras: Bundle?): Boolean {
        if (activity == null) {
            return false
        }
        if (extras == null) {
            return false
        }
        // Task.from turns the name written by launchHomeActivityWithDeepLink back into the enum.
        val task = DeepLinkIntent.Task.from(extras.getString("deeplink_task"))
        // Shortcut launches are tagged, and the key is then removed so a second pass over the same
        // bundle does not tag them again.
        if (extras.getBoolean("app_shortcut", false)) {
            AnalyticsManager.tagEvent(
                "Application Shortcut",
                HashMap(),
                "Used Application Shortcut",
                task.toString()
            )
            extras.remove("app_shortcut")
        }
        // Posted, so the dismissal runs after this dispatch rather than in the middle of it.
        TaskManager.post { activity.dismissible() }
        // getInt returns 0 when the key is absent, so 0 means no category in the branches below.
        val categoryId = extras.getInt("category_id")
        val linkUrl = extras.getString("link_url")
        val tabOverrideName = extras.getString("tab_override")
        // Null when no override was stored; otherwise every setCurrentTab call below uses this tab
        // instead of the branch's own default.
        val override = tabOverrideName?.let { TabPage.valueOf(it) }
        val accountManager = AccountManager.getInstance()
        // Scratch value shared by the Campaign, Cause and SellingCampaign branches; it stays empty
        // unless that branch's key is present.
        var stringValue = ""
        when (task) {
            DeepLinkIntent.Task.None -> return false
            DeepLinkIntent.Task.Login -> {
                val returnUrl = extras.getString("login_return_url", "")
                val username = extras.getString("login_username", "")
                val connect = extras.getString("login_connect", "")
                val connectMatch = extras.getString("login_connect_match", "")
                // The four login values are joined with '|' into one string for the login dialog,
                // with missing ones empty; for example, only a return URL x gives "x|||".
                val loginData = String.format("%s|%s|%s|%s", returnUrl, username, connect, connectMatch)
                // A signed-in user skips the dialog and goes straight to the return URL, which
                // re-enters handleURL; an empty return URL does nothing.
                if (accountManager.isLoggedIn()) {
                    if (!returnUrl.isEmpty()) {
                        handleURL(activity as Context, returnUrl)
                    }
                } else {
                    LoginDialogActivity.show(
                        13,
                        0,
                        loginData,
                        true,
                        activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.Maintenance -> MaintenanceActivity.show(
                activity as RoamActivity,
                extras.getString("message")
            )
            DeepLinkIntent.Task.RestartItem -> {
                val itemId = extras.getInt("item_id")
                // An item id of 0 (key absent) or a signed-out user leaves this branch without any
                // feedback.
                if (itemId != 0 && accountManager.isLoggedIn()) {
                    // Builds a restart draft from the listing; the editor opens only when the
                    // callback reports success and supplies a draft.
                    UserSalesManager.getInstance().createDraftFromListing(
                        ItemListing.fromId(itemId),
                        ListingDraft.ReuseType.restart
                    ) { success, responseCode, error, draft ->
                        if (success && draft != null) {
                            SyiMediator.editListing(
                                draft,
                                activity as RoamActivity,
                                AnalyticsManager.AdSource.Restart
                            )
                        }
                    }
                }
            }
            DeepLinkIntent.Task.OpenItem -> {
                val itemId = extras.getInt("item_id")
                if (itemId != 0) {
                    // Reads category_id again instead of using categoryId; both give the same
                    // value.
                    val listing = ItemListing.fromId(itemId, extras.getInt("category_id"))
                    // A missing source falls back to DEEP_LINK, and fromValue is also given
                    // DEEP_LINK as its second argument.
                    val sourceValue = extras.getString("source")
                    ItemListingActivity.showHomeActivity(
                        activity, listing,
                        if (sourceValue != null) ItemListingSource.fromValue(
                            sourceValue,
                            ItemListingSource.DEEP_LINK
                        ) else ItemListingSource.DEEP_LINK
                    )
                }
            }
            DeepLinkIntent.Task.OpenEvbeNoItem -> {
                // -1 and the empty string mark absent keys; the activity launches when either id
                // is present, e.g. only valdadex_shop_item_id "a1" launches with itemId -1.
                val itemId = extras.getInt("item_id", -1)
                val evbeNoItemId = extras.getString("valdadex_shop_item_id", "")
                if (!(itemId == -1 && evbeNoItemId.isEmpty())) {
                    EvbeNoActivity.launch(activity, itemId, evbeNoItemId)
                }
            }
            // Both tasks load the user's profile first. The callback's success flag is not
            // checked, so the fragment is built from whatever user the callback supplies.
            DeepLinkIntent.Task.UserReviews, DeepLinkIntent.Task.UserListings -> accountManager.fetchUserProfile(
                User.fromId(
                    extras.getInt("user_id"),
                    true,
                    RealmManager.uiRealm()
                )
            ) { fetchSuccess, responseCode, error, user ->
                val tab: OverviewFragment.DefaultTab
                tab = if (task == DeepLinkIntent.Task.UserReviews) {
                    OverviewFragment.DefaultTab.FEEDBACK
                } else {
                    OverviewFragment.DefaultTab.LISTINGS
                }
                // Without a link URL the overview opens directly; with one, its search parameters
                // are fetched and their hashCode passed to the fragment, or -1 when the fetch
                // fails.
                if (linkUrl.isNullOrEmpty()) {
                    val overviewFragment = OverviewFragment.create(user, tab)
                    if (overviewFragment != null) {
                        activity.presentFragment(overviewFragment)
                    }
                } else {
                    SearchManager.getInstance()
                        .fetchSearchParamsFromUrl(linkUrl) { fetchSuccess, responseCode, error, modelSearchParams ->
                            val searchFragment =
                                OverviewFragment.create(
                                    user,
                                    tab,
                                    if (fetchSuccess && modelSearchParams != null) modelSearchParams.hashCode else -1
                                )
                            if (searchFragment != null) {
                                activity.presentFragment(searchFragment)
                            }
                        }
                }
            }
            // Both paths switch tabs first; signed-out users get the login dialog with the index
            // of the target buying section instead of the fragment.
            DeepLinkIntent.Task.BuyingFeedback -> {
                if (accountManager.isLoggedIn()) {
                    setCurrentTab(activity, TabPage.BUY, override)
                    presentDeepLinkedFragment(PurchasedFragment().showFeedback(), activity)
                } else {
                    setCurrentTab(activity, TabPage.BUY, override)
                    LoginDialogActivity.show(
                        2,
                        BuyingFragment.BuyingIndexes.LEAVE_FEEDBACK.ordinal,
                        activity = activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.SellingFeedback -> {
                if (accountManager.isLoggedIn()) {
                    setCurrentTab(activity, TabPage.SELLING, override)
                    presentDeepLinkedFragment(SoldFragment().showFeedback(), activity)
                } else {
                    setCurrentTab(activity, TabPage.SELLING, override)
                    LoginDialogActivity.show(
                        2,
                        SellingFragment.SellingActions.LeaveFeedback.ordinal,
                        activity = activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.SellingSold -> {
                setCurrentTab(activity, TabPage.SELLING, override)
                if (accountManager.isLoggedIn()) {
                    presentDeepLinkedFragment(SoldFragment(), activity)
                } else {
                    LoginDialogActivity.show(
                        2,
                        SellingFragment.SellingActions.SoldItems.ordinal,
                        activity = activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.Wishlist -> {
                setCurrentTab(activity, TabPage.BUY, override)
                if (accountManager.isLoggedIn()) {
                    presentDeepLinkedFragment(WishlistFragment(), activity)
                } else {
                    LoginDialogActivity.show(
                        2,
                        BuyingFragment.BuyingIndexes.WISHLIST.ordinal,
                        activity = activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.SavedSearches -> {
                setCurrentTab(activity, TabPage.BUY, override)
                if (accountManager.isLoggedIn()) {
                    presentDeepLinkedFragment(
                        SavedSearchesFragment(),
                        activity
                    )
                } else {
                    LoginDialogActivity.show(
                        7,
                        BuyingFragment.BuyingIndexes.SAVED_SEARCHES.ordinal,
                        activity = activity as RoamActivity
                    )
                }
            }
            // SettingsFragment is always pushed first so that a specific settings page lands on
            // top of it. Signed-out users still get the settings root and then the login dialog
            // carrying the link URL.
            DeepLinkIntent.Task.Settings, DeepLinkIntent.Task.SettingsAccount, DeepLinkIntent.Task.SettingsSelling, DeepLinkIntent.Task.SettingsEmail, DeepLinkIntent.Task.SettingsNotifications, DeepLinkIntent.Task.SettingsSecurity -> {
                setCurrentTab(activity, TabPage.PROFILE, override)
                presentDeepLinkedFragment(SettingsFragment(), activity)
                if (accountManager.isLoggedIn()) {
                    // Stays null for plain Task.Settings, whose only screen is the root pushed
                    // above.
                    var settingsFragment: ValdadexFragment? = null
                    when (task) {
                        DeepLinkIntent.Task.SettingsAccount -> settingsFragment =
                            AccountSettingsFragment()
                        DeepLinkIntent.Task.SettingsSelling -> settingsFragment =
                            SellerSettingsFragment()
                        DeepLinkIntent.Task.SettingsEmail -> settingsFragment =
                            EmailSettingsFragment()
                        DeepLinkIntent.Task.SettingsNotifications -> settingsFragment =
                            NotificationSettingsFragment()
                        DeepLinkIntent.Task.SettingsSecurity -> settingsFragment =
                            SecuritySettingsFragment()
                        else -> {}
                    }
                    if (settingsFragment != null) {
                        presentDeepLinkedFragment(settingsFragment, activity)
                    }
                } else {
                    LoginDialogActivity.show(
                        13,
                        0,
                        linkUrl,
                        false,
                        activity as RoamActivity
                    )
                }
            }
            DeepLinkIntent.Task.SettingsApp -> {
                setCurrentTab(activity, TabPage.PROFILE, override)
                val loggedIn: Boolean = accountManager.isLoggedIn()
                if (loggedIn) {
                    presentDeepLinkedFragment(AppSettingsFragment(), activity)
                } else {
                    // Signed-out users get a bottom sheet instead of the full fragment; the tag
                    // names it in the fragment manager.
                    AppSettingsBottomSheet.newInstance()
                        .show(activity.getSupportFragmentManager(), "AppSettingsBottomSheet")
                }
            }
            DeepLinkIntent.Task.CreateAd -> {
                if (accountManager.isLoggedIn()) {
                    // When this returns null, the listing flow is not started.
                    val astActivity: RoamActivity? = SC.astActivity(activity)
                    if (astActivity != null) {
                        SyiMediator.createListing(astActivity, null)
                    }
                } else {
                    setCurrentTab(activity, TabPage.HOME, override)
                    LoginDialogActivity.show(12, 0, activity = activity as RoamActivity)
                }
            }
            DeepLinkIntent.Task.Discovery -> setCurrentTab(activity, TabPage.DISCOVER, override)
            // Returns false without a link URL. Otherwise the tab switch and results screen happen
            // only if the search params are fetched successfully; a failed fetch opens nothing
            // even though true was returned.
            DeepLinkIntent.Task.Search -> {
                if (linkUrl.isNullOrEmpty()) {
                    return false
                }
                SearchManager.getInstance()
                    .fetchSearchParamsFromUrl(linkUrl) { success, responseCode, error, modelSearchParams ->
                        if (success && modelSearchParams != null) {
                            setCurrentTab(activity, TabPage.DISCOVER, override)
                            presentDeepLinkedFragment(
                                StandaloneCategoryNavigation.newSearchParamsInstance(
                                    modelSearchParams.hashCode,
                                    false
                                ),
                                activity
                            )
                        }
                    }
            }
            DeepLinkIntent.Task.SearchWithCategory -> {
                // Both a link URL and a positive category id are required; for example, categoryId
                // 0 (key absent) returns false.
                if (linkUrl.isNullOrEmpty() || categoryId < 1) {
                    return false
                }
                SearchManager.getInstance()
                    .fetchSearchParamsFromUrl(linkUrl) { success, responseCode, error, modelSearchParams ->
                        val realm = RealmManager.uiRealm()
                        // The category lookup and attaching it to the params both happen inside
                        // one write transaction on the UI realm.
                        realm.beginTransaction()
                        val category: ProductCategory? =
                            ProductCategory.fromId(realm, categoryId, false)
                        if (modelSearchParams != null) {
                            modelSearchParams.setProductCategory(category, false)
                        }
                        realm.commitTransaction()
                        setCurrentTab(activity, TabPage.DISCOVER, override)
                        // Fallback order: the fetched search params if the fetch succeeded, else a
                        // plain category view if the category is stored locally, else null, which
                        // presentDeepLinkedFragment ignores. For example, a failed fetch with
                        // category 42 stored opens the category 42 view.
                        val fragment: ValdadexFragment? = if (success && modelSearchParams != null) {
                            StandaloneCategoryNavigation.newSearchParamsInstance(
                                modelSearchParams.hashCode,
                                false
                            )
                        } else if (category != null) {
                            StandaloneCategoryNavigation.newCategoryInstance(category.id, false)
                        } else {
                            null
                        }
                        presentDeepLinkedFragment(
                            fragment,
                            activity
                        )
                    }
            }
            DeepLinkIntent.Task.Category -> if (categoryId > 0) {
                val category: ProductCategory?
                val realm = RealmManager.uiRealm()
                realm.beginTransaction()
                val existingCategory: ProductCategory? = ProductCategory.fromId(realm, categoryId, false)
                // When the category is not stored yet, an object is created inside the transaction
                // with only its id as primary key.
                category = existingCategory
                    ?: realm.createObject(
                        ProductCategory::class.java,
                        categoryId
                    )
                realm.commitTransaction()
                if (category != null) {
                    setCurrentTab(activity, TabPage.DISCOVER, override)
                    presentDeepLinkedFragment(
                        StandaloneCategoryNavigation.newCategoryInstance(categoryId, false),
                        activity
                    )
                }
            }
            DeepLinkIntent.Task.Campaign -> {
                val campaignId = extras.getString("campaign_id")
                if (campaignId != null) {
                    stringValue = campaignId
                }
                // The campaign is fetched only when an id was given. The fragment opens on
                // success, a 404 shows an error dropdown, and any other failure shows nothing.
                if (!stringValue.isEmpty()) {
                    CampaingManager.getInstance()
                        .fetchCampaign(stringValue) { success, responseCode, error, modelCampaign ->
                            if (success) {
                                setCurrentTab(activity, TabPage.HOME, override)
                                presentDeepLinkedFragment(
                                    CampaignFragment.newInstance(
                                        stringValue
                                    ),
                                    activity
                                )
                            } else if (responseCode == 404) {
                                NotificationDropdown.error()
                                    .show(R.string.campaign_not_found, activity as Activity?)
                            }
                        }
                }
            }
            DeepLinkIntent.Task.Cause -> {
                val causeId = extras.getString("cause_id")
                if (causeId != null) {
                    stringValue = causeId
                }
                if (!stringValue.isEmpty()) {
                    setCurrentTab(activity, TabPage.HOME, override)
                    presentDeepLinkedFragment(
                        CauseFragment.newInstance(stringValue),
                        activity
                    )
                }
            }
            DeepLinkIntent.Task.CauseInspiration -> {
                setCurrentTab(activity, TabPage.HOME, override)
                presentDeepLinkedFragment(
                    CausesInspirationFragment.newInstance(),
                    activity
                )
            }
            // Opens without any tab switch, unlike the other listing screens.
            DeepLinkIntent.Task.EndingSoon -> presentDeepLinkedFragment(
                StandaloneCategoryNavigation.newClosingSoonInstance(),
                activity
            )
            DeepLinkIntent.Task.SavedSearch -> {
                // The tab switch is posted, so it runs after this call returns while the
                // saved-search fetch proceeds.
                TaskManager.post { setCurrentTab(activity, TabPage.PROFILE, override) }
                if (accountManager.isLoggedIn()) {
                    // The callback ignores its result argument and looks the search up in the UI
                    // realm by savedsearch_id; if none is found, nothing opens.
                    SearchManager.getInstance()
                        .fetchSavedSearches { fetchSuccess, responseCode, error, result ->
                            val savedSearch: SavedSearch? =
                                RealmManager.uiRealm().where(SavedSearch::class.java).equalTo(
                                    "searchId",
                                    extras.getInt("savedsearch_id")
                                ).findFirst()
                            if (savedSearch != null) {
                                val categoryName: String? = extras.getString("category_NAME", null)
                                val sortKey = extras.getString("savedsearch_sort_type")
                                // A missing sort key passes null through to the results screen.
                                val sortTypes: SortTypes? =
                                    if (sortKey != null) SortTypes.fromKey(
                                        sortKey
                                    ) else null
                                presentDeepLinkedFragment(
                                    StandaloneCategoryNavigation.newSavedSearchInstance(
                                        savedSearch.getId(),
                                        sortTypes,
                                        categoryName
                                    ),
                                    activity
                                )
                            }
                        }
                } else {
                    NotificationDropdown.error()
                        .show(R.string.sign_in_to_view_page, activity as Activity?)
                }
            }
            DeepLinkIntent.Task.WebView -> TaskManager.post {
                // A title id of 0 means none was stored, so the plain web_view_title string is
                // used, or empty if that is absent too; otherwise the resource id is resolved, as
                // for the email preferences link.
                val webViewTitle: String? = if (extras.getInt("web_view_title_id", 0) == 0) extras.getString(
                    "web_view_title",
                    ""
                ) else activity.getString(
                    extras.getInt("web_view_title_id", 0)
                )
                ValdadexWebActivity.show(
                    activity as RoamActivity, webViewTitle.orEmpty(),
                    extras.getString("link_url")
                )
            }
            // Hands the URL to the system instead of the in-app web view.
            DeepLinkIntent.Task.WebViewExternal -> AndroidServices.openURL(
                extras.getString("link_url"),
                activity as Context
            )
            DeepLinkIntent.Task.MyInvoices -> {
                setCurrentTab(activity, TabPage.PROFILE, override)
                if (accountManager.isLoggedIn()) {
                    // Invoices open in the in-app web view at a link taken from ConfigManager.
                    ValdadexWebActivity.show(
                        activity as RoamActivity,
                        R.string.profile_invoices,
                        ConfigManager.Links.INVOICES.link
                    )
                } else {
                    NotificationDropdown.error()
                        .show(R.string.sign_in_to_view_page, activity as Activity?)
                }
            }
            DeepLinkIntent.Task.SellingCampaign -> {
                val promoCode = extras.getString("promo_code")
                if (promoCode != null) {
                    stringValue = promoCode
                }
                // The promo code, or an empty string, goes either to the selling flow or to the
                // login dialog.
                if (accountManager.isLoggedIn()) {
                    activity.handleSellingClick(stringValue)
                } else {
                    LoginDialogActivity.show(12, 0, stringValue, activity = activity as RoamActivity)
                }
            }
            DeepLinkIntent.Task.Messaging -> TaskManager.post {
                if (accountManager.isLoggedIn()) {
                    startMessagingActivity(activity, null)
                } else {
                    setCurrentTab(activity, TabPage.PROFILE, override)
                    LoginDialogActivity.show(2, 10, activity = activity as RoamActivity)
                }
            }
            DeepLinkIntent.Task.MessagingThread -> TaskManager.post {
                val threadId = extras.getString("messaging_thread_id")
                if (accountManager.isLoggedIn()) {
                    val threadBundle = Bundle()
                    threadBundle.putString("messaging_thread_id", threadId)
                    // The thread id is copied into its own bundle before the shared extras are
                    // cleared, because clear() would otherwise remove it too.
                    extras.clear()
                    startMessagingActivity(activity, threadBundle)
                } else {
                    setCurrentTab(activity, TabPage.PROFILE, override)
                    LoginDialogActivity.show(2, 11, threadId, activity = activity as RoamActivity)
                }
            }
            DeepLinkIntent.Task.PicksForYou -> TaskManager.post {
                setCurrentTab(activity, TabPage.HOME, override)
                if (accountManager.isLoggedIn()) {
                    activity.presentFragment(RecommendationsFragment())
                }
            }
            // Page 2 of the home fragment is used for both Live tasks; LiveEvent then pushes the
            // event details on top.
            DeepLinkIntent.Task.Live -> activity.selectHomeFragmentPage(2)
            DeepLinkIntent.Task.LiveEvent -> {
                val liveDetailsFragment =
                    LiveDetailsFragment.newInstance(extras.getString("live_event_id").orEmpty())
                activity.selectHomeFragmentPage(2)
                presentDeepLinkedFragment(liveDetailsFragment, activity)
            }
            DeepLinkIntent.Task.FavouriteSellers -> {
                setCurrentTab(activity, TabPage.BUY, override)
                if (accountManager.isLoggedIn()) {
                    activity.presentFragment(FavouriteSellersFragment())
                } else {
                    LoginDialogActivity.show(2, 12, activity = activity as RoamActivity)
                }
            }
            else -> {}
        }
        // Reached by every task that does not return early, even when the branch opened nothing or
        // is still waiting on a callback.
        return true
    }

    /**
     * Always switches to PROFILE, ignoring any override, then picks the tablet or phone messaging
     * screen; the phone screen gets an empty bundle when none is given.
     */
    private fun startMessagingActivity(activity: HomeActivity, bundle: Bundle?) {
        setCurrentTab(activity, TabPage.PROFILE, null)
        if (DeviceDetails.isTablet(activity as Context)) {
            MessagingActivityTablet.start(activity as RoamActivity, bundle)
        } else {
            MessagingActivity.start(activity, bundle ?: Bundle())
        }
    }

    /**
     * A null activity or fragment is ignored; otherwise the push is posted, so it runs after the
     * current call.
     */
    private fun presentDeepLinkedFragment(fragment: ValdadexFragment?, activity: HomeActivity?) {
        if (activity != null && fragment != null) {
            TaskManager.post { activity.presentFragment(fragment) }
        }
    }

    /**
     * True when the extras carry either deeplink_request, which launchHomeActivityWithDeepLink
     * sets, or app_shortcut; an Intent with no extras gives false.
     */
    fun isDeepLinkRequest(intent: Intent?): Boolean {
        var isRequest = false
        intent?.extras ?: return false
        val isShortcut = intent.extras?.getBoolean("app_shortcut", false) ?: false
        val isDeepLink = intent.extras?.getBoolean("deeplink_request", false) ?: false
        if (isDeepLink || isShortcut) {
            isRequest = true
        }
        return isRequest
    }

    // Removes the deep link request flag from the given extras.
    fun isDeepLinkRequest(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        bundle.remove("deeplink_request")
    }

    /**
     * Strips the task, request flag and item id; after this, isDeepLinkRequest on the same Intent
     * is true only if app_shortcut is set. Other keys such as link_url remain.
     */
    fun clearDeepLinkTask(intent: Intent?) {
        intent?.extras ?: return
        if (intent.hasExtra("deeplink_task")) {
            intent.removeExtra("deeplink_task")
        }
        if (intent.hasExtra("deeplink_request")) {
            intent.removeExtra("deeplink_request")
        }
        if (intent.hasExtra("item_id")) {
            intent.removeExtra("item_id")
        }
    }

    /**
     * Does nothing when context is null.
     */
    @JvmStatic
    fun launchHomeActivityWithDeepLink(
        task: DeepLinkIntent.Task,
        extras: Bundle?,
        clearStack: Boolean,
        context: Context?
    ) {
        if (context != null) {
            val intent = Intent(context, HomeActivity::class.java)
            // The MAIN action and LAUNCHER category give the Intent the same shape as a launcher
            // start of HomeActivity.
            intent.action = "android.intent.action.MAIN"
            intent.addCategory("android.intent.category.LAUNCHER")
            if (extras != null) {
                // Extras are copied before the two deep link keys are put, so those keys always
                // hold the values set below even if the extras carried them.
                intent.putExtras(extras)
            }
            // clearStack picks one of two fixed flag values. handleURL passes the factory's
            // isClearStack, or true for the email preferences link.
            intent.flags = if (clearStack) 872939520 else 268435456
            intent.putExtra("deeplink_request", true)
            // Stored as the enum's string form, which handleDeepLink converts back with Task.from.
            intent.putExtra("deeplink_task", task.toString())
            context.startActivity(intent)
        }
    }

    /**
     * When an override is given, it replaces the default tab chosen by the branch.
     */
    private fun setCurrentTab(activity: HomeActivity, tabPage: TabPage, tabOverride: TabPage?) {
        if (tabOverride == null) {
            activity.setCurrentTab(tabPage)
        } else {
            activity.setCurrentTab(tabOverride)
        }
    }

    // Reads the redirect target of a link without following it; the callback runs on the main thread.
    private fun obtainRedirectURL(sourceURL: String, callback: (String?) -> Unit) {
        val handler: Handler = Handler(Looper.getMainLooper())
        // Each call starts its own new thread for the blocking request.
        Thread(object : Runnable {
            public override fun run() {
                var redirectedURL: String? = null
                try {
                    val httpURLConnection: HttpURLConnection =
                        URL(sourceURL).openConnection() as HttpURLConnection
                    // Redirects are not followed, so the Location header comes from the first
                    // response, and HEAD asks for no body.
                    httpURLConnection.instanceFollowRedirects = false
                    httpURLConnection.useCaches = false
                    httpURLConnection.requestMethod = "HEAD"
                    httpURLConnection.connect()
                    // Null when the response has no Location header; the callback then gets null
                    // and handleURL opens nothing.
                    redirectedURL = httpURLConnection.getHeaderField("Location")
                    handler.post(object : Runnable {
                        public override fun run() {
                            callback(redirectedURL)
                        }
                    })
                    httpURLConnection.disconnect()
                } catch (exception: Exception) {
                    handler.post(object : Runnable {
                        public override fun run() {
                            callback(null)
                        }
                    })
                }
            }
        }).start()
    }
}
