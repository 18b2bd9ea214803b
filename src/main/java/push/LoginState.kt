/*
 * Turns Realm query results for the current user into a flow of login and logout transitions, with
 * each collector tracking its own logged-in state.
 */
package push

import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.UpdatedResults as ListChange
import io.realm.kotlin.notifications.ResultsChange as ListChangeSet
import io.realm.kotlin.notifications.InitialResults as ListHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only transitions. The first snapshot sets a baseline without emitting, so collectors never
 * receive the initial state. Each collector of the returned flow keeps its own wasLoggedIn.
 */
fun Realm.loginStateFlow(): Flow<LoginStatus> {
    // Matches users whose isMe is true; the login state is simply whether this result is
    // non-empty.
    val userFlow = query(User::class, "isMe == $0", true).asFlow()

    return object : Flow<LoginStatus> {
        override suspend fun collect(collector: FlowCollector<LoginStatus>) {
            var wasLoggedIn = false
            userFlow.collect(object : FlowCollector<ListChangeSet<User>> {
                override suspend fun emit(change: ListChangeSet<User>) {
                    var status: LoginStatus? = null
                    if (change is ListHolder) {
                        // A user who is already present at the initial snapshot is never reported
                        // as logged in, only later as logged out.
                        wasLoggedIn = change.list.size > 0
                    } else if (change is ListChange) {
                        // Updates emit only on a real change: non-empty to empty gives LOGGED_OUT,
                        // empty to non-empty gives LOGGED_IN, and updates that keep the same
                        // emptiness emit nothing.
                        if (wasLoggedIn && change.list.size < 1) {
                            status = LoginStatus.LOGGED_OUT
                            wasLoggedIn = false
                        } else if (!wasLoggedIn && change.list.size > 0) {
                            status = LoginStatus.LOGGED_IN
                            wasLoggedIn = true
                        }
                    }

                    if (status != null)
                        collector.emit(status)
                }
            })
        }
    }
}
