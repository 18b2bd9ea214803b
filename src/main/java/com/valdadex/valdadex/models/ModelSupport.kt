package com.valdadex.valdadex.models

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

/*
 * Shared pieces of the models' realm-java style API (static fromJson/fromId, setters taking a commit flag),
 * which the older managers and screens call. Both Realm APIs work on the one store, so these write through
 * realm-kotlin scopes.
 */

/** The realm-kotlin handle on the store. */
val modelRealm: Realm by lazy { Realm.open(RealmConfiguration.create(emptySet())) }

/** Runs [block] as a write: inside the transaction the caller has open, or in one of its own. */
fun <R> modelWrite(block: MutableRealm.() -> R): R = modelRealm.writeBlocking(block)

/**
 * A realm-java style change: with [commit] it runs in a transaction of its own, otherwise the caller
 * is already inside one.
 */
inline fun modelChange(commit: Boolean, crossinline block: () -> Unit) {
    if (commit) modelWrite { block() } else block()
}
