package app.realm.util

import app.prefs.dateToRealmInstant
import app.prefs.toDate
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Property delegate that exposes a non-null [RealmInstant] property as a [Date].
 *
 * Notes:
 * - Converts between [RealmInstant] and [Date].
 * - Actual storage is handled via [RealmInstant].
 */
class NonNullInstantDelegate(private val instant: KMutableProperty0<RealmInstant>) {
    /**
     * Each read converts the stored instant again, so changes to the backing property show up on
     * the next access.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): Date {
        return instant.get().toDate()
    }

    /**
     * Writes through to the backing property on every assignment.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Date) {
        instant.set(value.dateToRealmInstant())
    }
}
