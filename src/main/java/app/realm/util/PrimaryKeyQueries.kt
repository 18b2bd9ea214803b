package app.realm.util

import app.core.runOnIo
import com.valdadex.valdadex.models.item.ItemListing
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject

/*
 * Queries Realm objects by primary keys collected inside a write transaction.
 */

/**
 * Runs [block] in a write transaction to collect batches of objects, then queries each
 * batch again by its primary keys with an `IN` predicate.
 *
 * @param descriptor Schema descriptor for the queried Realm object.
 * @param block Picks the batches of objects inside the write transaction.
 * @return One result list per batch; a batch whose query yields nothing gives an empty list.
 */
internal suspend fun <T : TypedRealmObject> queryInBatches(
    realm: Realm,
    descriptor: PrimaryKeyDescriptor<T>,
    block: MutableRealm.() -> Iterable<List<T>>,
): List<List<T>> {
    // Only keys leave the write. The outer list keeps one entry per batch, so result i belongs to
    // batch i.
    val batches = realm.write {
        block().map {
            it.map {
                descriptor.primaryKeyGetter(it)
            }
        }
    }
    val primaryKeyName = descriptor.primaryKeyName
    // Each batch runs as its own query. Duplicate keys in a batch still match each object once.
    return batches.map { batch ->
        realm.query(
            descriptor.targetClass,
            "$primaryKeyName IN $0",
            batch.map { it.value }
        ).runOnIo() ?: emptyList()
    }
}

/**
 * Runs [block] in a write transaction and queries the returned objects again by their
 * primary keys. Returns an empty list when [block] returns null or the query yields nothing.
 */
internal suspend fun <T : RealmObject> queryIn(
    realm: Realm,
    descriptor: PrimaryKeyDescriptor<T>,
    block: MutableRealm.() -> List<T>?,
): List<T> {
    // When block returns null, this returns early and no query runs.
    val mutableRefs = realm.write {
        block()?.map {
            descriptor.primaryKeyGetter(it)
        }
    } ?: return emptyList()

    // Objects are fetched again by key after the write. For keys 3 and 7 this queries `id IN $0`
    // with [3, 7].
    return realm.query(
        descriptor.targetClass,
        "${descriptor.primaryKeyName} IN $0",
        mutableRefs.map { it.value }
    ).runOnIo() ?: emptyList()
}

/**
 * Query by ItemListing Int primary key
 */
internal suspend fun queryItemListingIds(
    realm: Realm,
    block: MutableRealm.() -> List<ItemListing>?,
): List<ItemListing> {
    // The same property reference supplies the key name for the query and the getter, so the two
    // cannot drift apart.
    val idProperty = ItemListing::id
    return queryIn(
        realm,
        PrimaryKeyDescriptor(
            ItemListing::class,
            idProperty.name,
            primaryKeyGetter = { listing: ItemListing ->
                PrimaryKey.IntKey(idProperty.get(listing))
            }
        ),
        block,
    )
}

/**
 * The primary-key queries above for callers that name them through this object.
 */
internal object PrimaryKeyQueries {
    suspend fun <T : RealmObject> queryIn(realm: Realm, descriptor: PrimaryKeyDescriptor<T>, block: MutableRealm.() -> List<T>?): List<T> =
        app.realm.util.queryIn(realm, descriptor, block)

    suspend fun queryItemListingIds(realm: Realm, block: MutableRealm.() -> List<ItemListing>?): List<ItemListing> =
        app.realm.util.queryItemListingIds(realm, block)

    suspend fun <T : TypedRealmObject> safeWriteMany(realm: Realm, descriptor: PrimaryKeyDescriptor<T>, block: MutableRealm.() -> List<T>?): List<T> =
        realm.safeWriteMany(descriptor, block)
}
