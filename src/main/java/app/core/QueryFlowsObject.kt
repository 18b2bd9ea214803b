package app.core

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmScalarQuery
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The query's results as a list, now and after every change. */
fun <T : TypedRealmObject> RealmQuery<T>.asListFlow(): Flow<List<T>> = observeFlow()

fun <T : TypedRealmObject> RealmQuery<T>.asPersistentListFlow(): Flow<PersistentList<T>> = observeFlow()

/** The query's object (null when there is none), now and after every change. */
fun <T : TypedRealmObject> RealmSingleQuery<T>.asObjectFlow(): Flow<T?> = observeQuery()

/** The query helpers of QueryFlows.kt, called as QueryFlows.x(query). */
object QueryFlows {
    fun <T : TypedRealmObject> asFlow(query: RealmQuery<T>): Flow<List<T>> = query.observeFlow()

    fun <T : TypedRealmObject> observeFlow(query: RealmQuery<T>): Flow<PersistentList<T>> = query.observeFlow()

    fun <T : TypedRealmObject> observeQuery(query: RealmQuery<T>): Flow<List<T>> = query.observeFlow()

    fun <T : TypedRealmObject> observeQuery(query: RealmSingleQuery<T>): Flow<T?> = query.observeQuery()

    suspend fun <T : TypedRealmObject> runQueryOnIo(query: RealmSingleQuery<T>): T? = query.runQueryOnIo()

    suspend fun <T : TypedRealmObject> runQueryOnIo(query: RealmQuery<T>): List<T> =
        withContext(Dispatchers.IO) { query.find().toList() }

    inline fun <T : TypedRealmObject> forEachItem(query: RealmQuery<T>, block: (T) -> Unit) = query.forEachItem(block)

    suspend fun <T> firstValue(query: RealmScalarQuery<T>): T? = query.firstValue()

    suspend fun <T> firstValue(flow: Flow<T>): T? = flow.firstOrNull()

    /** The query's object (null when there is none) as a success, now and after every change. */
    fun <T : TypedRealmObject> observeOne(query: RealmSingleQuery<T>): Flow<ResultState<T>> =
        query.observeQuery().map { ResultState.SuccessState(it) }

    /** The query's results as a success, now and after every change. */
    fun <T : TypedRealmObject> observeAll(query: RealmQuery<T>): Flow<ResultState<List<T>>> =
        query.observeFlow().map { ResultState.SuccessState(it) }
}
