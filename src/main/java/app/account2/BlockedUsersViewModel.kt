/*
 * Drives a screen for blocking and unblocking members, holding SecuritySettingsState in a
 * ReduxViewModel. On creation it calls repository.getProfile and collects repository.deleteAccount
 * into the state's blockedMembers list. blockUser and unblockUser each launch a coroutine that
 * calls the repository, then report the outcome through the one-shot EventChannels and log an
 * analytics event on success. Only blockUser toggles isBlockSheetLoading, which also keeps block
 * requests from overlapping.
 */
package app.account2

import androidx.lifecycle.viewModelScope
import app.data.AccountApi
import app.resources2.ResourceIds
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.blockedmembers.BlockedMember
import com.valdadex.valdadex.models.user.User
import app.events.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import push.UserSessionStore
import io.realm.kotlin.Realm as LocalDatabase

internal class BlockedUsersViewModel(
    private val valdadexAnalytics: UserSessionStore,
    private val repository: AccountApi,
    private val resourceProvider: TextResources,
    private val realm: LocalDatabase
) : ReduxViewModel<SecuritySettingsState>(
    initialState = SecuritySettingsState()
) {
    val dismissEvent = EventChannel<Unit>()
    /**
     * Each pair holds a localized title and the error text returned by the repository.
     */
    val blockErrorMessage = EventChannel<Pair<String, String>>()
    val unblockErrorMessage = EventChannel<Pair<String, String>>()
    val successMessage = EventChannel<String>()

    init {
        viewModelScope.launch {
            repository.getProfile()
        }

        viewModelScope.launch {
            repository.deleteAccount().collectAndSetState {
                copy(blockedMembers = it)
            }
        }
    }

    public override fun onCleared() {}

    private fun onBlockSucceeded() {
        successMessage.send(resourceProvider.getString(ResourceIds.blockUserSuccess))
        dismissEvent.send(Unit)
    }

    fun blockUser(alias: String) = viewModelScope.launch {
        // Drops a second call while a block request is still running, because the flag is set
        // before the suspending repository call.
        if (currentState.isBlockSheetLoading) {
            return@launch
        }

        setState {
            copy(isBlockSheetLoading = true)
        }

        val user = User.fromAlias(alias, realm)
        // When the alias resolves to no local user, 0 is sent as the id and is also the id logged
        // in analytics.
        val aliasId = user?.id ?: 0
        val errorString = repository.updatePassword(
            alias = alias,
            userId = aliasId
        )

        // An empty error string means the request succeeded
        if (errorString == "") {
            onBlockSucceeded()

            valdadexAnalytics.trackEvent(
                "block_user",
                "user_id" to "$aliasId"
            )
        } else {
            blockErrorMessage.send(
                Pair(
                    resourceProvider.getString(ResourceIds.blockUserErrorTitle),
                    errorString
                )
            )
        }

        // Runs after both success and failure, so the sheet accepts another attempt either way.
        setState {
            copy(isBlockSheetLoading = false)
        }
    }

    /**
     * Has no loading flag or guard, so each call sends its own request even if one is pending.
     */
    fun unblockUser(member: BlockedMember) = viewModelScope.launch {
        val errorString = repository.getNotificationSettings(
            userId = member.id
        )
        if (errorString == "") {
            successMessage.send(resourceProvider.getString(ResourceIds.unblockUserSuccess))
            valdadexAnalytics.trackEvent(
                "unblock_user",
                "user_id" to "${member.id}")
        } else {
            unblockErrorMessage.send(
                Pair(
                    resourceProvider.getString(ResourceIds.unblockUserErrorTitle),
                    errorString
                )
            )
        }
    }
}
