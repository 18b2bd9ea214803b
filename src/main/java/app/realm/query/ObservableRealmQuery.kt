/*
 * Exposes a query's result count both as a direct call and as a flow that emits the list size
 * again whenever the live results change.
 */
package app.realm.query

import realm.RealmMediator
import realm.RealmReference
import notifications.ListChangeSet
import flows.FlowSource
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.NativePointer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ObservableRealmQuery(
    realmReference: RealmReference,
    queryPointer: NativePointer,
    mediator: RealmMediator,
    limit: Long,
    elementClass: KClass<out Any>
) : RealmQueryBase(
    realmReference,
    queryPointer,
    mediator,
    limit,
    elementClass
), FlowSource<Long> {

    /**
     * Delegates to RealmInterop.E0 on the query pointer, and no observer is registered.
     */
    override fun count(): Long {
        return RealmInterop.E0(queryPointer)
    }

    // Emits the size of the result list whenever it changes
    override fun asFlow(): Flow<Long> = this.realmReference.let { liveRealm ->
        liveRealm.checkClosed()
        // checkClosed runs before registering, so a closed realm fails first. Each change is cast
        // to ListChangeSet, and distinctUntilChanged drops repeats of the same size.
        liveRealm.notifier().registerObserver(this, null)
            .map { change -> (change as ListChangeSet<*>).list.size.toLong() }
            .distinctUntilChanged()
    }

}
