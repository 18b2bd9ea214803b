package app.core

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Iterates a snapshot copy of the query's results, as forEachItem does. */
inline fun <T : TypedRealmObject> RealmQuery<T>.forEachResult(block: (T) -> Unit) = forEachItem(block)

/** The matched object, null while there is none; emits again when a change touches [keyPaths]. */
fun <T : TypedRealmObject> RealmSingleQuery<T>.observeWithKeyPaths(keyPaths: List<String>): Flow<T?> =
    asFlow(keyPaths).map { it.obj }
