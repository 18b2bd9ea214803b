// Stand-in for realm-kotlin io.realm.kotlin.ext (query<T>(), realmListOf, toRealmList, copyFromRealm, isValid,
// asFlow ...), backed by the in-memory store in io.realm.internal.mem.
package io.realm.kotlin.ext

import io.realm.internal.mem.Store
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.notifications.Changes
import io.realm.kotlin.notifications.ObjectChange
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.toIntDepth
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmCollections
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmSet
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.flow.Flow

inline fun <reified T : TypedRealmObject> TypedRealm.query(query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
    query(T::class, query, *args)

fun <T> realmListOf(vararg elements: T): RealmList<T> = RealmCollections.list(elements.asList())
fun <T> Iterable<T>.toRealmList(): RealmList<T> = RealmCollections.list(toList())
fun <T> realmSetOf(vararg elements: T): RealmSet<T> = RealmCollections.set(elements.asList())
fun <T> realmDictionaryOf(vararg elements: Pair<String, T>): RealmDictionary<T> = RealmCollections.dictionary(elements.toMap())

/** False once the object was deleted; unmanaged objects are valid. */
fun BaseRealmObject.isValid(): Boolean = Store.isValid(this)

/** Stored in the realm, as against a plain unmanaged instance. */
fun BaseRealmObject.isManaged(): Boolean = Store.isManaged(this)

fun <T : TypedRealmObject> T.copyFromRealm(depth: UInt = UInt.MAX_VALUE): T = Store.copyOf(this, depth.toIntDepth())

fun <T : TypedRealmObject> Iterable<T>.copyFromRealm(depth: UInt = UInt.MAX_VALUE): List<T> {
    val seen = java.util.IdentityHashMap<Any, Any>()
    return map { Store.copyOf(it, depth.toIntDepth(), seen) }
}

fun <T : RealmObject> T.asFlow(keyPaths: List<String>? = null): Flow<ObjectChange<T>> = Changes.obj(this)
