package app.core

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.notifications.InitialResults
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmScalarQuery
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Executes the query on the IO dispatcher and returns its results.
 */
suspend fun <T : TypedRealmObject> RealmQuery<T>.runOnIo(): RealmResults<T> {
	return withContext(Dispatchers.IO) {
		find()
	}
}

/**
 * Executes the single-object query on the IO dispatcher and returns its result.
 */
suspend fun <T : TypedRealmObject> RealmSingleQuery<T>.runQueryOnIo(): T? {
	return withContext(Dispatchers.IO) {
		find()
	}
}

/** The object matched by the single-object query, or null when there is none. */
fun <T : TypedRealmObject> RealmSingleQuery<T>.findOrNull(): T? = find()

/** The object matched by [query], read on the IO dispatcher (see runQueryOnIo). */
suspend fun <T : TypedRealmObject> clickLogic(query: RealmSingleQuery<T>): T? = query.runQueryOnIo()

/**
 * Iterates a snapshot copy of the query's results.
 */
inline fun <T : TypedRealmObject> RealmQuery<T>.forEachItem(block: (T) -> Unit) {
	find().toList().forEach(block)
}

/**
 * Collects the first emission from the source's flow and returns it, or null if empty.
 */
suspend fun <T> RealmScalarQuery<T>.firstValue(): T? {
	return asFlow().firstOrNull()
}

/**
 * Returns the object matched by the query. If there is none, the object from
 * creator is copied into the realm with updatePolicy (default all) and returned.
 */
fun <T : RealmObject> MutableRealm.getOrCreate(
	query: RealmSingleQuery<T>,
	creator: () -> T,
	updatePolicy: UpdatePolicy = UpdatePolicy.ALL
): T {
	// creator runs only when the query finds nothing, and updatePolicy applies only to that new
	// object.
	return query.find() ?: copyToRealm(creator(), updatePolicy)
}

/** getOrCreate with the creator as the trailing lambda. */
fun <T : RealmObject> MutableRealm.getOrCreate(query: RealmSingleQuery<T>, updatePolicy: UpdatePolicy = UpdatePolicy.ALL, creator: () -> T): T =
	query.find() ?: copyToRealm(creator(), updatePolicy)

/**
 * Unlike getOrCreate, creator runs with this receiver and its result is returned as is, without
 * being passed through copyToRealm or an update policy.
 */
fun <T : RealmObject> MutableRealm.getOrCreateWith(query: RealmSingleQuery<T>, creator: MutableRealm.() -> T): T {
	return query.find() ?: creator()
}

/**
 * Observable query with immutable list output.
 *
 * Emits the current results on start, then the results of every change,
 * each converted to a PersistentList. Runs on the IO dispatcher.
 */
fun <T : TypedRealmObject> RealmQuery<T>.observeFlow(list: List<String>? = null): Flow<PersistentList<T>> {
    // asFlow is called once, when the flow is built, not each time it is collected.
    val changes = asFlow(list)
    return changes
        .map { listChangeSet ->
            val persistentList = listChangeSet.list
            persistentList
        }
        .onStart { emit(find()) }
        .map { results -> results.toPersistentList() }
        .flowOn(Dispatchers.IO)
}

/**
 * Observable single-object query.
 * Emits the current object on start, then the object of every change.
 * Runs on the IO dispatcher.
 */
fun <T : TypedRealmObject> RealmSingleQuery<T>.observeQuery(
	originData: List<String> = listOf("*.*.*.*")
): Flow<T?> {
	val changes = asFlow(originData)
	return changes
		.map { change -> change.obj }
		.onStart { emit(find()) }
		.flowOn(Dispatchers.IO)
}

/**
 * Observes the query's changes.
 * Emits the current results wrapped in an InitialList on start, then the
 * source's changes. The first change of the source that is not an InitialList
 * is skipped. Runs on the IO dispatcher.
 */
fun <T : TypedRealmObject> RealmQuery<T>.observeChanges(list: List<String>? = null): Flow<ResultsChange<T>> {
    // Declared outside flow {}, so every collection of the returned flow shares this flag. After
    // one collection has skipped a change, later collections skip none.
    var skipFirst = true
    val source = asFlow(list)
    return flow {
        source.collect { listChangeSet ->
            if (listChangeSet is InitialList) {
                emit(listChangeSet)
            } else {
                // Skip the first change that is not an InitialList
                if (skipFirst) {
                    skipFirst = false
                } else {
                    emit(listChangeSet)
                }
            }
        }
    }
        .onStart { emit(InitialList(find())) }
        .flowOn(Dispatchers.IO)
}

/**
 * Applies a conditional transformation to a query.
 * If condition is true, the builder function is applied to the query.
 * If condition is false, the query passes through unchanged.
 */
fun <T : TypedRealmObject> RealmQuery<T>.applyIf(
	condition: Boolean,
	builder: RealmQuery<T>.() -> RealmQuery<T>,
): RealmQuery<T> {
	// The query that builder returns replaces this one, so builder must return a query, not just
	// change this one.
	return if (condition) builder() else this
}

/** The current results as a first change, emitted by observeChanges before the source's changes. */
private class InitialList<T : TypedRealmObject>(override val list: RealmResults<T>) : InitialResults<T>

/** The first object the query matches, read on the IO dispatcher, or null when there is none. */
suspend fun <T : TypedRealmObject> RealmQuery<T>.awaitFirst(): T? = first().runQueryOnIo()

/** observeQuery with its default key paths: the current object, then the object of every change. */
fun <T : TypedRealmObject> RealmSingleQuery<T>.observeSingleFlow(): Flow<T?> = observeQuery()
