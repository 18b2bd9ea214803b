// Stand-in for Cloud Firestore's Query (com.google.firebase.firestore): filters and sorts the documents of one
// collection of the in-memory database, with Firestore's rules: a filter or order on a field leaves out
// documents without it, comparisons only match values of the same kind, ties go by document id.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    val firestore: FirebaseFirestore,
    private val collectionPath: String,
    private val filters: List<Filter>,
    private val orders: List<Pair<String, Direction>>,
    private val limit: Long?,
) {
    enum class Direction { ASCENDING, DESCENDING }

    internal class Filter(val field: String, val value: Any?, val test: (Any?) -> Boolean)

    private fun with(filter: Filter) = Query(firestore, collectionPath, filters + filter, orders, limit)

    fun whereEqualTo(field: String, value: Any?): Query {
        val wanted = Values.normalize(value)
        return with(Filter(field, wanted) { Values.equal(it, wanted) })
    }

    fun whereGreaterThan(field: String, value: Any): Query {
        val bound = Values.normalize(value)
        return with(Filter(field, bound) { Values.sameKind(it, bound) && Values.compare(it, bound) > 0 })
    }

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction), limit)

    /**
     * Unlike the SDK, a limit of zero or less is accepted here: zero then yields no documents and
     * a negative limit makes run throw.
     */
    fun limit(limit: Long): Query = Query(firestore, collectionPath, filters, orders, limit)

    fun get(): Task<QuerySnapshot> {
        val documents = run()
        return Tasks.forResult(QuerySnapshot(this, documents,
            documents.mapIndexed { i, d -> DocumentChange(DocumentChange.Type.ADDED, d, -1, i) }))
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.store.listen(object : DocumentStore.Watch() {
            private var last: List<DocumentSnapshot>? = null

            override fun onRefresh() {
                val now = run()
                val before = last
                val changes = ArrayList<DocumentChange>()
                val oldIndex = before.orEmpty().withIndex().associate { it.value.id to it.index }
                val newIds = now.map { it.id }.toSet()
                // Indexes are positions in the whole previous or current list, whereas Firestore
                // counts them as if earlier changes were applied.
                before.orEmpty().forEachIndexed { i, d ->
                    if (d.id !in newIds) changes.add(DocumentChange(DocumentChange.Type.REMOVED, d, i, -1))
                }
                now.forEachIndexed { i, d ->
                    val old = oldIndex[d.id]
                    when {
                        old == null -> changes.add(DocumentChange(DocumentChange.Type.ADDED, d, -1, i))
                        before!![old].data != d.data -> changes.add(DocumentChange(DocumentChange.Type.MODIFIED, d, old, i))
                    }
                }
                last = now
                if (before != null && changes.isEmpty()) return
                listener.onEvent(QuerySnapshot(this@Query, now, changes), null)
            }
        })

    /** The matching documents in query order. */
    internal fun run(): List<DocumentSnapshot> {
        var rows = firestore.store.readCollection(collectionPath).filter { (_, data) ->
            filters.all { f -> Values.lookup(data, f.field).let { (present, value) -> present && f.test(value) } } &&
                orders.all { (field, _) -> Values.lookup(data, field).first }
        }
        rows = rows.sortedWith { (pathA, a), (pathB, b) ->
            for ((field, direction) in orders) {
                val c = Values.compare(Values.lookup(a, field).second, Values.lookup(b, field).second)
                if (c != 0) return@sortedWith if (direction == Direction.DESCENDING) -c else c
            }
            // Ties go by ascending path; Firestore breaks ties by document name in the last
            // orderBy's direction.
            pathA.compareTo(pathB)
        }
        val limited = if (limit != null) rows.take(limit.toInt()) else rows
        return limited.map { (path, data) -> DocumentSnapshot(DocumentReference(firestore, path), data) }
    }
}
