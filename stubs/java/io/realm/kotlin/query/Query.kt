// Stand-in for realm-kotlin io.realm.kotlin.query (RealmQuery, RealmSingleQuery, RealmScalarQuery, RealmResults,
// Sort): queries evaluated over the in-memory store in io.realm.internal.mem; flows emit on each committed write
// that changes what they return.
package io.realm.kotlin.query

import io.realm.internal.mem.Rql
import io.realm.internal.mem.Spec
import io.realm.internal.mem.Store
import io.realm.kotlin.Deleteable
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.SingleQueryChange
import io.realm.kotlin.notifications.Changes
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.flow.Flow

enum class Sort { ASCENDING, DESCENDING }

interface RealmElementQuery<T : BaseRealmObject> : Deleteable {
    fun find(): RealmResults<T>
    /**
     * keyPaths is ignored in this stub, unlike realm-kotlin, which then notifies only on changes
     * to those property paths.
     */
    fun asFlow(keyPaths: List<String>? = null): Flow<ResultsChange<T>>
}

interface RealmQuery<T : BaseRealmObject> : RealmElementQuery<T> {
    fun query(filter: String, vararg arguments: Any?): RealmQuery<T>
    fun sort(property: String, sortOrder: Sort = Sort.ASCENDING): RealmQuery<T>
    fun sort(propertyAndSortOrder: Pair<String, Sort>, vararg additionalPropertiesAndOrders: Pair<String, Sort>): RealmQuery<T>
    fun distinct(property: String, vararg extraProperties: String): RealmQuery<T>
    fun limit(limit: Int): RealmQuery<T>
    fun first(): RealmSingleQuery<T>
    fun count(): RealmScalarQuery<Long>
    fun <R> find(block: (RealmResults<T>) -> R): R
}

interface RealmSingleQuery<T : BaseRealmObject> : Deleteable {
    fun find(): T?
    fun <R> find(block: (T?) -> R): R
    fun asFlow(keyPaths: List<String>? = null): Flow<SingleQueryChange<T>>
}

interface RealmScalarQuery<T> {
    fun find(): T
    fun asFlow(): Flow<T>
}

/** A snapshot of a query's matches. */
interface RealmResults<T : BaseRealmObject> : List<T>, Deleteable {
    fun query(query: String, vararg args: Any?): RealmResults<T>
    fun asFlow(keyPaths: List<String>? = null): Flow<ResultsChange<T>>
}

internal class ResultsImpl<T : BaseRealmObject>(
    private val items: List<T>,
    private val requery: (() -> List<T>)?,
) : RealmResults<T>, List<T> by items {
    override fun query(query: String, vararg args: Any?): RealmResults<T> {
        val spec = Rql.parse(query, args)
        return ResultsImpl(spec.apply(items), requery?.let { r -> { spec.apply(r()) } })
    }

    override fun asFlow(keyPaths: List<String>?): Flow<ResultsChange<T>> = Changes.results(requery ?: { items })
    override fun toString() = items.toString()
    override fun equals(other: Any?) = items == other
    override fun hashCode() = items.hashCode()
}

internal class QueryImpl<T : BaseRealmObject>(private val clazz: Class<T>, private val spec: Spec) : RealmQuery<T> {
    @Suppress("UNCHECKED_CAST")
    private fun run(): List<T> = spec.apply(Store.all(clazz) as List<T>)

    override fun find(): RealmResults<T> = ResultsImpl(run()) { run() }
    override fun <R> find(block: (RealmResults<T>) -> R): R = block(find())
    override fun asFlow(keyPaths: List<String>?): Flow<ResultsChange<T>> = Changes.results { run() }

    override fun query(filter: String, vararg arguments: Any?): RealmQuery<T> = QueryImpl(clazz, spec.and(Rql.parse(filter, arguments)))
    override fun sort(property: String, sortOrder: Sort): RealmQuery<T> =
        QueryImpl(clazz, spec.and(Spec(sorts = listOf(property to (sortOrder == Sort.ASCENDING)))))

    override fun sort(propertyAndSortOrder: Pair<String, Sort>, vararg additionalPropertiesAndOrders: Pair<String, Sort>): RealmQuery<T> =
        QueryImpl(clazz, spec.and(Spec(sorts = (listOf(propertyAndSortOrder) + additionalPropertiesAndOrders).map { it.first to (it.second == Sort.ASCENDING) })))

    override fun distinct(property: String, vararg extraProperties: String): RealmQuery<T> =
        QueryImpl(clazz, spec.and(Spec(distinct = listOf(property) + extraProperties)))

    override fun limit(limit: Int): RealmQuery<T> = QueryImpl(clazz, spec.and(Spec(limit = limit)))

    override fun first(): RealmSingleQuery<T> = SingleImpl { run().firstOrNull() }

    override fun count(): RealmScalarQuery<Long> = ScalarImpl { run().size.toLong() }

}

internal class SingleImpl<T : BaseRealmObject>(private val get: () -> T?) : RealmSingleQuery<T> {
    override fun find(): T? = get()
    override fun <R> find(block: (T?) -> R): R = block(get())
    override fun asFlow(keyPaths: List<String>?): Flow<SingleQueryChange<T>> = Changes.single(get)
}

internal class ScalarImpl<T>(private val get: () -> T) : RealmScalarQuery<T> {
    override fun find(): T = get()
    override fun asFlow(): Flow<T> = Changes.scalar(get)
}


internal fun <T : BaseRealmObject> resultsOf(items: List<T>, requery: () -> List<T>): RealmResults<T> = ResultsImpl(items, requery)
