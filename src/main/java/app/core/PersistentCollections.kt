package app.core

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentList as toKxPersistentList
import kotlinx.collections.immutable.toPersistentSet as toKxPersistentSet

/**
 * Builds a PersistentMap using kotlinx-immutable collections.
 * 
 * Example:
 * ```
 * val map = buildPersistentMap<String, Int> {
 *     put("key", 1)
 * }
 * ```
 */
fun <K, V> buildPersistentMap(builder: PersistentMap.Builder<K, V>.() -> Unit): PersistentMap<K, V> {
	// Starts from an empty map's builder, so every put in the lambda changes one builder and
	// build() returns the finished map. A later put for the same key replaces the earlier value.
	return kotlinx.collections.immutable.persistentMapOf<K, V>().builder().apply(builder).build()
}

/**
 * Builds a PersistentList using kotlinx-immutable collections.
 */
fun <T> buildPersistentList(builder: PersistentList.Builder<T>.() -> Unit): PersistentList<T> {
	return kotlinx.collections.immutable.persistentListOf<T>().builder().apply(builder).build()
}

/**
 * Create a persistent immutable list with given elements.
 */
fun <T> persistentListOf(vararg elements: T): PersistentList<T> {
	// Written out in full so the call reaches the library function, not this wrapper with the same
	// name.
	return kotlinx.collections.immutable.persistentListOf(*elements)
}

/**
 * Map a collection into a persistent immutable list using a transform function.
 */
fun <T, R> Iterable<T>.transformToPersistentList(transform: (T) -> R): PersistentList<R> {
	return buildPersistentList {
		for (item in this@transformToPersistentList) {
			add(transform(item))
		}
	}
}

/**
 * Create a persistent immutable map from key-value pairs.
 */
fun <K, V> persistentMapOf(vararg elements: Pair<K, V>): PersistentMap<K, V> {
	// Written out in full so the call reaches the library function, not this wrapper with the same
	// name.
	return kotlinx.collections.immutable.persistentMapOf(*elements)
}

/**
 * Create an empty persistent immutable set.
 */
fun <T> persistentSetOf(): PersistentSet<T> {
	return kotlinx.collections.immutable.persistentSetOf()
}

/**
 * Map over a PersistentList and collect results into a new PersistentList.
 */
fun <T, R> PersistentList<T>.mapPersistentList(transform: (T) -> R): PersistentList<R> {
	return buildPersistentList {
		for (item in this@mapPersistentList) {
			add(transform(item))
		}
	}
}

/**
 * Map-not-null over a PersistentList, producing a PersistentList with non-null results.
 */
fun <T, R : Any> PersistentList<T>.mapNotNullPersistentList(transform: (T) -> R?): PersistentList<R> {
	return buildPersistentList {
		for (item in this@mapNotNullPersistentList) {
			// A null from transform adds nothing, so the result can be shorter than the source.
			transform(item)?.let { add(it) }
		}
	}
}

/**
 * Convert an iterable into a persistent immutable list.
 */
fun <T> Iterable<T>.toPersistentList(): PersistentList<T> {
	// The aliased import is needed because this function has the same name; without it the call
	// would resolve back to this function.
	return this.toKxPersistentList()
}

/**
 * Convert an iterable of pairs into a persistent immutable map.
 */
fun <K, V> Iterable<Pair<K, V>>.toPersistentMap(): PersistentMap<K, V> {
	val builder = kotlinx.collections.immutable.persistentMapOf<K, V>().builder()
	// Pairs are added in iteration order, so when a key repeats, the last pair's value is kept.
	builder.putAll(this)
	return builder.build()
}

/**
 * Convert an iterable into a persistent immutable set.
 */
fun <T> Iterable<T>.toPersistentSet(): PersistentSet<T> {
	return this.toKxPersistentSet()
}
