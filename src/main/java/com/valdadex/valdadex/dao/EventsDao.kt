/*
 * Fetches one user's Event records from the passed Realm, filtered by userId and sorted by date
 * with the newest first.
 */
package com.valdadex.valdadex.dao

import com.valdadex.valdadex.models.user.Event

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class EventsDao(val realm: Realm) {

    fun findAllSortedDescending(userId: Int): RealmResults<Event> {
        return realm.where(Event::class.java)
            .equalTo("userId", userId)
            .findAll()
            .sort("date", Sort.DESCENDING)
    }
}
