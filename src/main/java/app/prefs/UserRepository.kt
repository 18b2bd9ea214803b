/*
 * Exposes the current user, and users by id, from Realm as Flows: as single objects, as the full
 * list of isMe matches, or as a boolean that tells whether the current user exists.
 */
package app.prefs

import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.core.asObjectFlow
import app.core.observeFlow

class UserRepository(private val realm: Realm) {

    /**
     * first() picks one isMe match, and no sort fixes which one it is when several exist.
     * observeMeUsers shows all of them.
     */
    fun observeMe(): Flow<User?> =
        realm.query(
            clazz = User::class,
            query = "isMe == $0",
            true,
        ).first().asObjectFlow()

    fun observeMeUsers(): Flow<List<User>> =
        realm.query(
            clazz = User::class,
            query = "isMe == $0",
            true,
        ).observeFlow()

    fun observeUserById(userId: Int): Flow<User?> =
        realm.query(
            clazz = User::class,
            query = "userId == $0",
            userId,
        ).first().asObjectFlow()

    // Emits whether the current user exists, only when that changes.
    fun observeMeDistinct(): Flow<Boolean> =
        realm.query(
            clazz = User::class,
            query = "isMe == $0",
            true,
        ).first().asFlow()
            .map { it.obj != null }
            .distinctUntilChanged()
}
