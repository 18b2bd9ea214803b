/*
 * Holds a user shown as a popular seller: fromUser builds it from a User, and fetchUser looks that
 * user up again in Realm by id.
 */
package app.home.sections

import io.realm.kotlin.Realm
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import com.valdadex.valdadex.models.user.UserItemListing as Item
import app.realm.util.safeWriteOne
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class PopularSeller(
    val id: Int,
    val profileImageUrl: String?,
    val heroImage: String?,
    val items: ImmutableList<Item>,
    val itemCount: Int,
    val alias: String?,
    val isFavourite: Boolean,
    val isSuggested: Boolean
) {
    /**
     * Runs user(id) inside realm.safeWriteOne and returns that result, which may be null.
     */
    suspend fun fetchUser(realm: Realm): User? {
        return realm.safeWriteOne { user(id) }
    }

    companion object {
        /**
         * Copies each field from the User and turns items into an ImmutableList; itemCount comes
         * from user.itemCount, not from items.size.
         */
        fun fromUser(user: User): PopularSeller {
            return PopularSeller(
                id = user.userId,
                profileImageUrl = user.profileImageUrl,
                heroImage = user.heroImage,
                items = user.items.toImmutableList(),
                itemCount = user.itemCount,
                alias = user.alias,
                isFavourite = user.isFavourite,
                isSuggested = user.isSuggested
            )
        }
    }
}
