package com.valdadex.valdadex.models.user

import android.os.Bundle
import api.GsonObjectWrapper
import app.core.MapWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import push.UserEligibility
import com.valdadex.valdadex.models.meUser

/*
 * Builds and looks up stored users. A user is stored once per id; parsing a user again updates
 * the stored one, and keys missing from the JSON keep the stored values.
 */

/** The stored user with this id; a user holding only the id is stored when there is none. */
fun MutableRealm.user(userId: Int): User =
    query<User>("userId == $0", userId).first().find()
        ?: copyToRealm(User().apply { this.userId = userId }, UpdatePolicy.ALL)

/**
 * The user of a user object of the API ("id", "alias", names, images, ratings and review counts,
 * shop details, the town under "location", the shipping providers). Null without JSON or without an id.
 */
fun MutableRealm.user(json: GsonObjectWrapper?, accountManager: UserEligibility): User? {
    json ?: return null
    val id = json.getInt("id", 0)
    if (id == 0) return null
    val user = user(id)
    user.alias = json.getStringOrFallback("alias", user.alias) ?: user.alias
    user.firstName = json.getStringOrFallback("firstName", user.firstName)
    user.lastName = json.getStringOrFallback("lastName", user.lastName)
    user.fullName = json.getStringOrFallback("fullName", user.fullName)
    user.email = json.getStringOrFallback("email", user.email)
    user.phoneNumber = json.getStringOrFallback("phoneNumber", user.phoneNumber)
    user.birthDate = json.getStringOrFallback("birthDate", user.birthDate)
    user.profileImageUrl = json.getStringOrFallback("profileImageUrl", user.profileImageUrl)
    user.heroImage = json.getStringOrFallback("heroImage", user.heroImage)
    user.webpageUrl = json.getStringOrFallback("webpageUrl", user.webpageUrl)
    user.localizationCurrencyCode = json.getStringOrFallback("currency", user.localizationCurrencyCode)
    user.rating = json.getDouble("rating", user.rating.toDouble()).toFloat()
    user.totalRating = json.getInt("totalRating", user.totalRating)
    user.itemCount = json.getInt("itemCount", user.itemCount)
    user.isShop = json.getBoolean("isShop", user.isShop)
    user.isCompany = json.getBoolean("isCompany", user.isCompany)
    user.hasShop = json.getBoolean("hasShop", user.hasShop)
    user.isVerified = json.getBoolean("isVerified", user.isVerified)
    user.isCombinedShippingEnabled = json.getBoolean("isCombinedShippingEnabled", user.isCombinedShippingEnabled)
    user.combinedShippingDays = json.getInt("combinedShippingDays", user.combinedShippingDays)
    user.freeShippingCostLimit = json.getInt("freeShippingCostLimit", user.freeShippingCostLimit)
    user.suspensionState = json.getStringOrFallback("suspensionState", user.suspensionState)
    user.addressTown = json.getSafeObject("location").getStringOrFallback("city", user.addressTown)
    if (json.hasKey("reviewCounts")) {
        val counts = json.getSafeObject("reviewCounts")
        user.reviewCountMonthPositive = counts.getInt("monthPositive", user.reviewCountMonthPositive)
        user.reviewCountMonthNegative = counts.getInt("monthNegative", user.reviewCountMonthNegative)
        user.reviewCountHalfPositive = counts.getInt("halfYearPositive", user.reviewCountHalfPositive)
        user.reviewCountHalfNegative = counts.getInt("halfYearNegative", user.reviewCountHalfNegative)
        user.reviewCountYearPositive = counts.getInt("yearPositive", user.reviewCountYearPositive)
        user.reviewCountYearNegative = counts.getInt("yearNegative", user.reviewCountYearNegative)
        user.reviewCountTotalPositive = counts.getInt("totalPositive", user.reviewCountTotalPositive)
        user.reviewCountTotalNegative = counts.getInt("totalNegative", user.reviewCountTotalNegative)
        user.reviewCountUniquePositive = counts.getInt("uniquePositive", user.reviewCountUniquePositive)
        user.reviewCountUniqueNegative = counts.getInt("uniqueNegative", user.reviewCountUniqueNegative)
    }
    user.isOnboardedToTShirtShippingSizes =
        json.getBoolean("isOnboardedToTShirtShippingSizes", user.isOnboardedToTShirtShippingSizes)
    if (json.hasKey("availableShippingProviders")) {
        user.availableShippingProviders = json.getArray("availableShippingProviders").objectsOrEmpty()
            .mapNotNull { userSettingsShippingProviderFromJson(it) }.toRealmList()
    }
    if (json.hasKey("selectedShippingProviders")) {
        user.selectedShippingProviders = json.getArray("selectedShippingProviders").objectsOrEmpty()
            .mapNotNull { userSettingsShippingProviderFromJson(it) }.toRealmList()
    }
    // The signed-in user's own data comes with private fields; only then is it the user's own.
    if (meUser()?.userId == id) user.isMe = true
    return user
}

@JvmName("userIn")
fun user(realm: MutableRealm, json: GsonObjectWrapper?, accountManager: UserEligibility): User? =
    realm.user(json, accountManager)

/** The user whose id a bundle holds under "user_id"; null when there is none. */
suspend fun userFromBundle(realm: Realm, bundle: Bundle?): User? {
    val userId = bundle?.getInt("user_id", 0)?.takeIf { it != 0 } ?: return null
    return realm.query<User>("userId == $0", userId).first().find()
}

/** No stored user is the signed-in user any more. */
fun MutableRealm.removeAllMes() {
    query<User>("isMe == $0", true).find().forEach { it.isMe = false }
}

/** A thread member from the chat documents: the id and the member's "alias". */
fun MutableRealm.userFromFirebase(userId: Int, memberMap: MapWrapper): User? {
    if (userId == 0) return null
    return user(userId).also { user ->
        memberMap.getStringOrNull("alias")?.let { user.alias = it }
    }
}

/** The buyer or seller of a chat transaction document: "id" and "alias". */
fun MutableRealm.userFromFirebasePurchase(map: MapWrapper): User? {
    val userId = map.getInt("id", 0)
    if (userId == 0) return null
    return user(userId).also { user ->
        map.getStringOrNull("alias")?.let { user.alias = it }
    }
}

/** The bidder of a bid event from the live socket: "MemberId" and "Alias". */
fun MutableRealm.userFromBidEventJson(json: GsonObjectWrapper): User? {
    val userId = json.getInt("MemberId", 0)
    if (userId == 0) return null
    return user(userId).also { user ->
        json.getStringOrNull("Alias")?.let { user.alias = it }
    }
}
