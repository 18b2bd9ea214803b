// Stand-in for realm-kotlin io.realm.kotlin.notifications (ResultsChange, ObjectChange, SingleQueryChange,
// RealmChange): the change events that the in-memory store's flows emit, one per committed write that changes
// what the flow watches.
package io.realm.kotlin.notifications

import io.realm.internal.mem.Store
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

sealed interface ResultsChange<T : BaseRealmObject> {
    val list: RealmResults<T>
}

interface InitialResults<T : BaseRealmObject> : ResultsChange<T>

/**
 * Only insertions and deletions are reported in this stub, unlike realm-kotlin, whose
 * UpdatedResults also gives the indices of changed objects and the ranges of all three.
 */
interface UpdatedResults<T : BaseRealmObject> : ResultsChange<T> {
    /** Indices in the new list of the objects that were not in the previous one. */
    val insertions: IntArray
    /** Indices in the previous list of the objects that are no longer in the new one. */
    val deletions: IntArray
}

sealed interface SingleQueryChange<O : BaseRealmObject> {
    val obj: O?
}

interface PendingObject<O : BaseRealmObject> : SingleQueryChange<O>

sealed interface ObjectChange<O : BaseRealmObject> : SingleQueryChange<O>

interface InitialObject<O : BaseRealmObject> : ObjectChange<O> {
    override val obj: O
}

/**
 * This stub gives no changedFields, unlike realm-kotlin's UpdatedObject, which names the
 * properties that changed.
 */
interface UpdatedObject<O : BaseRealmObject> : ObjectChange<O> {
    override val obj: O
}

interface DeletedObject<O : BaseRealmObject> : ObjectChange<O> {
    override val obj: O?
}

internal class InitialResultsImpl<T : BaseRealmObject>(override val list: RealmResults<T>) : InitialResults<T>
internal class UpdatedResultsImpl<T : BaseRealmObject>(override val list: RealmResults<T>, old: List<T>, new: List<T>) : UpdatedResults<T> {
    override val insertions: IntArray = new.indices.filter { i -> old.none { it === new[i] } }.toIntArray()
    override val deletions: IntArray = old.indices.filter { i -> new.none { it === old[i] } }.toIntArray()
}

internal class PendingObjectImpl<O : BaseRealmObject> : PendingObject<O> { override val obj: O? = null }
internal class InitialObjectImpl<O : BaseRealmObject>(override val obj: O) : InitialObject<O>
internal class UpdatedObjectImpl<O : BaseRealmObject>(override val obj: O) : UpdatedObject<O>
internal class DeletedObjectImpl<O : BaseRealmObject> : DeletedObject<O> { override val obj: O? = null }

/** Flows over the store: each reevaluates on every committed write and emits when the outcome changed. */
object Changes {
    fun <T : BaseRealmObject> results(run: () -> List<T>): Flow<ResultsChange<T>> = flow {
        var last: Any? = null
        var lastList: List<T>? = null
        Store.version.collect {
            val items = run()
            val snap = Store.snapshot(items)
            if (lastList == null || snap != last) {
                val res = io.realm.kotlin.query.resultsOf(items, run)
                emit(lastList.let { if (it == null) InitialResultsImpl(res) else UpdatedResultsImpl(res, it, items) })
                last = snap
                lastList = items
            }
        }
    }

    fun <O : BaseRealmObject> single(get: () -> O?): Flow<SingleQueryChange<O>> = flow {
        var started = false
        var lastObj: O? = null
        var last: Any? = null
        Store.version.collect {
            val o = get()
            val snap = Store.snapshot(listOf(o))
            when {
                o == null && (!started || lastObj != null) -> {
                    if (lastObj != null) emit(DeletedObjectImpl())
                    emit(PendingObjectImpl())
                }
                o != null && o !== lastObj -> emit(InitialObjectImpl(o))
                o != null && snap != last -> emit(UpdatedObjectImpl(o))
            }
            started = true
            lastObj = o
            last = snap
        }
    }

    /** Changes of one object, ending after it is deleted. */
    fun <O : BaseRealmObject> obj(o: O): Flow<ObjectChange<O>> = flow {
        var last: Any? = null
        var first = true
        try {
            Store.version.collect {
                if (!Store.isValid(o)) {
                    emit(DeletedObjectImpl())
                    throw Done
                }
                val snap = Store.snapshot(listOf(o))
                if (first) emit(InitialObjectImpl(o)) else if (snap != last) emit(UpdatedObjectImpl(o))
                first = false
                last = snap
            }
        } catch (e: DoneException) {
        }
    }

    fun <T> scalar(get: () -> T): Flow<T> = flow {
        var started = false
        var last: T? = null
        Store.version.collect {
            val v = get()
            if (!started || v != last) emit(v)
            started = true
            last = v
        }
    }

    private class DoneException : RuntimeException() {
        override fun fillInStackTrace() = this
    }

    private val Done = DoneException()
}
