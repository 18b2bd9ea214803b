package app.realm.util

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject

/** [query] narrowed by [builder] when [condition] holds, else [query] unchanged. */
fun <T : TypedRealmObject> queryIf(query: RealmQuery<T>, condition: Boolean, builder: RealmQuery<T>.() -> RealmQuery<T>): RealmQuery<T> =
    if (condition) query.builder() else query
