/*
 * Turns a JSON array of user records into User objects inside a write. It keeps only entries whose
 * alias passes the filter and drops entries that the user builder returns null for.
 */
package app.search2

import io.realm.kotlin.MutableRealm as h_2
import Ml.o
import api.GsonArrayWrapper
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.user
import kotlin.jvm.functions.Function1

internal class UsersFromJsonFunction(
    private val array: GsonArrayWrapper,
    private val repository: SearchRepository,
) : Function1<h_2, List<User>> {
    override fun invoke(writeScope: h_2): List<User> {
        return array
            .objects()
            .filter { searchResult ->

                val name = searchResult.getStringOrDefault("alias", "")

                // A missing alias defaults to empty and is skipped; a non-empty alias is kept only
                // when o.T returns false for it with the "_deregistered" argument.
                name.isNotEmpty()
                        && !o.T(
                    name, "_deregistered", false, 2, null,
                )
            }
            .mapNotNull { searchResult ->
                user(
                    writeScope, searchResult, repository.getAccountManager()
                )
            }
    }
}
