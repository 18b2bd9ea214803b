/*
 * Exposes a nullable RealmInstant property as a nullable Date, converting on each read and write.
 */
package app.realm.util

import app.prefs.dateToRealmInstant
import app.prefs.toDate
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class NullableInstantDelegate(private val instant: KMutableProperty0<RealmInstant?>) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): Date? = instant.get()?.toDate()

    /**
     * A null date stores null and skips the conversion.
     */
    operator fun setValue(thisRef: Any, property: KProperty<*>, date: Date?) = instant.set(date?.dateToRealmInstant())
}
