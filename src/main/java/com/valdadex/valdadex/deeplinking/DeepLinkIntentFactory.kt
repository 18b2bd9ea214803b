/*
 * Turns a link string into a DeepLinkIntent by choosing one screen task and filling its bundle
 * with ids and options taken from the link. getDeepLinkIntent first URL-decodes and lowercases the
 * link, then runs it through a single if/else chain of substring and ValdadexUrl checks where the
 * first match wins. A second pass over the parsed URL path can overwrite that choice with a
 * messaging or recommendation task. Links that are still on Task.None after both passes fall back
 * to the in-app web view or an external web view.
 */
package com.valdadex.valdadex.deeplinking

import android.net.Uri
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl
import com.valdadex.valdadex.models.user.User

import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

import kotlin.jvm.JvmStatic

object DeepLinkIntentFactory {

    /**
     * Builds the intent for one link; webViewTitle is only used in the final web-view fallback for
     * Valdadex links that no other branch matched. The order of branches is significant: broader
     * checks such as "/profile/" or the campaign test carry exclusions so that later branches can
     * claim those links.
     */
    @JvmStatic
    @JvmOverloads
    fun getDeepLinkIntent(url: String, webViewTitle: String? = null): DeepLinkIntent {
        val locale = Locale.getDefault()
        // Decode the URL first
        var decodedUrl = url
        try {
            // Every later match works on this decoded, lowercased copy, so all literal keys
            // compared below must be lowercase.
            decodedUrl = URLDecoder.decode(decodedUrl, "utf-8").lowercase(locale)
        } catch (e: Exception) {
            // On a decoding failure the raw url is kept unchanged and not lowercased, and matching
            // continues with it.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // parsedUrl is used only for the path-based second pass; a malformed link leaves it null,
        // which skips that pass.
        val parsedUrl: URL? = try {
            URL(decodedUrl.lowercase(locale))
        } catch (e: MalformedURLException) {
            RLog.e("Malformed url: $decodedUrl")
            null
        }

        // Check for campaign data
        if (decodedUrl.contains("utm")) {
            AnalyticsManager.sendCampaignData(decodedUrl)
        }

        // Parse the URL
        val valdadexUrl = ValdadexUrl(decodedUrl)
        // Each branch below sets task, isClearStack and bundle keys on this single object, which
        // is returned at the end.
        val intent = DeepLinkIntent()

        // Matches the bare site root, with or without a trailing slash, plus /home and root links
        // whose query begins with "&".
        if (decodedUrl.endsWith("valdadex.com/") ||
            decodedUrl.endsWith("valdadex.com") ||
            decodedUrl.contains("valdadex.com/home") ||
            decodedUrl.contains("valdadex.com/&")) {
            intent.task = DeepLinkIntent.Task.Home
            intent.isClearStack = true
        }
        // Item / Listing
        else if (decodedUrl.contains("/item/")) {
            // Special handling required. Find the item Id from the url..
            val pos = decodedUrl.replaceAfter("?", "").length
            // Peel off last slash, if required
            var parsableUrl = decodedUrl.replaceAfter("?", "")
            if (parsableUrl.endsWith("/")) {
                // Cuts the query off at "?" and drops a trailing slash, so the item id ends up in
                // a predictable split position.
                parsableUrl = parsableUrl.removeRange(pos - 1, pos)
            } else if (parsableUrl.endsWith("/?")) {
                // With a query present the string still ends in "?", so a slash before it is
                // removed together with the "?".
                parsableUrl = parsableUrl.removeRange(pos - 2, pos)
            }

            val listingUrl = parsableUrl.split("/".toRegex()).toTypedArray()
            // A six-part url ending in "?" is treated as category plus id with no title. Example:
            // .../item/123/456? takes the last part "456?" as section, while providedTheCategoryId
            // is still true.
            val hasProvidedSub = listingUrl.size > 5 && !(listingUrl.size == 6 && parsableUrl.endsWith("?"))
            val providedTheCategoryId: Boolean = listingUrl.size > 5
            val section = if (hasProvidedSub) listingUrl[listingUrl.size - 2] else listingUrl[listingUrl.size - 1]

            // item id may be followed by a query string, for example
            // /item/<category>/<item id>/<title>
            // OR
            // /item/<category>/<item id>?<query>
            val failSafeAfterQuestionRegex = "\\?".toRegex()
            // Strips any remaining "?..." from the section, so "456?" yields "456".
            val possibleItemId = failSafeAfterQuestionRegex.split(section, 0)
            val itemId = SC.astInt(possibleItemId[0])
            // A zero result is treated as no item id; no task is set and the link later falls
            // through to the web-view fallback.
            if (itemId != 0) {
                intent.task = DeepLinkIntent.Task.OpenItem
                intent.isClearStack = true
                intent.bundle.putString("source", ItemListingSource.DEEP_LINK.toString())
                // The category id is only added when the path had more than five parts, meaning a
                // category segment was present.
                if (providedTheCategoryId) {
                    val categoryId = valdadexUrl.categoryIdFromPath
                    intent.bundle.putInt("category_id", categoryId)
                }
                intent.bundle.putInt("item_id", itemId)
            } else {
                RLog.e("No item id found, has the url scheme changed?")
            }
        }
        // Valdadex Shop items
        else if (decodedUrl.contains("/valdadex-shop/")) {
            val evbeNoItemId = valdadexUrl.pathPart(1)
            val itemId = valdadexUrl.itemId
            // The link is accepted when either the numeric itemId or the shop path segment is
            // present; both are put in the bundle, so itemId may be -1.
            if (itemId == -1 && evbeNoItemId.length <= 0) {
                RLog.e("No shop item id found, has the url scheme changed?")
            } else {
                intent.task = DeepLinkIntent.Task.OpenEvbeNoItem
                intent.isClearStack = true
                intent.bundle.putString("source", ItemListingSource.DEEP_LINK.toString())
                intent.bundle.putInt("item_id", itemId)
                intent.bundle.putString("valdadex_shop_item_id", evbeNoItemId)
            }
        }
        // selling/restart/
        else if (decodedUrl.contains("selling/restart/")) {
            // This branch sits before "selling/new" and "selling/campaign/", and only the first
            // matching branch runs.
            val fullListingUrl = decodedUrl.split("/restart/".toRegex()).toTypedArray()
            if (fullListingUrl.size > 1) {
                // A task is set only when a query follows the id. Example:
                // ".../selling/restart/55?x=1" yields "55"; ".../selling/restart/55" alone sets
                // nothing.
                val possibleItemIdSection = fullListingUrl[1].split("\\?".toRegex()).toTypedArray()
                if (possibleItemIdSection.size > 1) {
                    val itemId = SC.astInt(possibleItemIdSection[0])
                    if (itemId != 0) {
                        intent.task = DeepLinkIntent.Task.RestartItem
                        intent.isClearStack = true
                        intent.bundle.putInt("item_id", itemId)
                    }
                }
            }
        }
        // selling/new
        else if (decodedUrl.contains("selling/new")) {
            intent.task = DeepLinkIntent.Task.CreateAd
            intent.isClearStack = true
        }
        // selling/campaign
        else if (decodedUrl.contains("selling/campaign/")) {
            val splitPromo = decodedUrl.split("/campaign/".toRegex()).toTypedArray()
            if (splitPromo.size > 1) {
                // Takes the text after the last "/campaign/" and drops one trailing slash, so
                // "selling/campaign/summer/" gives promo code "summer".
                var promoCode = splitPromo[splitPromo.size - 1]
                if (promoCode.endsWith("/")) {
                    promoCode = promoCode.substring(0, promoCode.length - 1)
                }
                if (promoCode.isNotEmpty()) {
                    intent.task = DeepLinkIntent.Task.SellingCampaign
                    intent.isClearStack = true
                    intent.bundle.putString("promo_code", promoCode)
                }
            }
        }
        // Profile
        else if (decodedUrl.contains("/profile/") && !decodedUrl.contains("/my/profile/")) {
            // The "/my/profile/" exclusion above lets own-profile links reach the settings branch
            // further down.
            var userId: Int = valdadexUrl.userId
            // Fall back to the logged in user when the url has no user id
            val accountManager = AccountManager.getInstance()
            // A link with no user id falls back to the logged-in user; when nobody is logged in,
            // userId stays 0 and no task is set.
            if (userId == 0 && accountManager.isLoggedIn()) {
                val currentUser: User? = accountManager.getCurrentUser()
                userId = currentUser?.id ?: 0
            }
            if (userId != 0) {
                // Go to the correct sub-activity
                val possibleFeedback = valdadexUrl.pathPart(2)
                // "feedback" as the third path part selects the reviews screen; any other value
                // opens the user's listings.
                if ("feedback" == possibleFeedback) {
                    intent.task = DeepLinkIntent.Task.UserReviews
                } else {
                    intent.task = DeepLinkIntent.Task.UserListings
                }
                intent.isClearStack = true
                intent.bundle.putInt("user_id", userId)
                // The full link is passed on only when it carries a query string, so the target
                // screen can read its parameters.
                if (valdadexUrl.hasQueryString()) {
                    intent.bundle.putString("link_url", decodedUrl)
                }
            }
        }
        // MY/INVOICES
        else if (decodedUrl.contains("/my/invoices")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.MyInvoices
        }
        // MY/PURCHASES
        else if (decodedUrl.contains("/my/purchases")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.BuyingFeedback
        }
        // MY/SOLD -> leave feedback
        // /my/sold?filter=nofeedback
        // /my/sold
        else if (decodedUrl.contains("/my/sold")) {
            // Only the first query parameter is inspected. Example: ?filter=nofeedback gives
            // SellingFeedback, while ?filter=x or no parameters gives SellingSold.
            val params = valdadexUrl.parameters
            val pair = params?.firstOrNull()

            if (pair?.mParameter == "filter") {
                if (pair.mValue == "nofeedback") {
                    intent.task = DeepLinkIntent.Task.SellingFeedback
                } else {
                    intent.task = DeepLinkIntent.Task.SellingSold
                }
            } else {
                intent.task = DeepLinkIntent.Task.SellingSold
            }
            intent.isClearStack = true
        }
        // MY/buyers -> leave feedback
        else if (decodedUrl.contains("my/leave-feedback/seller")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.SellingFeedback
        }
        // Favourite Sellers / My Sellers
        // /my/favourite-sellers
        // /my/seller-list
        else if (decodedUrl.contains("/my/favourite-sellers") || decodedUrl.contains("/my/seller-list")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.FavouriteSellers
        }
        // Edit account
        else if (decodedUrl.contains("notifymemberemailchanged")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.EditAccount
        }
        // Saved searches
        else if (decodedUrl.contains("my/saved-searches")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.SavedSearches
        }
        // /my/settings/selling
        else if (decodedUrl.contains("my/settings") || decodedUrl.contains("my/profile")) {
            intent.isClearStack = true
            // The first sub-path found wins in the when below, so a link containing both
            // "/account" and "/selling" opens account settings.
            intent.bundle.putString("link_url", decodedUrl)
            when {
                decodedUrl.contains("/account") -> intent.task = DeepLinkIntent.Task.SettingsAccount
                decodedUrl.contains("/selling") -> intent.task = DeepLinkIntent.Task.SettingsSelling
                decodedUrl.contains("/email") -> intent.task = DeepLinkIntent.Task.SettingsEmail
                decodedUrl.contains("/notifications") -> intent.task = DeepLinkIntent.Task.SettingsNotifications
                decodedUrl.contains("/security") -> intent.task = DeepLinkIntent.Task.SettingsSecurity
                decodedUrl.contains("/app") -> intent.task = DeepLinkIntent.Task.SettingsApp
                else -> intent.task = DeepLinkIntent.Task.Settings
            }
        }
        // Discovery
        else if (ValdadexUrl.isValidCategoryListURL(decodedUrl)) {
            // Valid category
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.Discovery
        }
        // Saved Search
        else if (decodedUrl.contains("named")) {
            // Ids of 1 or less set no task, so such links end in the web-view fallback.
            if (valdadexUrl.savedSearchId > 1) {
                intent.bundle.putInt("savedsearch_id", valdadexUrl.savedSearchId)
                intent.bundle.putString("category_NAME", valdadexUrl.savedSearchCategory)
                // Find the sort type too. This may be present.
                val parsedSortingParameters: Uri = Uri.parse(decodedUrl)
                // The key is lowercased because the whole link was lowercased, so "sortby" is what
                // the query actually holds.
                val tempValue: String? = parsedSortingParameters.getQueryParameter("sortBy".lowercase(locale))
                if (tempValue != null) {
                    val sortType: SortTypes = SortTypes.fromKey(tempValue)
                    intent.bundle.putString("savedsearch_sort_type", sortType.type)
                } else {
                    // The sort-type key is always written, with null when the link gives no sort
                    // order.
                    intent.bundle.putString("savedsearch_sort_type", null)
                }
                intent.bundle.putString("link_url", decodedUrl)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.SavedSearch
            }
        }
        // Campaign
        else if (ValdadexUrl.isValidCampaignURL(decodedUrl)
            && !decodedUrl.contains("sista-chansen")) { // sista chansen is ending-soon.. and handled below
            // Campaign links containing "sista-chansen" are left to the ending-soon branch further
            // down.
            intent.bundle.putString("campaign_id", valdadexUrl.campaignId)
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.Campaign
        }
        // For a cause
        else if (ValdadexUrl.isValidCauseURL(decodedUrl)) {
            intent.bundle.putString("cause_id", valdadexUrl.causeId)
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.Cause
        }
        // For Cause Inspiration
        else if (decodedUrl.endsWith("/causes") || decodedUrl.endsWith("/causes/")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.CauseInspiration
        }
        // Brand Logo / Name
        else if (ValdadexUrl.shouldOpenBrandTagInWebView(decodedUrl)) {
            intent.bundle.putString("link_url", decodedUrl)
            intent.bundle.putInt("web_view_title_id", R.string.common_brand)
            // This branch sets no isClearStack, unlike the other web-view branches.
            intent.task = DeepLinkIntent.Task.WebView
        }
        // Brand Search
        else if (ValdadexUrl.isValidBrandSearchURL(decodedUrl)) {
            val brandName: String = valdadexUrl.pathEnd()
            // Moves the last path segment into a brandTags query. Example: a path ending "/nike"
            // becomes "?brandTags=nike". Every "/nike" in the link is replaced, not only the last
            // one.
            val newUrl: String = decodedUrl.replace("/$brandName", "?brandTags=$brandName")
            // If the brand includes a category, we open the category view filtered by brand
            if (valdadexUrl.brandCategoryId > 0 && brandName.isNotEmpty()) {
                // A brand link without a positive category id or brand name sets no task and falls
                // through to the fallback.
                intent.bundle.putInt("category_id", valdadexUrl.brandCategoryId)
                intent.bundle.putString("link_url", newUrl)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.SearchWithCategory
            }
        }
        // Search always opens search view but also pinpointing search query and category
        else if (ValdadexUrl.isValidSearchURL(decodedUrl)) {
            // Order of preference: a text query opens search, then a category with a query string,
            // then a category alone, and otherwise Discovery.
            if (!TextUtils.isEmpty(valdadexUrl.query)) {
                intent.bundle.putString("link_url", decodedUrl)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.Search
            } else if (valdadexUrl.categoryId > 0 && valdadexUrl.hasQueryString()) {
                intent.bundle.putInt("category_id", valdadexUrl.categoryId)
                intent.bundle.putString("link_url", decodedUrl)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.SearchWithCategory
            } else if (valdadexUrl.categoryId > 0) {
                intent.bundle.putInt("category_id", valdadexUrl.categoryId)
                intent.bundle.putString("link_url", decodedUrl)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.Category
            } else {
                // If there is no query send user to Discovery
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.Discovery
            }
        }
        // Ending soon
        else if (decodedUrl.contains("sista-chansen")) {
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.EndingSoon
        }
        // Payments
        else if ((decodedUrl.lowercase(locale)).contains("/shopping/checkout/") || (decodedUrl.lowercase(locale)).contains("/shopping/checkout2/")) {
            intent.bundle.putString("link_url", decodedUrl)
            intent.bundle.putInt("web_view_title_id", R.string.web_view_pay)
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.WebView
        }
        // Valdadex Trends
        else if (decodedUrl.contains("/valdadex-trend")) {
            intent.bundle.putString("link_url", decodedUrl)
            intent.bundle.putInt("web_view_title_id", R.string.web_view_valdadex_trend)
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.WebView
        }
        // Login Page
        else if (decodedUrl.contains("/login") && !decodedUrl.endsWith("forgotpassword")) {
            // Grab possible parameters from the URL
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.Login
            // Plus signs become %20 so that the query values read below come back with spaces
            // where the link had "+".
            val loginUri: Uri = Uri.parse(decodedUrl.replace("+", "%20"))
            // An absent or empty parameter is stored as an empty string, so all four login keys
            // are always present in the bundle.
            var returnUrl = if (TextUtils.isEmpty(loginUri.getQueryParameter("returnurl"))) "" else loginUri.getQueryParameter("returnurl")
            // Prefilled username
            var prefillUsername = if (TextUtils.isEmpty(loginUri.getQueryParameter("username"))) "" else loginUri.getQueryParameter("username")
            var prefillConnect = if (TextUtils.isEmpty(loginUri.getQueryParameter("connect"))) "" else loginUri.getQueryParameter("connect")
            var prefillConnectMatch = if (TextUtils.isEmpty(loginUri.getQueryParameter("connectmatch"))) "" else loginUri.getQueryParameter("connectmatch")

            intent.bundle.putString("login_return_url", returnUrl)
            intent.bundle.putString("login_username", prefillUsername)
            intent.bundle.putString("login_connect", prefillConnect)
            intent.bundle.putString("login_connect_match", prefillConnectMatch)
        } else if (decodedUrl.endsWith("/live") || decodedUrl.endsWith("/live/")) {
            // The exact "/live" endings are checked first; longer "/live/..." paths go to the next
            // branch.
            intent.bundle.putInt("home_screen_tab", 2)
            intent.isClearStack = true
            intent.task = DeepLinkIntent.Task.Live
        } else if (decodedUrl.contains("/live/")) {
            // This reads the event id from the original url rather than the decoded copy, so its
            // case and any escapes are kept.
            val eventId = ValdadexUrl(url).pathEnd()
            if ("sign-up" == eventId) {
                intent.task = DeepLinkIntent.Task.WebView
                intent.isClearStack = true
                intent.bundle.putString("link_url", decodedUrl)
                intent.bundle.putInt("web_view_title_id", R.string.live_header_sign_up_action)
            } else {
                intent.bundle.putInt("home_screen_tab", 2)
                intent.bundle.putString("live_event_id", eventId)
                intent.isClearStack = true
                intent.task = DeepLinkIntent.Task.LiveEvent
            }
        }

        // Apply the parameters from the URL

        // split the path, for example
        // /messaging/threads/<thread id>/ma/offer-or-question
        // /messaging/
        // /ma/endless-recommendation/selected
        val listingPathParts: Array<String> = when (val path = parsedUrl?.path) {
            // No parsed URL gives an empty array, and the path checks below are skipped.
            null -> arrayOf()
            else -> path.split("/".toRegex()).toTypedArray()
        }

        // The path excludes the query. Example: /messaging/threads/abc splits into "",
        // "messaging", "threads", "abc", so index 3 is the thread id.
        if (parsedUrl?.path.isNullOrEmpty()) {
            // leave as is, nothing to do here now, have the correct intent.
        }
        // messaging/threads
        else if (listingPathParts.size > 3 && ("/" + listingPathParts[1] + "/" + listingPathParts[2] + "/" == ("/messaging/threads/"))) {
            // Messaging
            intent.task = DeepLinkIntent.Task.MessagingThread
            // This second pass runs after the first chain and replaces whatever task it chose, for
            // example a WebView or Login task.
            intent.isClearStack = true
            intent.bundle.putString("messaging_thread_id", listingPathParts[3])
        }
        // /messaging/
        else if (listingPathParts.size > 1 && (("/" + listingPathParts[1] + "/" == "/messaging/"))) {
            // The threads check above must come first, because every thread path also starts with
            // /messaging/.
            intent.task = DeepLinkIntent.Task.Messaging
            intent.isClearStack = true
        }
        // /ma/endless-recommendation/selected
        else if (listingPathParts.size >= 4 && ("/" + listingPathParts[1] + "/" + listingPathParts[2] + "/" + listingPathParts[3])  == ("/ma/endless-recommendation/selected")) {
            // Requires the first three path segments to be exactly ma, endless-recommendation and
            // selected; deeper paths still match.
            intent.task = DeepLinkIntent.Task.PicksForYou
            intent.isClearStack = true
        }

        // If the task has not been set yet en external link must be opened
        if (intent.task == DeepLinkIntent.Task.None) {
            // Unmatched Valdadex links open in the in-app web view with the caller's title. Any
            // other link opens as external.
            if (ValdadexUrl.isValdadexLink(decodedUrl)) {
                // Valdadex links that no branch could place open inside the app, titled with the
                // caller's webViewTitle.
                intent.task = DeepLinkIntent.Task.WebView
                intent.isClearStack = true
                intent.bundle.putString("link_url", decodedUrl)
                intent.bundle.putString("web_view_title", webViewTitle)
            } else {
                // Any other link goes to the external web-view task with only its decoded url.
                intent.task = DeepLinkIntent.Task.WebViewExternal
                intent.isClearStack = true
                intent.bundle.putString("link_url", decodedUrl)
            }
        }
        // The intent always leaves with a task: either one chosen above or one of the two web-view
        // fallbacks.
        return intent
    }
}
