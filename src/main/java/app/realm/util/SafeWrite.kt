package app.realm.util

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/*
 * Write helpers over [Realm.write]. The "safe" variants return only what may be used after the write:
 * the block's own result, or the written objects looked up again by primary key. Exceptions thrown by
 * the block reach the caller.
 */

/** Runs [block] in a write transaction. */
suspend fun Realm.safeWrite(block: MutableRealm.() -> Unit) {
    write(block)
}

@JvmName("safeWriteIn")
suspend fun safeWrite(realm: Realm, block: MutableRealm.() -> Unit) = realm.safeWrite(block)

/** Runs [block] in a write transaction and returns the one object (or value) it yields, or null. */
suspend fun <T> Realm.safeWriteOne(block: MutableRealm.() -> T?): T? = write(block)

@JvmName("safeWriteOneIn")
suspend fun <T> safeWriteOne(realm: Realm, block: MutableRealm.() -> T?): T? = realm.write(block)

/** Runs [block] in a write transaction and returns the objects it yields; none when it yields null. */
suspend fun <T> Realm.safeWriteMany(block: MutableRealm.() -> List<T>?): List<T> = write(block).orEmpty()

@JvmName("safeWriteManyIn")
suspend fun <T> safeWriteMany(realm: Realm, block: MutableRealm.() -> List<T>?): List<T> = realm.safeWriteMany(block)

/**
 * Runs [block] in a write transaction, then reads the objects it yields again by their primary keys
 * (kept in the block's order; objects deleted meanwhile are left out).
 */
internal suspend fun <T : TypedRealmObject> Realm.safeWriteMany(descriptor: PrimaryKeyDescriptor<T>, block: MutableRealm.() -> List<T>?): List<T> {
    val keys = write { block()?.map { descriptor.primaryKeyGetter(it).value } } ?: return emptyList()
    return findByKeys(this, descriptor.targetClass, descriptor.primaryKeyName, keys) { descriptor.primaryKeyGetter(it).value }
}

suspend fun <T : TypedRealmObject> Realm.safeWriteMany(
    clazz: KClass<T>,
    primaryKey: KProperty1<T, *>,
    block: MutableRealm.() -> List<T>?,
): List<T> {
    val keys = write { block()?.map { primaryKey.get(it) } } ?: return emptyList()
    return findByKeys(this, clazz, primaryKey.name, keys) { primaryKey.get(it) }
}

/** As above, the class being taken from the yielded objects. */
suspend fun <T : TypedRealmObject> Realm.safeWriteMany(primaryKey: KProperty1<T, *>, block: MutableRealm.() -> List<T>?): List<T> {
    var clazz: KClass<T>? = null
    val keys = write {
        block()?.map {
            @Suppress("UNCHECKED_CAST")
            clazz = it::class as KClass<T>
            primaryKey.get(it)
        }
    } ?: return emptyList()
    return clazz?.let { findByKeys(this, it, primaryKey.name, keys) { o -> primaryKey.get(o) } } ?: emptyList()
}

private fun <T : TypedRealmObject> findByKeys(
    realm: Realm,
    clazz: KClass<T>,
    keyName: String,
    keys: List<Any?>,
    keyOf: (T) -> Any?,
): List<T> {
    if (keys.isEmpty()) return emptyList()
    val byKey = realm.query(clazz, "$keyName IN $0", keys).find().associateBy(keyOf)
    return keys.mapNotNull { byKey[it] }
}

/** Runs [block] in a write transaction; each returned list is read again by primary keys. */
internal suspend fun <T : TypedRealmObject> Realm.safeWriteCollections(
    descriptor: PrimaryKeyDescriptor<T>,
    block: MutableRealm.() -> List<List<T>>,
): List<List<T>> {
    val batches = write { block().map { batch -> batch.map { descriptor.primaryKeyGetter(it).value } } }
    return batches.map { findByKeys(this, descriptor.targetClass, descriptor.primaryKeyName, it) { o -> descriptor.primaryKeyGetter(o).value } }
}

/** Runs [block] in a write transaction; both picked objects are read again by primary key. */
internal suspend fun <T : TypedRealmObject, U : TypedRealmObject> Realm.safeWriteTuple(
    first: PrimaryKeyDescriptor<T>,
    second: PrimaryKeyDescriptor<U>,
    block: MutableRealm.() -> Pair<T?, U?>,
): Pair<T?, U?> = findPairByKeys(this, first, second, block)

/** Runs [block] in a write transaction and returns its answer. */
suspend fun Realm.safeWriteBoolean(block: MutableRealm.() -> Boolean): Boolean = write(block)

suspend fun Realm.executeWrite(block: MutableRealm.() -> Unit) {
    write(block)
}

suspend fun <T> Realm.executeWriteForResult(block: MutableRealm.() -> T?): T? = write(block)

/** The live version of [obj] in this write, or null when it is gone or was never stored. */
fun <T : BaseRealmObject> MutableRealm.findLatestOrNull(obj: T?): T? =
    obj?.let {
        try {
            findLatest(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

/** Runs [block] for each current match, over a snapshot, so the block may change or delete them. */
inline fun <T : TypedRealmObject> RealmQuery<T>.forEachItem(block: (T) -> Unit) {
    find().toList().forEach(block)
}

@JvmName("writeSuspendOn")
suspend fun Realm.writeSuspend(block: MutableRealm.() -> Unit) = writeSuspend(this, block)

@JvmName("writeSuspendResultOn")
suspend fun <T> Realm.writeSuspendResult(block: MutableRealm.() -> T): T = write(block)
