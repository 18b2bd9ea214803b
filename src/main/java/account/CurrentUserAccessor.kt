/*
 * Singleton selector that reads the current user, possibly null, from an AccountViewState.
 */
package account

import com.valdadex.valdadex.models.user.User

internal class CurrentUserAccessor private constructor() {
    fun get(state: AccountViewState): User? =
        state.currentUser
    
    companion object {
        val instance: CurrentUserAccessor = CurrentUserAccessor()
    }
}
