package com.valdadex.valdadex.dao

import com.valdadex.valdadex.data.RealmManager
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmResults
import kotlin.io.use

/**
 * Returns [RealmLiveData] observing [RealmResults]
 */
fun <T : RealmModel> RealmResults<T>.asLiveData() = RealmLiveData(this)

fun safeExecuteTransaction(action: (realm: Realm) -> Unit) =
    executeTransaction(RealmManager.uiRealm(), action)

/**
 * use closes the background realm afterwards; the UI realm above is left open.
 */
fun safeExecuteBgTransaction(action: (realm: Realm) -> Unit) =
    RealmManager.bgRealm().use { realm ->
        executeTransaction(realm, action)
    }

/**
 * Runs [action] directly when [realmInstance] is already in a transaction,
 * otherwise inside a new transaction.
 */
private fun executeTransaction(realmInstance: Realm, action: (realm: Realm) -> Unit) {
    // Realm cannot begin a nested transaction, so an open one is joined instead.
    if (realmInstance.isInTransaction) {
        action.invoke(realmInstance)
    } else {
        realmInstance.executeTransaction { realm -> action.invoke(realm) }
    }
}

/**
 * Runs [action], wrapped in a UI realm transaction when [save] is true.
 */
fun legacyExecuteTransaction(action: () -> Unit, save: Boolean) {
    var realm: Realm? = null
    // When save is false, action runs outside any transaction.
    if (save) {
        realm = RealmManager.uiRealm()
        realm.beginTransaction()
    }
    try {
        action.invoke()
    } catch (e: Throwable) {
        if (realm != null && realm.isInTransaction) realm.cancelTransaction()
        throw e
    }
    if (save && realm != null) realm.commitTransaction()
}
