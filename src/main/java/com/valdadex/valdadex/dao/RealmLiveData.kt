/*
 * Wraps a Realm query result as lifecycle-aware LiveData, attaching a Realm change listener only
 * while observers are active and publishing each updated result set.
 */
package com.valdadex.valdadex.dao

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmLiveData<T: RealmModel>(private val results: RealmResults<T>): LiveData<RealmResults<T>>() {
    private val listener =
        RealmChangeListener<RealmResults<T>> { t -> value = t }

    override fun onActive() {
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }
}
