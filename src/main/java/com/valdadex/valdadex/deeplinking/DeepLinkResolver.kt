/*
 * Turns an incoming link string into a DeepLinkState that names the screen to open (task) and
 * carries that screen's arguments in extras. The single resolve call URL-decodes and lowercases
 * the link, reports campaign parameters, then tests a long if/else-if chain of substring and
 * ValdadexUrl checks in which the first match sets task, handled and extras. A second pass over
 * the parsed path then checks for messaging and recommendation paths and, when one matches,
 * replaces whatever the chain chose. Any link still at DeepLinkTask.None ends in the in-app web
 * view if ValdadexUrl counts it as a Valdadex link, or otherwise opens externally.
 */
package com.valdadex.valdadex.deeplinking

import app.log.AppLogger
import app.resources2.ResourceIds2
import push.AccountManager
import push.AnalyticsTracker2
import push.StringResolver

import android.net.Uri
import android.text.TextUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl

import java.net.URLDecoder

/**
 * Stateless holder with no fields, so resolve can be called from any caller, and each call builds
 * and returns a fresh DeepLinkState.
 */
object DeepLinkResolver {

    /**
     * Maps a link to a DeepLinkState: task says which screen to open, extras carry its arguments.
     * The branches below are tested in order, and the first one that matches wins, so a more
     * specific pattern must come before any broader one that also matches it. When task is still
     * None at the end, the link falls back to a web view, or opens externally if it is not a
     * Valdadex link.
     */
    fun resolve(url: String, accountManager: AccountManager, title: String? = null): DeepLinkState {
        // Starts as the raw link so that a failed decode still leaves something to match against,
        // but then the string keeps its original letter case.
        var encodedUrl: String = url
        try {
            // Lowercasing sits inside the try, so it runs only if decoding succeeds, and every
            // later literal is compared in lowercase. URLDecoder also turns "+" into a space and
            // throws IllegalArgumentException on a malformed percent escape such as "%zz".
            encodedUrl = URLDecoder.decode(encodedUrl, "utf-8").lowercase()
        } catch (e: Exception) {
            // The failure is recorded and resolution carries on with the undecoded string rather
            // than aborting.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Matches "utm" anywhere in the decoded link, path included, not only in utm_ query keys.
        if (encodedUrl.contains("utm")) {
            AnalyticsTracker2.trackCampaignData(encodedUrl)
        }
        // Result object; each branch below fills it, and a branch that matches but leaves task at
        // None hands the link to the fallback at the end.
        val deepLinkState = DeepLinkState()
        // Built from the decoded, lowercased string, so its derived ids and parameters all come
        // from that form.
        val valdadexUrl = ValdadexUrl(encodedUrl)
        // Only replaced for payout settings links and only read by the web-view fallback, where it
        // may still be null.
        var webViewTitle = title
        // When ValdadexUrl yields no rawUrl, matching works on the decoded string.
        var actualUrl = valdadexUrl.rawUrl ?: encodedUrl
        // The referral fragment is tested before anything else, so a link carrying
        // "#show_referral=1" resolves to Referral whatever its path is (the messaging pass below
        // can still replace it).
        if (!actualUrl.contains("#show_referral=1")) {
            // The bare domain, "/home" and "valdadex.com/&" all open Home.
            if (!actualUrl.endsWith("valdadex.com/") && !actualUrl.endsWith("valdadex.com") && !actualUrl.contains("valdadex.com/home") && !actualUrl.contains("valdadex.com/&")) {
                // Because this is a plain substring test and comes first, any link with "/fashion"
                // in it, even an item link, opens fashion home.
                if (actualUrl.contains("/fashion")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.HomeValdadexFashion
                } else if (actualUrl.endsWith("/email-login")) {
                    deepLinkState.task = DeepLinkState.DeepLinkTask.EmailLogin
                    deepLinkState.handled = true
                } else if (actualUrl.endsWith("/account-logout")) {
                    deepLinkState.task = DeepLinkState.DeepLinkTask.AccountLogout
                    deepLinkState.handled = true
                } else if (actualUrl.contains("/item/")) {
                    val indexOfQuery = actualUrl.replaceAfter("?", "")
                    val length = indexOfQuery.length
                    // Strips one trailing "/" or one trailing "/?" so that the last split segment
                    // holds the id rather than being empty.
                    val indexOfSlash: String = if (indexOfQuery.endsWith("/")) {
                        indexOfQuery.removeRange(length - 1, length).toString()
                    } else if (indexOfQuery.endsWith("/?")) {
                        indexOfQuery.removeRange(length - 2, length).toString()
                    } else indexOfQuery
                    val regex = Regex("/")
                    val split = indexOfSlash.splitToSequence(regex).toList().toTypedArray()
                    val independentPromoted = split.size > 5
                    val isPromoted = indexOfSlash.endsWith("#promote")
                    // Six or more parts take the second-to-last segment ("123" in the slug
                    // example), except for exactly six parts ending in "?", which take the last
                    // one. Five parts take the last segment.
                    val itemId = if (independentPromoted && !(split.size == 6 && indexOfSlash.endsWith("?"))) {
                        split[split.size - 2]
                    } else {
                        split[split.size - 1]
                    }
                    val regexQueryParam = Regex("\\?")
                    // Removes any "?" left on the chosen segment, so "123?" becomes "123".
                    val itemIdSplit = itemId.splitToSequence(regexQueryParam).toList().toTypedArray()
                    val cleanItemId = itemIdSplit[0]
                    // A non-numeric segment and a literal "0" both give 0, which is treated as "no
                    // item".
                    val iId = cleanItemId.toIntOrNull() ?: 0
                    if (iId != 0) {
                        deepLinkState.task = DeepLinkState.DeepLinkTask.OpenItem
                        deepLinkState.handled = true
                        // Source and listing id are always set together. The category and promote
                        // flags are added only in their own cases.
                        deepLinkState.extras.putString("source", ItemListingSource.DEEP_LINK.toString())
                        if (independentPromoted) {
                            deepLinkState.extras.putInt("category_id", valdadexUrl.categoryIdFromPath)
                        }
                        if(isPromoted){
                            deepLinkState.extras.putBoolean("promote", true)
                        }
                        deepLinkState.extras.putInt("key-item-listing-id", iId)
                    } else {
                        AppLogger.error("No item id found, has the url scheme changed?")
                    }
                } else if (actualUrl.contains("/valdadex-shop/")) {
                    // Uses the second path part as the shop item id, and accepts the link when
                    // either that part is non-empty or itemId is not -1. Both values are stored
                    // whichever one qualified.
                    val tId = valdadexUrl.pathPart(1)
                    val iId = valdadexUrl.itemId
                    if (iId != -1 || tId.length > 0) {
                        deepLinkState.task = DeepLinkState.DeepLinkTask.OpenEvbeNoItem
                        deepLinkState.handled = true
                        deepLinkState.extras.putString("source", ItemListingSource.DEEP_LINK.toString())
                        deepLinkState.extras.putInt("key-item-listing-id", iId)
                        deepLinkState.extras.putString("valdadex_shop_item_id", tId)
                    } else {
                        AppLogger.error("No shop item id found, has the url scheme changed?")
                    }
                } else if (actualUrl.contains("selling/restart/")) {
                    val splitId = Regex("/restart/").splitToSequence(actualUrl).toList().toTypedArray()
                    if (splitId.size > 1) {
                        val id = splitId[1]
                        val idSplit = Regex("\\?").splitToSequence(id).toList().toTypedArray()
                        if(idSplit.isNotEmpty()){
                            val cleanId = idSplit[0]
                            val iId = cleanId.toIntOrNull() ?: 0
                            // A non-numeric or zero id leaves task at None, so the link goes to
                            // the web-view fallback.
                            if (iId != 0) {
                                deepLinkState.task = DeepLinkState.DeepLinkTask.RestartItem
                                deepLinkState.handled = true
                                deepLinkState.extras.putInt("key-item-listing-id", iId)
                            }
                        }
                    }
                } else if (actualUrl.contains("selling/new")) {
                    deepLinkState.task = DeepLinkState.DeepLinkTask.CreateAd
                    deepLinkState.handled = true
                } else if (actualUrl.contains("selling/campaign/")) {
                    // Uses the last piece after "/campaign/", so "…/selling/campaign/spring/"
                    // gives "spring/" and then "spring" once the trailing slash is removed. The
                    // code arrives lowercased because the whole link was.
                    val promoCodeArray = Regex("/campaign/").splitToSequence(actualUrl).toList().toTypedArray()
                    if (promoCodeArray.size > 1) {
                        var promoCode = promoCodeArray[promoCodeArray.size - 1]
                        if (promoCode.endsWith("/")) {
                            promoCode = promoCode.substring(0, promoCode.length - 1)
                        }
                        if (promoCode.length > 0) {
                            // The query is cut only after the empty check, so "spring?x=1" is
                            // stored as "spring".
                            if (promoCode.contains("?")) {
                                val splitPromoString = promoCode.split("?")
                                promoCode = splitPromoString.firstOrNull() ?: ""
                            }
                            deepLinkState.task = DeepLinkState.DeepLinkTask.SellingCampaign
                            deepLinkState.handled = true
                            deepLinkState.extras.putString("promo_code", promoCode)
                        }
                    }
                } else if (actualUrl.contains("selling/predraft/")) {
                    // Same shape as the campaign branch but without removing a trailing slash, so
                    // "…/predraft/ab12/" stores "ab12/".
                    val pathPart = Regex("/predraft/").splitToSequence(actualUrl).toList().toTypedArray()
                    if (pathPart.size > 1) {
                        var id = pathPart[pathPart.size - 1]
                        if (id.contains("?")) {
                            val splitIdString = id.split("?")
                            id = splitIdString.firstOrNull() ?: ""
                        }
                        if (id.length > 0) {
                            deepLinkState.task = DeepLinkState.DeepLinkTask.PreDraft
                            deepLinkState.handled = true
                            deepLinkState.extras.putString("predraft_id", id)
                        }
                    }
                } else if (actualUrl.contains("selling/draft/")) {
                    // No query stripping happens here, so "…/selling/draft/7?x=1" stores "7?x=1"
                    // as draft_id.
                    val draftId = Regex("/draft/").splitToSequence(actualUrl).toList().toTypedArray()
                    if (draftId.size > 1) {
                        val id = draftId[draftId.size - 1]
                        if (id.length > 0) {
                            deepLinkState.task = DeepLinkState.DeepLinkTask.Draft
                            deepLinkState.handled = true
                            deepLinkState.extras.putString("draft_id", id)
                        }
                    }
                } else if (actualUrl.contains("/profile/")) {
                    // userId comes from ValdadexUrl. At 0 the branch still consumes the link,
                    // leaves task at None, and the link reaches the web-view fallback.
                    val uId = valdadexUrl.userId
                    if (uId != 0) {
                        // A second path part of "feedback" opens the user's reviews, and anything
                        // else opens their listings.
                        val reviews = "feedback" == valdadexUrl.pathPart(1)
                        deepLinkState.task = if (reviews) DeepLinkState.DeepLinkTask.UserReviews else DeepLinkState.DeepLinkTask.UserListings
                        deepLinkState.handled = true
                        deepLinkState.extras.putInt("user_id", uId)
                        // The full link is passed on only when it has a query string, for the
                        // screen to read its extra parameters.
                        if (valdadexUrl.hasQueryString()) {
                            deepLinkState.extras.putString("link_url", actualUrl)
                        }
                    }
                } else if (actualUrl.contains("/my/invoices")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.MyInvoices
                } else if (actualUrl.contains("/my/purchases#has_requested_combined_shipping=1")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.BuyingToPay
                } else if (actualUrl.contains("/my/purchases")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.BuyingFeedback
                } else if (actualUrl.contains("/my/sold/buyer-info")) {

                } else if (actualUrl.contains("/my/shipping/checkout")) {

                } else if (actualUrl.contains("/my/qr")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.SellingQrCode
                } else if (actualUrl.contains("/my/order")) {
                    // Whatever pathEnd returns is stored as order_id without checking that it is
                    // non-empty.
                    val pathEnd = valdadexUrl.pathEnd()
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.OrderInformation
                    deepLinkState.extras.putString("order_id", pathEnd)
                } else if (actualUrl.contains("/my/sold")) {
                    // Only the first query parameter is checked: "?filter=nofeedback" opens sold
                    // items awaiting feedback, and any other first parameter or none opens the
                    // sold list. "/my/sold/buyer-info" links are caught by an earlier branch and
                    // never reach here.
                    val pairs = valdadexUrl.parameters
                    val pair = if (pairs != null) pairs.firstOrNull() else null
                    if (pair != null && "filter" == pair.mParameter) {
                        deepLinkState.task = if ("nofeedback" == pair.mValue) DeepLinkState.DeepLinkTask.SellingFeedback else DeepLinkState.DeepLinkTask.SellingSold
                    } else {
                        deepLinkState.task = DeepLinkState.DeepLinkTask.SellingSold
                    }
                    deepLinkState.handled = true
                } else if (actualUrl.contains("/my/unsold")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.SellingUnsold
                } else if (actualUrl.contains("my/leave-feedback/seller")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.SellingFeedback
                } else if (actualUrl.contains("my/leave-feedback/buyer")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.BuyingFeedback
                } else if (actualUrl.contains("/my/favourite-sellers") || actualUrl.contains("/my/seller-list")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.FavouriteSellers
                } else if (actualUrl.contains("notifymemberemailchanged")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.EditAccount
                } else if (actualUrl.contains("my/saved-searches")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.SavedSearches
                    val showSettingsPairs = valdadexUrl.parameters
                    // Looks up "showsettings" anywhere among the parameters. Only the exact value
                    // "true" turns the flag on, and a missing parameter or missing list gives
                    // false.
                    val found = showSettingsPairs?.find {
                        it.mParameter == "showsettings"
                    }
                    val showSettingsValue = "true" == found?.mValue
                    deepLinkState.extras.putBoolean("saved_search_show_settings", showSettingsValue)
                } else if (actualUrl.contains("my/settings") || actualUrl.contains("my/profile")) {
                    deepLinkState.handled = true
                    deepLinkState.extras.putString("link_url", actualUrl)
                    // The first matching sub-path wins, so "my/settings/account/email" opens
                    // account settings, not email settings. Plain settings links fall to Settings.
                    deepLinkState.task = when {
                        actualUrl.contains("/account") -> DeepLinkState.DeepLinkTask.SettingsAccount
                        actualUrl.contains("/selling") -> DeepLinkState.DeepLinkTask.SettingsSelling
                        actualUrl.contains("/email") -> DeepLinkState.DeepLinkTask.SettingsEmail
                        actualUrl.contains("/notifications") -> DeepLinkState.DeepLinkTask.SettingsNotifications
                        actualUrl.contains("/security") -> DeepLinkState.DeepLinkTask.SettingsSecurity
                        actualUrl.contains("/app") -> DeepLinkState.DeepLinkTask.SettingsApp
                        // Payouts deliberately resolves to None so that the fallback shows it in
                        // the web view. The link_url set above is then overwritten there with the
                        // decoded link.
                        actualUrl.contains("/payouts") -> DeepLinkState.DeepLinkTask.None
                        else -> DeepLinkState.DeepLinkTask.Settings
                    }
                    // payouts fall through to the web view, titled by whether the user has fee netting
                    if (actualUrl.contains("/payouts")) {
                        val user = accountManager.getCurrentUser()
                        // The web-view title depends on the current user: hasFeeNetting true picks
                        // the fee-netting title, and a null user or false picks the plain payouts
                        // title.
                        webViewTitle = StringResolver.getString(if (user?.hasFeeNetting == true) ResourceIds2.payouts_fee_netting_title else ResourceIds2.payouts_title)
                    }
                } else if (ValdadexUrl.isValidCategoryListURL(actualUrl)) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.Discovery
                } else if (actualUrl.contains("named")) {
                    // Only ids greater than 1 count. Otherwise task stays None and the fallback
                    // takes the link.
                    if (valdadexUrl.savedSearchId > 1) {
                        deepLinkState.extras.putInt("saved_search_id", valdadexUrl.savedSearchId)
                        deepLinkState.extras.putString("category_NAME", valdadexUrl.savedSearchCategory)
                        val uri = Uri.parse(actualUrl)
                        // The key is lowercased because the whole link was lowercased, so a
                        // "sortBy" parameter is looked up as "sortby".
                        val sortType = uri.getQueryParameter("sortBy".lowercase())
                        if (sortType != null) {
                            // The raw value is mapped through SortTypes.fromKey, and the type that
                            // comes back, not the raw value, is stored.
                            val defaultSortType = SortTypes.fromKey(sortType)
                            deepLinkState.extras.putString("saved_search_sort_type", defaultSortType.type)
                        } else {
                            // no sort type available
                            deepLinkState.extras.putString("saved_search_sort_type", null)
                        }
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.SavedSearch
                    }
                } else if (ValdadexUrl.isValidCampaignURL(actualUrl) && !actualUrl.contains("sista-chansen")) {
                    deepLinkState.extras.putString("campaign_id", valdadexUrl.campaignId)
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.Campaign
                } else if (ValdadexUrl.isValidCauseURL(actualUrl)) {
                    deepLinkState.extras.putString("cause_id", valdadexUrl.causeId)
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.Cause
                } else if (actualUrl.endsWith("/causes") || actualUrl.endsWith("/causes/")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.CauseInspiration
                } else if (ValdadexUrl.shouldOpenBrandTagInWebView(actualUrl)) {
                    deepLinkState.extras.putString("link_url", actualUrl)
                    deepLinkState.extras.putInt("web_view_title_id", ResourceIds2.brand_web_view_title)
                    deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                } else if (ValdadexUrl.isValidBrandSearchURL(actualUrl)) {
                    val path = valdadexUrl.pathEnd()
                    val brandUrl = actualUrl.replace("/$path", "?brandTags=$path")
                    // Needs both a positive brand category and a non-empty segment. Otherwise the
                    // link falls through to the web-view fallback.
                    if (valdadexUrl.brandCategoryId > 0 && path.isNotEmpty()) {
                        deepLinkState.extras.putInt("category_id", valdadexUrl.brandCategoryId)
                        deepLinkState.extras.putString("link_url", brandUrl)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.SearchWithCategory
                    }
                } else if (ValdadexUrl.isValidSearchURL(actualUrl)) {
                    // Picks the most specific search screen: free text gives Search, a category
                    // with a query string gives SearchWithCategory, a bare category gives
                    // Category, and anything else gives Discovery.
                    if (!TextUtils.isEmpty(valdadexUrl.query)) {
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Search
                    } else if (valdadexUrl.categoryId > 0 && valdadexUrl.hasQueryString()) {
                        deepLinkState.extras.putInt("category_id", valdadexUrl.categoryId)
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.SearchWithCategory
                    } else if (valdadexUrl.categoryId > 0) {
                        deepLinkState.extras.putInt("category_id", valdadexUrl.categoryId)
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Category
                    } else {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Discovery
                    }
                } else if (actualUrl.contains("sista-chansen")) {
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.EndingSoon
                } else if (!actualUrl.lowercase().contains("/shopping/checkout/")) {
                    // "/shopping/checkout2/" does not contain "/shopping/checkout/", so it gets
                    // its own check here. Like the other checkout paths, it opens the web view and
                    // asks for a login-state check.
                    if (actualUrl.lowercase().contains("/shopping/checkout2/")) {
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.extras.putInt("web_view_title_id", ResourceIds2.checkout_web_view_title)
                        deepLinkState.extras.putBoolean("check_login_state", true)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                    } else if (actualUrl.lowercase().contains("/shopping/ordercheckout")) {
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.extras.putInt("web_view_title_id", ResourceIds2.checkout_web_view_title)
                        deepLinkState.extras.putBoolean("check_login_state", true)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                    } else if (actualUrl.contains("/valdadex-trend")) {
                        deepLinkState.extras.putString("link_url", actualUrl)
                        deepLinkState.extras.putInt("web_view_title_id", ResourceIds2.trend_web_view_title)
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                    } else if (actualUrl.contains("/login/changepassword")) {
                        // Must be tested before the general "/login" branch, which would also
                        // match. Without a key, task stays None and the link falls back to the web
                        // view.
                        val key = Uri.parse(actualUrl).getQueryParameter("key")
                        val source = Uri.parse(actualUrl).getQueryParameter("source")
                        if (key != null) {
                            deepLinkState.extras.putString("key", key)
                            deepLinkState.extras.putString("source", source)
                            deepLinkState.handled = true
                            deepLinkState.task = DeepLinkState.DeepLinkTask.ChoosePassword
                        }
                    } else if (actualUrl.contains("/login") && !actualUrl.endsWith("forgotpassword")) {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Login
                        // Replacing "+" with "%20" makes Uri decode it as a space, so "name+x"
                        // reads as "name x". Because URLDecoder already turned literal plus signs
                        // into spaces, only "%2B" in the incoming link survives as "+" here.
                        val uri = Uri.parse(actualUrl.replace("+", "%20"))
                        // Each missing or empty parameter is stored as "" rather than null. The
                        // key is "returnurl" because the link was lowercased.
                        val returnUrl = if (TextUtils.isEmpty(uri.getQueryParameter("ReturnUrl".lowercase()))) "" else uri.getQueryParameter("ReturnUrl".lowercase())
                        val username = if (TextUtils.isEmpty(uri.getQueryParameter("username"))) "" else uri.getQueryParameter("username")
                        val connect = if (TextUtils.isEmpty(uri.getQueryParameter("connect"))) "" else uri.getQueryParameter("connect")
                        val connectMatch = if (TextUtils.isEmpty(uri.getQueryParameter("connectmatch"))) "" else uri.getQueryParameter("connectmatch")
                        deepLinkState.extras.putString("login_return_url", returnUrl)
                        deepLinkState.extras.putString("login_username", username)
                        deepLinkState.extras.putString("login_connect", connect)
                        deepLinkState.extras.putString("login_connect_match", connectMatch)
                    } else if (actualUrl.contains("/how-to-buy")) {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.HowToBuy
                    } else if (actualUrl.contains("/how-to-sell")) {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.HowToSell
                    } else if (actualUrl.contains("/wish-list")) {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Wishlist
                        // Stores the filter parameter as is, which is null when the link has none.
                        deepLinkState.extras.putString("filter", Uri.parse(actualUrl).getQueryParameter("filter"))
                    } else if (actualUrl.contains("/image-search")) {
                        deepLinkState.handled = true
                        deepLinkState.task = DeepLinkState.DeepLinkTask.ImageSearch
                    } else if (actualUrl.contains("/klarna-return-url")) {
                        deepLinkState.handled = false
                        deepLinkState.task = DeepLinkState.DeepLinkTask.KlarnaReturnUrl
                    } else if (actualUrl.contains("/verification-return-url")) {
                        deepLinkState.task = DeepLinkState.DeepLinkTask.VerificationReturnUrl
                    } else if (actualUrl.contains("/register")) {
                        deepLinkState.task = DeepLinkState.DeepLinkTask.Register
                    }
                } else {
                    // Reached only for "/shopping/checkout/" links, which open the web view with
                    // the checkout title and a login-state check.
                    deepLinkState.extras.putString("link_url", actualUrl)
                    deepLinkState.extras.putInt("web_view_title_id", ResourceIds2.checkout_web_view_title)
                    deepLinkState.extras.putBoolean("check_login_state", true)
                    deepLinkState.handled = true
                    deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                }
            } else {
                deepLinkState.task = DeepLinkState.DeepLinkTask.Home
                deepLinkState.handled = true
            }
        } else {
            deepLinkState.task = DeepLinkState.DeepLinkTask.Referral
            deepLinkState.handled = true
        }

        val settingsRegex = Regex("/")
        // Splits the parsed path, not the whole link, so "/messaging/threads/abc" gives "",
        // "messaging", "threads" and "abc". A null parse gives an empty array and skips this pass.
        val pathArray = valdadexUrl.getParsedUrl()?.path?.splitToSequence(settingsRegex)?.toList()?.toTypedArray() ?: arrayOf()
        if (pathArray.isNotEmpty()) {
            // Accepts both "threads" and "thread". A trailing slash with no id, as in
            // "/messaging/threads/", leaves an empty fourth part, so the check fails and the next
            // branch opens the messaging list instead.
            if (pathArray.size > 3 && ("/messaging/threads/" == "/" + pathArray[1] + "/" + pathArray[2] + "/" && pathArray[3].length > 0
                    || "/messaging/thread/" == "/" + pathArray[1] + "/" + pathArray[2] + "/" && pathArray[3].length > 0)) {
                // This pass runs after the chain and can replace any task already chosen there,
                // Referral included.
                deepLinkState.task = DeepLinkState.DeepLinkTask.MessagingThread
                deepLinkState.handled = true
                deepLinkState.extras.putString("messaging_thread_id", pathArray[3])
            } else if (pathArray.size > 1 && "/messaging/" == "/" + pathArray[1] + "/") {
                deepLinkState.task = DeepLinkState.DeepLinkTask.Messaging
                deepLinkState.handled = true
            } else if (pathArray.size >= 4 && "/ma/endless-recommendation/selected" == "/" + pathArray[1] + "/" + pathArray[2] + "/" + pathArray[3]) {
                deepLinkState.task = DeepLinkState.DeepLinkTask.PicksForYou
                deepLinkState.handled = true
            }
        }

        // fall back when no task matched
        if (deepLinkState.task == DeepLinkState.DeepLinkTask.None) {
            // Tests the decoded link, not actualUrl, and that decoded link is also what gets
            // stored as link_url below.
            if (ValdadexUrl.isValdadexLink(encodedUrl)) {
                // unmatched Valdadex link, open in the web view
                deepLinkState.task = DeepLinkState.DeepLinkTask.WebView
                deepLinkState.handled = true
                deepLinkState.extras.putString("link_url", encodedUrl)
                // The title is null unless the caller passed one or the payouts branch set it.
                deepLinkState.extras.putString("web_view_title", webViewTitle)
            } else {
                // not a Valdadex link, open externally
                deepLinkState.task = DeepLinkState.DeepLinkTask.WebViewExternal
                deepLinkState.handled = true
                // External links get no title extra, only the decoded link.
                deepLinkState.extras.putString("link_url", encodedUrl)
            }
        }
        return deepLinkState
    }
}
