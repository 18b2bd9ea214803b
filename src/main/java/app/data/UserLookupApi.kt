/*
 * Both calls take a string id and return a nullable PurchaseV2, so callers must handle null.
 */
package app.data

import com.valdadex.valdadex.models.item.PurchaseV2

/**
 * Suspending user lookups.
 */
interface UserLookupApi {
    suspend fun findUser(id: String): PurchaseV2?

    suspend fun followUser(id: String): PurchaseV2?
}
