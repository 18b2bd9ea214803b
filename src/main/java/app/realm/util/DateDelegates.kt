/*
 * Each function wraps a RealmInstant property reference in the delegate that matches its
 * nullability: NullableInstantDelegate for RealmInstant?, NonNullInstantDelegate for RealmInstant.
 */
package app.realm.util

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty0

/*
 * Other names under which the models expose a stored RealmInstant property as a Date.
 */

fun nullableDateDelegate(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

/**
 * Both dateDelegate overloads erase to one JVM signature, since they differ only in the property's
 * type argument; this name keeps them apart.
 */
@JvmName("nullableDateDelegateOf")
fun dateDelegate(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

fun dateDelegate(realmInstant: KMutableProperty0<RealmInstant>) = NonNullInstantDelegate(realmInstant)

fun instantDelegate(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

fun realmNullableInstant(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)

fun KMutableProperty0<RealmInstant?>.valueV2() = NullableInstantDelegate(this)

typealias RealmInstantToDate = NullableInstantDelegate
