/*
 * Holds one saved search as an immutable value: its query and parameters, notification switches,
 * result count, last update time and an optional seller. Every property has a default, so named
 * arguments or copy() can set just a few.
 */
package com.valdadex.valdadex.models.search

import com.valdadex.valdadex.models.user.User

/**
 * As a data class, equality compares all fifteen properties, so two entries with the same id but
 * different removing flags are unequal.
 */
data class SavedSearchData(
    val id: Int = 0,
    val name: String? = null,
    val dummyName: String? = null,
    val query: String? = null,
    val categoryName: String? = null,
    val emailNotifications: Boolean = false,
    val pushNotifications: Boolean = false,
    val removing: Boolean = false,
    val seller: User? = null,
    val sellerId: Int = 0,
    val resultCount: Int = 0,
    val lastUpdated: Long = 0,
    val searchParams: SearchParams? = null,
    val isEmailNotificationsAllowed: Boolean = false,
    val chipDisplayText: String? = null
)
