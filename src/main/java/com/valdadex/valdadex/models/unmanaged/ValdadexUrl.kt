/*
 * Parses an incoming link into a URL plus an Android UrlQuerySanitizer and answers questions about
 * its path segments and query parameters: ids, campaign and cause names, search terms and saved
 * searches. The constructor strips a language segment, encodes troublesome characters, parses the
 * result and sets isValid from the host; any parse failure also clears it. Every accessor returns
 * a neutral value (-1, 0, "" or null) when isValid is false. The path segments are cached in the
 * shared split field, so which accessor runs first can decide how that array was built. The
 * companion object creates a fresh instance for each classification check.
 */
package com.valdadex.valdadex.models.unmanaged

import android.net.UrlQuerySanitizer
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.language.AppLanguageManager
import app.log.recordTagged
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern

class ValdadexUrl(sourceUrl: String) {
    /**
     * Stays true only if parsing succeeded and the host passed the check; when it is false,
     * parsedUrl may never have been set.
     */
    var isValid = true
    private lateinit var parsedUrl: URL
    var rawUrl: String? = null
        private set
    private var url: UrlQuerySanitizer? = null
    /**
     * Cached path segments. pathEnd and pathPart fill it only while it is empty, categoryId and
     * userId overwrite it with the filtered split, and pathSecondLast may fill it with empty
     * segments kept.
     */
    private var split: Array<String> = emptyArray()

    init {
        try {
            // Builds a pattern such as "/(aa|bb)/" from every supported language code, so a path
            // like /aa/category/5 becomes /category/5 before parsing.
            val regex =
                AppLanguageManager.SupportedLanguage.entries
                    .joinToString(prefix = "/(", separator = "|", postfix = ")/") { it.code }
                    .toRegex()
            // Turning "q=&" into "q=%26" keeps the ampersand inside the q value instead of letting
            // it end an empty parameter.
            val url =
                sourceUrl
                    .replace("q=&", "q=%26")
                    .replace(regex, "/")
            parsedUrl = URL(url.urlEncodeWhitespaceAndDoubleQuotation())

            rawUrl = url
            this.url = UrlQuerySanitizer(rawUrl)
            if (::parsedUrl.isInitialized) {
                val host = parsedUrl.host
                // Accepts the bare domain or any subdomain. A host that merely ends in
                // "auctions.example" without the dot is rejected. The marketplace.example hosts
                // are the site's own too: the manifest routes their links to the app.
                if (!host.endsWith(".auctions.example") && parsedUrl.host != "auctions.example" && !host.endsWith("marketplace.example")) isValid = false
            }
        } catch (e: Exception) {
            // A malformed URL or a missing host leaves the instance marked invalid rather than
            // throwing to the caller.
            recordTagged("ValdadexUrl", "Error parsing url: $sourceUrl", e)
            isValid = false
        }
    }

    /**
     * Returns null when the constructor failed before parsedUrl was assigned.
     */
    fun getParsedUrl(): URL? = if (::parsedUrl.isInitialized) parsedUrl else null

    /**
     * For /category/42/brand_5, the last segment "brand_5" is removed from the raw URL, which is
     * then parsed again as /category/42/, giving 42. The result is -1 if the last segment is empty
     * or the shortened URL is invalid.
     */
    val brandCategoryId: Int
        get() {
            if (isValid && pathEnd().isNotEmpty()) {
                val brand = pathEnd()
                val url = rawUrl?.replace(brand, "") ?: ""
                ValdadexUrl(url).apply {
                    if (isValid) {
                        return categoryId
                    }
                }
            }
            return -1
        }

    /**
     * The last segment counts as a campaign id only when the segment before it is brands,
     * campaign, shop or charity; for example, /campaign/summer gives "summer".
     */
    val campaignId: String
        get() {
            if (isValid && pathEnd().isNotEmpty()) {
                val last = pathSecondLast
                if (last.isEmpty()) {
                    return ""
                }
                when (last) {

                    "brands", "campaign", "shop", "charity" ->

                        return pathEnd()
                }
            }
            return ""
        }

