/*
 * Holds the realm reference, native query pointer and element type that query subclasses share,
 * and turns them into a results query.
 */
package app.realm.query

import realm.RealmMediator
import realm.RealmQuery
import realm.RealmReference
import realm.ResultsQuery
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.NativePointer
import kotlin.reflect.KClass

abstract class RealmQueryBase(
    protected val realmReference: RealmReference,
    protected val queryPointer: NativePointer,
    private val mediator: RealmMediator,
    private val limit: Long,
    private val elementClass: KClass<out Any>,
) :
    RealmQuery {

    /**
     * Each call builds a new RealmResultsQuery, and limit is handed on as that query's offset.
     */
    override fun resultsQuery(): ResultsQuery {
        return RealmResultsQuery(
            results = RealmInterop.F0(queryPointer),
            offset = limit,
            elementClass = elementClass,
            mediator = mediator
        )
    }

}
