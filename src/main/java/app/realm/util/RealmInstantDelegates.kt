package app.realm.util

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty0

/**
 * Used as `by nonNullInstant(::field)`. The delegate reads and writes that property on each
 * access.
 */
fun nonNullInstant(realmInstant: KMutableProperty0<RealmInstant>) = NonNullInstantDelegate(realmInstant)

fun nullableInstant(realmInstant: KMutableProperty0<RealmInstant?>) = NullableInstantDelegate(realmInstant)
