package com.valdadex.valdadex.models.user

import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.util.Date

open class User : RealmObject {
    /**
     * Realm Kotlin cannot store java.util.Date directly, so both date fields go through
     * RealmInstantDelegates, with the lambda supplying this object.
     */
    var memberSince: Date? by RealmInstantDelegates.nullableInstant { this }
    var heroImage: String? = null
    var isMe: Boolean = false
    var notificationsEnabled: Boolean = false
    var infoUrl: String? = null
    var items: RealmList<UserItemListing> = realmListOf()
    /**
     * This is stored separately from items, so it is not derived from items.size.
     */
    var itemCount: Int = 0
    var lastName: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var localizationCurrencyCode: String? = null
    var needsInitialAuthentication: Boolean = false
    var packagingCost: Int? = null
    var phoneNumber: String? = null
    var isOnboardedToTShirtShippingSizes: Boolean = true
    var latestPublishedDate: Date? by RealmInstantDelegates.nullableInstant { this }
}
