// Stand-in for realm-kotlin io.realm.kotlin.types (object kinds, collections, RealmInstant, ObjectId), backed by
// the in-memory store in io.realm.internal.mem.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/** Every realm-kotlin object; also an io.realm.RealmModel, so both APIs share one store. */
interface BaseRealmObject : io.realm.RealmModel, Deleteable
interface TypedRealmObject : BaseRealmObject
interface RealmObject : TypedRealmObject
interface EmbeddedRealmObject : TypedRealmObject

interface RealmList<E> : MutableList<E>, Deleteable
interface RealmSet<E> : MutableSet<E>, Deleteable
interface RealmMap<K, V> : MutableMap<K, V>
interface RealmDictionary<V> : RealmMap<String, V>

internal class RealmListImpl<E>(items: Collection<E> = emptyList()) : java.util.ArrayList<E>(items), RealmList<E>
internal class RealmSetImpl<E>(items: Collection<E> = emptyList()) : java.util.LinkedHashSet<E>(items), RealmSet<E>
internal class RealmDictionaryImpl<V>(items: Map<String, V> = emptyMap()) : java.util.LinkedHashMap<String, V>(items), RealmDictionary<V>

/** Creates the collection types; used by io.realm.kotlin.ext. */
object RealmCollections {
    fun <E> list(items: Collection<E>): RealmList<E> = RealmListImpl(items)
    fun <E> set(items: Collection<E>): RealmSet<E> = RealmSetImpl(items)
    fun <V> dictionary(items: Map<String, V>): RealmDictionary<V> = RealmDictionaryImpl(items)
}

/** A point in time with nanosecond precision. */
interface RealmInstant : Comparable<RealmInstant> {
    val epochSeconds: Long
    val nanosecondsOfSecond: Int

    companion object {
        fun from(epochSeconds: Long, nanosecondAdjustment: Int): RealmInstant {
            val secs = epochSeconds + Math.floorDiv(nanosecondAdjustment.toLong(), 1_000_000_000L)
            val nanos = Math.floorMod(nanosecondAdjustment.toLong(), 1_000_000_000L).toInt()
            // Negative instants carry a negative nanosecond part, as Realm stores them.
            return if (secs < 0 && nanos > 0) InstantImpl(secs + 1, nanos - 1_000_000_000) else InstantImpl(secs, nanos)
        }

        fun now(): RealmInstant {
            val i = java.time.Instant.now()
            return from(i.epochSecond, i.nano)
        }
    }

}

/** Realm's own ObjectId type (the models use BsonObjectId). */
interface ObjectId : Comparable<ObjectId>

private data class InstantImpl(override val epochSeconds: Long, override val nanosecondsOfSecond: Int) : RealmInstant {
    override fun compareTo(other: RealmInstant): Int =
        compareValuesBy(this, other, { it.epochSeconds }, { it.nanosecondsOfSecond })

    override fun toString() = "RealmInstant(epochSeconds=$epochSeconds, nanosecondAdjustment=$nanosecondsOfSecond)"
}
