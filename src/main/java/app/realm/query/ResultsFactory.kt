/*
 * Builds SearchRefinementData from a results pointer, combining it with the target realm's db
 * pointer through RealmInterop.N0 before wrapping it with the offset, class and mediator.
 */
package app.realm.query

import realm.RealmMediator
import realm.RealmReference
import realm.SearchRefinementData
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.NativePointer
import kotlin.reflect.KClass

internal abstract class ResultsFactory {
    companion object {
        fun <E : Any> createLiveResults(
                liveRealm: RealmReference,
                resultsPointer: NativePointer,
                offset: Long,
                clazz: KClass<E>,
                mediator: RealmMediator
        ): SearchRefinementData<E> {
            // The db pointer is taken from the realm passed in, so the wrapped results are tied to
            // that realm.
            val dbPointer = liveRealm.dbPointer()
            return SearchRefinementData<E>(liveRealm,
                    RealmInterop.N0(resultsPointer, dbPointer),
                    offset,
                    clazz,
                    mediator
            )
        }
    }

}
