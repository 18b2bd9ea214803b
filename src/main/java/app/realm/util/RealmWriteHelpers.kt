package app.realm.util

import app.core.runQueryOnIo
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.types.TypedRealmObject

/*
 * Realm write helpers built on [Realm.write] with suspend semantics:
 * - `Unit`-returning writes (side effects only)
 * - `R`-returning writes (computed values)
 * - Read-after-write lookups via primary keys
 */

/**
 * Executes a write block with no return value.
 * Use for simple Realm object mutations or batch operations.
 */
internal suspend fun writeSuspend(realm: Realm, block: MutableRealm.() -> Unit) {
    realm.write(block)
}

/**
 * Executes a write block and returns a computed value.
 */
internal suspend fun <T> writeSuspendForResult(
    realm: Realm,
    block: MutableRealm.() -> T
): T = realm.write(block)

/**
 * Executes a typed write block and returns a result from within the write scope.
 */
internal suspend fun <T> writeSuspendResult(
    realm: Realm,
    block: MutableRealm.() -> T
): T = realm.write(block)

/**
 * Runs [block] in a write transaction to pick up to two objects, then looks each one up
 * again by its primary key outside the write. A side of the returned pair is null when
 * no object was picked for it or none was found.
 */
internal suspend fun <T : TypedRealmObject, U : TypedRealmObject> findPairByKeys(
    realm: Realm,
    firstDescriptor: PrimaryKeyDescriptor<T>,
    secondDescriptor: PrimaryKeyDescriptor<U>,
    block: MutableRealm.() -> Pair<T?, U?>,
): Pair<T?, U?> {
    // Only primary keys leave the write. The objects picked here belong to the transaction and are
    // not used after it ends.
    val keys = realm.write {
        val (first, second) = block(this)
        // A null pick gives a null key, so that side is skipped below.
        first?.let { firstDescriptor.primaryKeyGetter(it) } to second?.let { secondDescriptor.primaryKeyGetter(it) }
    }

    // The object is fetched again from the Realm by key. A key whose object is no longer there
    // gives null.
    val first = keys.first?.let {
        realm.query(
            firstDescriptor.targetClass,
            "${firstDescriptor.primaryKeyName} == $0",
            it.value
        ).first()
            .runQueryOnIo()
    }

    // The second side is looked up the same way, using its own class and key name.
    val second = keys.second?.let {
        realm.query(
            secondDescriptor.targetClass,
            "${secondDescriptor.primaryKeyName} == $0",
            it.value
        ).first()
            .runQueryOnIo()
    }

    return first to second
}

/**
 * The write helpers above for callers that name them through this object.
 */
object RealmWriteHelpers {
    suspend fun writeSuspend(realm: Realm, block: MutableRealm.() -> Unit) = realm.write(block)

    suspend fun <T> writeSuspendResult(realm: Realm, block: MutableRealm.() -> T): T = realm.write(block)

    /** A write whose block may yield null. */
    suspend fun <T> write(realm: Realm, block: MutableRealm.() -> T?): T? = realm.write(block)

    suspend fun safeWrite(realm: Realm, block: MutableRealm.() -> Unit) = realm.safeWrite(block)
}
