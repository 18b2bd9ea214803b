/*
 * Builds a flat list of search suggestions from a JSON object. Each entry holds a text and,
 * optionally, a category, shop, campaign or cause slug. fromJson fills one shared mutable list in
 * a fixed order: campaigns, then each search with its categories, then shops, then causes.
 * Campaigns and shops are first written to the Realm and then resolved again through
 * createAutoComplete, which looks up the category, shop and campaign objects by id. A blocking
 * overload wraps the suspend parser for Java callers.
 */
package com.valdadex.valdadex.models.unmanaged

import io.realm.kotlin.Realm
import api.GsonArrayWrapper
import api.GsonObjectWrapper
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.campaign.campaign
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import app.realm.util.safeWriteMany
import push.UserEligibility
import app.core.runQueryOnIo

/**
 * An id of -1 means none. The resolved objects sit next to the raw ids they were looked up from.
 */
class AutoComplete private constructor(
        val text: String?,
        val categoryId: Int,
        val sellerId: Int,
        val campaignId: String?,
        val causeSlug: String?,
        val category: ProductCategory?,
        val shop: User?,
        val campaign: Campaign?,
) {

    /**
     * Texts are compared ignoring case, and two null texts count as equal. The categories must
     * then also be equal. Seller, campaign, cause slug and isHistory play no part, so "Shoes" and
     * "shoes" with no category are equal.
     */
    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else if (other == null || this::class != other::class) false
            else (other as AutoComplete)
                    .let { this.text?.equals(other.text, true) ?: (other.text == null) }
                    .takeIf { it }
                    ?.let { this.category == other.category }
                    ?: false

    /** True for an entry that comes from the user's own search history. */
    var isHistory: Boolean = false
        private set

    /** An entry for a term of the user's search history, with no category, seller or campaign. */
    constructor(text: String?, isHistory: Boolean) : this(text, -1, -1, null, null, null, null, null) {
        // This is set after the primary constructor runs. The private setter leaves this
        // constructor as the only place it can become true.
        this.isHistory = isHistory
    }

    /**
     * Each char is mapped through uppercase then lowercase, so "A" and "a" hash alike, matching
     * the case-insensitive equals. For "Ab", the fold gives 97, then 31*97+98 = 3105, and times 31
     * that is 96255, plus the category hash or 0.
     */
    override fun hashCode(): Int =
            31 * (text?.fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code } ?: 0) +
                    (category?.hashCode() ?: 0)

    companion object {

        suspend fun createAutoComplete(realm: Realm,
                                       text: String? = null,
                                       categoryId: Int = -1,
                                       sellerId: Int = -1,
                                       campaignId: String? = null,
                                       causeSlug: String? = null): AutoComplete {
            // Any id above -1, including 0, triggers a query for the first matching row. Each
            // lookup is a separate query.
            val category = if (categoryId > -1)
                realm.query(ProductCategory::class, "categoryId == $0", categoryId).first().runQueryOnIo()
            else null
            val shop = if (sellerId > -1)
                realm.query(User::class, "userId == $0", sellerId).first().runQueryOnIo()
            else null
            val campaign = campaignId?.let {
                realm.query(Campaign::class, "campaignId == $0", it).first().runQueryOnIo()
            }
            return AutoComplete(text, categoryId, sellerId, campaignId, causeSlug, category, shop, campaign)
        }

        private suspend fun parseCampaigns(realm: Realm,
                                           results: MutableList<AutoComplete>,
                                           campaigns: GsonArrayWrapper) {
            // An empty array returns before opening a write.
            if (campaigns.size <= 0) return
            // Persist the parsed campaigns, keyed by their campaign id
            val parsedAndPersistedCampaigns = realm.safeWriteMany(Campaign::campaignId) {
                campaigns.objects().mapNotNull { campaign(it) }
            }
            results.addAll(parsedAndPersistedCampaigns.map { campaign ->
                createAutoComplete(realm, campaign.headline, campaignId = campaign.campaignId)
            })
        }

        private suspend fun parseCategories(realm: Realm,
                                            results: MutableList<AutoComplete>,
                                            text: String?,
                                            categories: GsonArrayWrapper) {
            if (categories.size <= 0) return
            // A missing id reads as 0 and, like an explicit 0, yields no entry. Each valid
            // category becomes an entry that reuses the search text.
            categories.objectsOrNull().filterNotNull().forEach { category ->
                category.getInt("id", 0).takeIf { it != 0 }?.let { categoryId ->
                    results += createAutoComplete(realm, text, categoryId = categoryId)
                }
            }
        }

        private suspend fun parseCauses(realm: Realm,
                                        results: MutableList<AutoComplete>,
                                        causes: GsonArrayWrapper) {
            (0 until causes.size).map { causes.getObjectOrEmpty(it) }.mapTo(results) { cause ->
                createAutoComplete(realm, cause.getString("name"), causeSlug = cause.getString("slug"))
            }
        }

        private suspend fun parseShops(realm: Realm,
                                       results: MutableList<AutoComplete>,
                                       shops: GsonArrayWrapper,
                                       accountManager: UserEligibility) {
            if (shops.size <= 0) return
            // Persist the parsed shops, keyed by their user id
            val parsedAndPersistedShops = realm.safeWriteMany(User::userId) {
                shops.objectsOrNull().filterNotNull().mapNotNull { user(it, accountManager) }
            }
            // Shop entries carry no text, only the seller id, from which the shop is resolved
            // again.
            results.addAll(parsedAndPersistedShops.map { shop -> createAutoComplete(realm, sellerId = shop.id) })
        }

        /** fromJson for the Java callers, on the app's store, blocking. */
        @JvmStatic
        fun fromJson(json: com.evdelix.apimanager.GsonObject?): MutableList<AutoComplete>? =
            kotlinx.coroutines.runBlocking {
                // runBlocking holds the calling thread until parsing ends. A null json gives null,
                // and a list is copied into a mutable one.
                fromJson(com.valdadex.valdadex.models.modelRealm, json?.let { GsonObjectWrapper(it.baseObject) },
                    com.valdadex.valdadex.models.StoredMe)
            }?.toMutableList()

        suspend fun fromJson(realm: Realm,
                             json: GsonObjectWrapper?,
                             accountManager: UserEligibility): List<AutoComplete>? {
            // A null json returns null, whereas an object with empty arrays returns an empty list.
            if (json == null) return null
            return mutableListOf<AutoComplete>().apply {
                parseCampaigns(realm, this, json.getArray("campaigns"))
                val searches = json.getArray("searches")
                for (i in 0 until searches.size) {
                    val item = searches.getObject(i)
                    // Null search items are skipped.
                    item?.run {
                        val text = item.getString("text")
                        val categories = item.getArray("categories")
                        // The plain search entry goes in before its category entries, so each
                        // search is followed by its categories.
                        this@apply.add(createAutoComplete(realm, text))
                        if (categories.size != 0) {
                            parseCategories(realm, this@apply, text, categories)
                        }
                    }
                }
                // Shops and causes come after all searches, so they always end the list.
                parseShops(realm, this, json.getArray("shops"), accountManager)
                parseCauses(realm, this, json.getArray("causes"))
            }
        }
    }
}