    /**
     * A categoryid query parameter takes priority. Otherwise only an exact two-segment path such
     * as /category/42 yields a value. Non-numeric input is logged and gives -1.
     */
    val categoryId: Int
        get() {
            var categoryId = -1
            if (isNotValid) return -1
            // Refreshed on each call, so the cache afterwards holds the filtered segments.
            split = getSplit()
            try {
                if (url != null && url?.hasParameter(CATEGORY_ID_KEY) == true) {
                    categoryId = url?.getValue(CATEGORY_ID_KEY)?.toInt() ?: -1
                } else if (split.size == 2 && split[0] == categoryPaths[0]) {
                    categoryId = split[1].toInt()
                }
            } catch (e: NumberFormatException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "Second path part was not a integer.", e)
                categoryId = -1
            }
            return categoryId
        }

    // Extracts the category id from paths of the form /item/{categoryId}/...
    val categoryIdFromPath: Int
        get() {
            // Unlike categoryId, this returns 0 rather than -1 when no id is found.
            var categoryId = 0
            if (isValid) {
                val split: Array<String> = getSplit()
                if (split.size > 1 && split[0] == "item") {
                    categoryId = try {
                        split[1].toInt()
                    } catch (e: NumberFormatException) {
                        Log.e(TAG, "categoryIdFromPath: First part in path is not an Integer", e)
                        0
                    }
                }
            }
            return categoryId
        }

    /**
     * Returns the last segment only when the segment before it is "cause"; for example,
     * /cause/water gives "water".
     */
    val causeId: String
        get() {
            if (isValid && pathEnd().isNotEmpty()) {
                val cause = pathSecondLast
                if (cause.isEmpty()) {
                    return ""
                }
                when (cause) {
                    "cause" -> return pathEnd()
                }
            }
            return ""
        }

    /**
     * Reads only the itemid query parameter and returns -1 when it is absent.
     */
    val itemId: Int
        get() {
            if (isValid) {
                val itemId = url?.takeIf { it.hasParameter("itemid") } ?: return -1
                return itemId.getValue("itemid")?.toInt() ?: -1
            }
            return -1
        }

    val parameters: List<UrlQuerySanitizer.ParameterValuePair>?
        get() = url?.parameterList

    /**
     * Fills the cache from the filtered split if it is still empty. The result is therefore the
     * last non-empty segment, unless pathSecondLast filled the cache first.
     */
    fun pathEnd(): String {
        val end: String
        if (isValid) {
            if (split.isEmpty()) split = getSplit()
            if (split.isNotEmpty()) end = split[split.size - 1] else end = ""
            return end
        }
        return ""
    }

    private val pathSecondLast: String
        get() {
            if (isValid) {
                // Unlike getSplit(), empty path segments are kept here
                if (split.isEmpty()) split = parsedUrl.path?.split("/")?.toTypedArray() ?: emptyArray()
                // When the cache was filled here, a trailing slash adds an empty last element, so
                // /shop/123/ gives "123" rather than "shop".
                return if (split.size >= 2) pathPart(split.size - 2) else ""
            }
            return ""
        }

    /**
     * The q parameter wins. Otherwise a path whose second segment is "search" returns its last
     * segment, unless the third segment is "named", which marks a saved search.
     */
    val query: String
        get() {
            if (isValid && url?.hasParameter("q") == true) return url?.getValue("q") ?: ""
            else if (isValid && pathPart(1) == SEARCH && pathPart(2) != "named") return pathEnd()
            return ""
        }

    /**
     * Matches /category/named/... paths with at least four segments and returns the last one.
     */
    val savedSearchCategory: String?
        get() {
            if (isValid && pathEnd().isNotEmpty()) {
                if (split.size > 3 && split[1] == "named" && split[0] == categoryPaths[0]) {
                    return pathEnd()
                }
            }
            return null
        }

    /**
     * For /search/named/x/15 the fourth segment gives 15. Non-numeric values are ignored and leave
     * -1.
     */
    val savedSearchId: Int
        get() {
            var savedSearchId = -1
            try {
                if (isValid && pathEnd().isNotEmpty()) if (split.size > 3 && split[1] == "named" && (split[0] == SEARCH || split[0] == categoryPaths[0])) savedSearchId = split[3].toInt()
            } catch (e: NumberFormatException) {}
            return savedSearchId
        }

    /**
     * Reads the segment before the last as a number, so /seller/77/ and /seller/77 both give 77
     * when the cache is built here; any other text gives -1.
     */
    val sellerId: Int
        get() {
            if (isValid && pathSecondLast.isNotEmpty()) return try {
                pathSecondLast.toInt()
            } catch (e: NumberFormatException) {
                -1
            }
            else return -1
        }

    /**
     * Needs at least three segments starting with "profile"; the third is the id, so /profile/x/99
     * gives 99. It returns 0 when the id is absent or not a number.
     */
    val userId: Int
        get() {
            if (isValid && ::parsedUrl.isInitialized) {
                split = getSplit()
                if (split.size > 2 && split[0] == "profile") return try {
                    split[2].toInt()
                } catch (e: NumberFormatException) {
                    Log.e(TAG, "getUserId: Third part in path is not an Integer", e)
                    0
                }
            }
            return 0
        }

    val isNotValid: Boolean
        get() = !isValid

    /**
     * True when the query string has at least one parameter.
     */
    fun hasQueryString(): Boolean {
        return if (!isValid)
            false
        else
            1 <= (url?.parameterList?.size ?: 0)
    }

    /**
     * The index counts the filtered, non-empty segments, so index 0 is the first real segment; an
     * out-of-range index gives "".
     */
    fun pathPart(index: Int): String {
        if (isValid) {
            if (split.isEmpty()) split = getSplit()
            return if (index <= split.size - 1) split[index] else ""
        }
        return ""
    }

    /**
     * Leading, trailing and doubled slashes produce no empty entries, so /a//b/ becomes ["a",
     * "b"].
     */
    private fun getSplit(): Array<String> {
        val parsedUrl = parsedUrl
        val split = parsedUrl.path.split("/").filter { it.isNotEmpty() }.toTypedArray()
        return split
    }

    /**
     * Percent-encodes characters the URL parser would reject or treat specially, so that links
     * containing them can still be parsed.
     */
    private fun String.urlEncodeWhitespaceAndDoubleQuotation() =
        replace(" ", "%20")
            .replace("\"", "%22")
            .replace("|", "%7C")
            .replace("{", "%7B")
            .replace("}", "%7D")
            .replace("#", "%23")
            .replace("[", "%5B")
            .replace("]", "%5D")

    companion object {
        private val TAG = ValdadexUrl::class.java.simpleName
        private const val SEARCH = "search"
        private const val CATEGORY_ID_KEY = "categoryid"
        private val categoryPaths = arrayOf("category", "kategorier", "categories")

        // A plain substring match anywhere in the text, which also catches links that use the
        // app's own scheme.
        fun isValdadexLink(url: String?): Boolean {
            if (url.isNullOrEmpty()) return false

            val regexp = "auctions.example|auctions-se.example|auctions:".toRegex()
            return regexp.containsMatchIn(url)
        }

        // The last segment must split on "%3b" or "_" with "brand" as its first piece, and the URL
        // without that segment must resolve to a category id above 1.
        fun isValidBrandSearchURL(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)
            return if (valdadexUrl.isValid) {
                val pathEnd = valdadexUrl.pathEnd()
                val urlWithoutLastPathPart = valdadexUrl.rawUrl?.replace(pathEnd, "") ?: ""

                val regex = "(%3b|_)"
                val split = java.util.regex.Pattern.compile(regex).split(pathEnd)
                if (split.isNotEmpty() && split[0] == "brand") {
                    val brandUrl = ValdadexUrl(urlWithoutLastPathPart)
                    if (brandUrl.isValid) {
                        val brandId = brandUrl.categoryId
                        pathEnd.isNotEmpty() && brandId > 1
                    } else false

                } else false
            } else false
        }

        fun isValidCampaignURL(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)

            return valdadexUrl.isValid && valdadexUrl.campaignId.isNotEmpty()
        }

        // True when the path ends in one of the category list words, as in /categories.
        fun isValidCategoryListURL(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)
            if (valdadexUrl.isNotValid) return false

            return categoryPaths.contains(valdadexUrl.pathEnd())
        }

        fun isValidCauseURL(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)

            return valdadexUrl.isValid && valdadexUrl.causeId.isNotEmpty()
        }

        // Any one of three signs is enough: a search term, a category id above 1, or a path ending
        // in "search".
        fun isValidSearchURL(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)
            if (valdadexUrl.isNotValid) return false

            return valdadexUrl.query.isNotEmpty() ||
                    valdadexUrl.categoryId > 1 ||
                    valdadexUrl.pathEnd() == SEARCH
        }

        // The lowercase match requires brandtags to be the first parameter, directly after the
        // "?".
        fun shouldOpenBrandTagInWebView(url: String): Boolean {
            val valdadexUrl = ValdadexUrl(url)
            return valdadexUrl.isValid &&
                    valdadexUrl.hasQueryString() &&
                    valdadexUrl.rawUrl?.lowercase(Locale.ROOT)?.contains("?brandtags=") == true
        }
    }
}
