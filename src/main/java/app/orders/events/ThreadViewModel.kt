/*
 * Backs the action sheet of a chat thread: the initial state is read from saved-state arguments,
 * and init starts observeRecipient, which streams the recipient's alias and follow and block flags
 * into that state. UI clicks go through onEvent, which either triggers closeEvent, emits a
 * one-shot ThreadEffect through the events shared flow, or launches the follow or archive toggle.
 * Both toggles read the current state once at the start, call a service, and report the outcome by
 * assigning a DropdownData to an inherited field.
 */
package app.orders.events

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.UserListingsRepository
import app.messaging.MessageScreenActions
import app.resources2.ResourceIds2
import app.text.TextResources
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import push.FavouriteSellerService
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData
import app.core.ResultState

/**
 * ViewModel driving the "More actions" sheet of a chat thread.
 * It exposes [sharedEvents] as a one-shot flow of [ThreadEffect]s for the screen to handle.
 */
@HiltViewModel
class ThreadViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val threadsController: MessageScreenActions,
    private val valdadexAnalytics: UserSessionStore,
    private val userRepository: UserListingsRepository,
    private val resourceProvider: TextResources,
    private val favouriteSellerManager: FavouriteSellerService,
) : ScreenPresenter<ChatMoreActionState>(
    initialState = ChatMoreActionState(
        threadId = savedStateHandle.get<String>("arg_thread_id").orEmpty(),
        recipientUser = RecipientUser(
            userId = savedStateHandle["arg_recipient_user_id"] ?: -1
        ),
        isThreadArchived = savedStateHandle["arg_is_thread_archived"] ?: false,
        purchaseOrderId = savedStateHandle.get<String>("arg_purchase_order_id").orEmpty(),
    )
) {

    /**
     * No replay or buffer is configured, so emit suspends until every current collector has taken
     * the effect, and an effect emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<ThreadEffect>()

    private fun observeRecipient() = viewModelScope.launch {
        // A missing recipient argument falls back to -1, so the negative check stops observation
        // and leaves the alias empty and both flags false.
        val recipientUserId = state.recipientUser.userId.takeIf { it >= 0 } ?: return@launch
        // Keeps the recipient's alias, follow and block status in the state in sync with the first user emitted
        collectAndSetState(
            userRepository.observeSoldListings(recipientUserId).mapNotNull { it }
        ) { user: User ->
            copy(
                recipientUser = recipientUser.copy(
                    alias = user.alias.orEmpty(),
                    isFollowing = user.isFavourite,
                    isUserBlocked = user.isBlocked
                )
            )
        }
    }

    val sharedEvents: SharedFlow<ThreadEffect> = events.asSharedFlow()

    /**
     * Property initializers and init blocks run in declaration order, so events and sharedEvents
     * already exist when observation starts.
     */
    init {
        observeRecipient()
    }

    /**
     * Dispatches the events coming from the UI to the matching action.
     */
    fun onEvent(event: ThreadUiEvent) {
        when (event) {
            ThreadUiEvent.CloseClick.INSTANCE -> closeEvent.trigger()
            // The navigation clicks emit an effect and close in the same call, and emitAction only
            // launches the emit, so the close trigger can run before the effect reaches
            // collectors.
            ThreadUiEvent.OpenOrderInformationClick.INSTANCE -> {
                emitAction(ThreadEffect.ShowOrderInformation.INSTANCE)
                closeEvent.trigger()
            }

            ThreadUiEvent.OpenRecipientProfileClick.INSTANCE -> {
                emitAction(ThreadEffect.ShowRecipientProfile.INSTANCE)
                closeEvent.trigger()
            }

            ThreadUiEvent.FollowRecipientClick.INSTANCE -> toggleFollow()
            ThreadUiEvent.ArchiveThreadClick.INSTANCE -> toggleArchive()
        }
    }

    /**
     * Emits the provided [ThreadEffect] to the collectors of [sharedEvents].
     */
    private fun emitAction(action: ThreadEffect) = viewModelScope.launch {
        // Callers get the launched Job back but never wait on it.
        events.emit(action)
    }

    /**
     * Follows or unfollows the recipient through [favouriteSellerManager], mirrors the change
     * in [userRepository], tracks it and shows a message describing the outcome.
     */
    private fun toggleFollow() = viewModelScope.launch {
        // The state is captured once, so the whole toggle works from the value seen at click time.
        // With isFollowing false the seller is added, and on success the visibility is set to
        // true, "follow_user" is tracked and the userFollowed text is shown.
        val recipientUser = state.recipientUser
        val oldState = recipientUser.isFollowing
        val updateResource = withContext(Dispatchers.IO) {
            if (oldState) {
                favouriteSellerManager.removeFavouriteSeller(recipientUser.userId)
            } else {
                favouriteSellerManager.addFavouriteSellerById(recipientUser.userId)
            }
        }

        // A result that is not a ResultState fails the safe cast, so it is handled the same way as
        // a failed call.
        if ((updateResource as? ResultState<*>)?.isSuccess == true) {
            withContext(Dispatchers.Main) {
                userRepository.setListingVisibility(recipientUser.userId, !oldState)
            }
            valdadexAnalytics.trackEvent(
                if (oldState) "unfollow_user" else "follow_user",
                "user_id" to "${recipientUser.userId}"
            )
            // The alias is still empty if the recipient flow has not emitted yet.
            val message = if (oldState) {
                resourceProvider.getFormattedString(
                    ResourceIds2.userUnfollowed,
                    recipientUser.alias
                )
            } else {
                resourceProvider.getFormattedString(
                    ResourceIds2.userFollowed,
                    recipientUser.alias
                )
            }
            eventsFour.value = DropdownData(message = message)
        } else {
            eventsThree.value = DropdownData(message = resourceProvider.getString(ResourceIds2.genericError))
        }
        // This runs after either branch, so the sheet closes whether the call succeeded or failed.
        closeEvent.trigger()
    }

    /**
     * Toggles the chat thread archived state through [MessageScreenActions.markRead] and,
     * depending on the outcome, either shows a confirmation and emits the thread update
     * or shows an error message and closes the sheet.
     */
    private fun toggleArchive() = viewModelScope.launch {
        // With the archived flag true, a successful markRead shows threadUnarchived and emits
        // UpdateThread(false). With the flag false, it shows threadArchived and emits
        // UpdateThread(true).
        val moreActionIsArchived = state.isArchived
        val threadId = state.threadId
        if (threadsController.markRead(moreActionIsArchived, threadId)) {
            eventsTwo.value = DropdownData(
                message = resourceProvider.getString(
                    if (moreActionIsArchived) ResourceIds2.threadUnarchived else ResourceIds2.threadArchived
                )
            )
            // The emitted value is always the negation of the flag captured before the call.
            if (moreActionIsArchived) {
                emitAction(ThreadEffect.UpdateThread(false))
            } else {
                emitAction(ThreadEffect.UpdateThread(true))
            }
        } else {
            eventsThree.value = DropdownData(
                message = resourceProvider.getString(ResourceIds2.genericError)
            )
            // Only the failure branch triggers closeEvent in this method.
            closeEvent.trigger()
        }
    }
}
