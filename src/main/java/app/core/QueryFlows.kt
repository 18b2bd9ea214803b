package app.core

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
suspend fun <T : Rj.a_2> runOnIo(query: Pj.b_2<T>): Pj.c_2<T> {
	return withContext(Dispatchers.IO) {
		query.g()
	}
}

/**
 * Executes the single-object query on the IO dispatcher and returns its result.
 */
suspend fun <T : Rj.a_2> runQueryOnIo(query: Pj.e_2<T>): T? {
	return withContext(Dispatchers.IO) {
		query.g()
	}
}

/**
 * Iterates a snapshot copy of the query's results.
 */
inline fun <T : Rj.a_2> Pj.b_2<T>.forEachItem(block: (T) -> Unit) {
	g().toList().forEach(block)
}

/**
 * Collects the first emission from the source's flow and returns it, or null if empty.
 */
suspend fun <T> Pj.d_2<T>.firstValue(): T? {
	return a().firstOrNull()
}

/**
 * Returns the object matched by the query. If there is none, the object from
 * creator is copied into the realm with updatePolicy (default all) and returned.
 */
fun <T : Rj.h_2> Aj.h_2.getOrCreate(
	query: Pj.e_2<T>,
	creator: () -> T,
	updatePolicy: Aj.m_2 = Aj.m_2.ALL
): T {
	// creator runs only when the query finds nothing, and updatePolicy applies only to that new
	// object.
	return query.g() ?: B(creator(), updatePolicy)
}

/**
 * Unlike getOrCreate, creator runs with this receiver and its result is returned as is, without
 * being passed through B or an update policy.
 */
fun <T : Rj.h_2> Aj.h_2.getOrCreateWith(query: Pj.e_2<T>, creator: Aj.h_2.() -> T): T {
	return query.g() ?: creator()
}

/**
 * Observable query with immutable list output.
 *
 * Emits the current results on start, then the results of every change,
 * each converted to a PersistentList. Runs on the IO dispatcher.
 */
fun <T : Rj.a_2> Pj.b_2<T>.observeFlow(list: List<String>? = null): Flow<PersistentList<T>> {
    // h is called once, when the flow is built, not each time it is collected.
    val changes = h(list)
    return changes
        .map { listChangeSet ->
            val persistentList = listChangeSet.list
            persistentList
        }
        .onStart { emit(g()) }
        .map { results -> results.toPersistentList() }
        .flowOn(Dispatchers.IO)
}

/**
 * Observable single-object query.
 * Emits the current object on start, then the object of every change.
 * Runs on the IO dispatcher.
 */
fun <T : Rj.a_2> Pj.e_2<T>.observeQuery(
	originData: List<String> = listOf("*.*.*.*")
): Flow<T?> {
	val changes = h(originData)
	return changes
		.map { change -> change.a() }
		.onStart { emit(g()) }
		.flowOn(Dispatchers.IO)
}

/**
 * Observes the query's changes.
 * Emits the current results wrapped in a ListWrapper on start, then the
 * source's changes. The first change of the source that is not a ListWrapper
 * is skipped. Runs on the IO dispatcher.
 */
fun <T : Rj.a_2> Pj.b_2<T>.observeChanges(list: List<String>? = null): Flow<Nj.j_2<T>> {
    // Declared outside flow {}, so every collection of the returned flow shares this flag. After
    // one collection has skipped a change, later collections skip none.
    var skipFirst = true
    val source = h(list)
    return flow {
        source.collect { listChangeSet ->
            if (listChangeSet is ListWrapper) {
                emit(listChangeSet)
            } else {
                // Skip the first change that is not a ListWrapper
                if (skipFirst) {
                    skipFirst = false
                } else {
                    emit(listChangeSet)
                }
            }
        }
    }
        .onStart { emit(ListWrapper(g())) }
        .flowOn(Dispatchers.IO)
}

/**
 * Applies a conditional transformation to a query.
 * If condition is true, the builder function is applied to the query.
 * If condition is false, the query passes through unchanged.
 */
fun <T : Rj.a_2> Pj.b_2<T>.applyIf(
	condition: Boolean,
	builder: Pj.b_2<T>.() -> Pj.b_2<T>,
): Pj.b_2<T> {
	// The query that builder returns replaces this one, so builder must return a query, not just
	// change this one.
	return if (condition) builder() else this
}
