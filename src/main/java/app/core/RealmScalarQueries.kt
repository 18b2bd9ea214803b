package app.core

import io.realm.kotlin.query.RealmScalarQuery
import kotlinx.coroutines.flow.firstOrNull

/** The query's first emitted value, or null when the flow ends without one. */
suspend fun <T> RealmScalarQuery<T>.firstValueOrNull(): T? = asFlow().firstOrNull()
