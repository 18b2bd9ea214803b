package app.realm.util

import app.prefs.dateToRealmInstant
import app.prefs.toDate
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Used as `by nonNullInstant(::field)`. The delegate reads and writes that property on each
 * access.
 */
fun nonNullInstant(realmInstant: KMutableProperty0<RealmInstant>) = NonNullInstantDelegate(realmInstant)

fun nullableInstant(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

/**
 * The instant delegates for callers that name them through this object; all read and write the
 * given property on each access.
 */
object RealmInstantDelegates {
    fun nullableInstant(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

    fun nullableDate(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

    fun nonNullInstant(realmInstant: KMutableProperty0<RealmInstant>) = NonNullInstantDelegate(realmInstant)

    /**
     * A date kept by the delegate itself, as a [RealmInstant]; [accessor] gives the owning object.
     */
    fun nullableInstant(accessor: () -> Any) = OwnedInstantDelegate()
}

/** Holds its own instant and exposes it as a [Date]. */
class OwnedInstantDelegate {
    private var instant: RealmInstant? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>): Date? = instant?.toDate()

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Date?) {
        instant = value?.dateToRealmInstant()
    }
}
