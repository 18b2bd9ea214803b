package utils

import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/** Suspends until the query matches an object, then returns it. */
suspend fun <T : BaseRealmObject> RealmSingleQuery<T>.awaitObject(): T =
    asFlow().mapNotNull { it.obj }.first()
