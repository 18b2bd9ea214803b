/*
 * Acts as a function from a Realm write scope to a User, returning whatever the scope's user
 * extension gives for the stored id.
 */
package push

import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import realm.RealmWriteScope

class UserLookupMapper(private val userId: Int) : (RealmWriteScope) -> User {

    override fun invoke(realm: RealmWriteScope): User {
        return createUser(realm)
    }

    private fun createUser(realm: RealmWriteScope): User {
        return realm.user(userId)
    }
}
