/*
 * Replaces the stored trending rows with those from a server response. Every existing
 * SearchTrending row is deleted first. Each member whose user can be built and who is not blocked
 * then becomes a row, and each brand becomes a row with search parameters parsed from its
 * "parameters" object. All of this runs in one write, opened by fromJson or given by the caller.
 */
package com.valdadex.valdadex.models.search

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import io.realm.kotlin.types.RealmObject
import push.UserEligibility
import push.BlockedMemberCache
import app.core.forEachItem

fun RealmWriteScope.searchTrendingFromJson(json : GsonObjectWrapper?, accountManager: UserEligibility) {
    if (json == null)
        return

    // TRUEPREDICATE matches every row, so the old trending list is cleared completely before the
    // new one is added.
    query(SearchTrending::class, "TRUEPREDICATE").forEachItem {
        delete(it)
    }

    val d = json.getSafeObject("data")

    val jsonArrayMembers : GsonArrayWrapper = d.getArray("members")
    val jsonSizeMembers = jsonArrayMembers.size
    for (i in 0 until jsonSizeMembers) {
        val jsonObject1 = jsonArrayMembers.getObject(i)
        // Members whose user object cannot be built are skipped.
        val user1 = user(this, jsonObject1, accountManager) ?: continue
        if (BlockedMemberCache.isBlocked(user1.id)) {
            continue
        }
        val model = SearchTrending()
        model.isBrand = (false)
        model.user = user1
        model.webpageUrl = model.user?.webpageUrl

        copyToRealm(model, WriteMode.ALL)
    }

    val jsonArrayBrands = d.getArray("brands")
    val jsonSizeBrands = jsonArrayBrands.size
    for (i in 0 until jsonSizeBrands) {
        val jsonObject1 = jsonArrayBrands.getObjectOrEmpty(i)

        val brand = SearchTrending()
        brand.isBrand = (true)
        brand.name = jsonObject1.getString("name")
        // A brand without a categoryId is stored with -1.
        brand.categoryId = jsonObject1.getInt("categoryId", -1)
        // No saved search is passed, so the category name is not filled from one and the
        // refinements are not linked.
        brand.searchParams = searchParamsFromSavedSearchJson(null, jsonObject1.getSafeObject("parameters"))
        brand.searchParams?.query = brand.name
        val queryIsSet = (brand.searchParams?.query != null)

        // Deletes stored parameters with the same hash whose query presence differs from this
        // brand's. For example, when a brand's name is set, stored parameters with that hash but
        // no query are removed. The new parameters themselves always match queryIsSet, so they are
        // kept.
        query(SearchParams::class, "hashCode == $0", brand.searchParams?.hashCode).forEachItem {
            if (queryIsSet != (it.query != null))
                delete(it)
        }

        copyToRealm(brand, WriteMode.ALL)
    }
}

class SearchTrending : RealmObject {
    var isBrand : Boolean = false
    var name : String? = null
    var categoryId : Int = 0
    var user : User? = null
    var webpageUrl: String? = null
    var searchParams : SearchParams? = null

    companion object {
        /** Replaces the stored trending rows with those of the response (see searchTrendingFromJson). */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: com.evdelix.apimanager.GsonObject?) {
            json ?: return
            // The rows are replaced in a write of its own, with StoredMe used as the eligibility
            // source when users are built.
            com.valdadex.valdadex.models.modelWrite {
                searchTrendingFromJson(GsonObjectWrapper(json.baseObject), com.valdadex.valdadex.models.StoredMe)
            }
        }
    }
}
