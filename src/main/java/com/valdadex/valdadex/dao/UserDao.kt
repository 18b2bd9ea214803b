/*
 * Queries User objects in the injected Realm by the userId field or the isMe flag, returning one
 * object or a live result set.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.user.User
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject

class UserDao @Inject constructor(val realm: Realm) {
        fun findById(userID: Int): User? {
            return realm.where(User::class.java).equalTo("userId", userID).findFirst()
        }

        /**
         * Realm returns at once and loads this object later, so read its fields only after it is
         * loaded.
         */
        fun findByIdAsync(userID: Int): User {
            return realm.where(User::class.java).equalTo("userId", userID).findFirstAsync()
        }

        fun findResultsById(userID: Int): RealmResults<User> {
            return realm.where(User::class.java).equalTo("userId", userID).findAll()
        }

        fun findMe(): RealmResults<User> {
            return realm.where(User::class.java).equalTo("isMe", true).findAll()
        }

}
