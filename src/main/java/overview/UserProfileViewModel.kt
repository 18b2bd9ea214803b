/*
 * Drives a member profile screen. The constructor seeds state from saved-state keys, init starts
 * the profile load and a refresh subscription, and each repository emission rewrites state with
 * display text and click callbacks. User input enters through onEvent, which routes each intent to
 * a private handler that either changes state through dispatch or updateState or sends a one-off
 * action on effects. Follow and unfollow show the new following state before the network call and
 * restore it on failure, while isFollowLoading stops overlapping requests. The isLoading flag set
 * by observeProfile is cleared only when launchFollowJob, called with isLoading true, finishes its
 * fetch.
 */
package overview

import app.core.TimeFormatter
import app.core2.ProfileFlowKind
import app.core2.ProviderBase
import app.data.HttpClient
import app.data.UserDataSource
import app.datecache.DateFormatCache
import app.events.EventChannel
import app.resources2.ResourceIds2
import app.text.TextResources
import actionsheet.ActionBase
import actionsheet.UserAction
import base.ReduxViewModel
import push.AccountManager
import push.BlockedMemberCache
import push.FavouriteSellerService
import push.UserSessionStore
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.user.User
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Missing keys fall back to -1 for the search hash, true for saved order and 0 for the tab. The
 * user id is -1 only when the KEY_USER bundle is absent: a bundle without "user_id" gives 0
 * through Bundle.getInt.
 */
class UserProfileViewModel(
    private val userRepository: UserDataSource,
    private val valdadexAnalytics: UserSessionStore,
    private val accountManager: AccountManager,
    private val favouriteSellerManager: FavouriteSellerService,
    private val legacyRepository: HttpClient,
    private val resourceProvider: TextResources,
    profileEvents: MutableSharedFlow<ProviderBase>,
    savedStateHandle: SavedStateHandle
) : ReduxViewModel<OverviewState>(
    OverviewState(
        searchInputHash = savedStateHandle.get<Int?>("KEY_SEARCH_HASH_CODE") ?: -1,
        useSavedListingOrder = savedStateHandle.get<Boolean?>("KEY_USE_SAVED_SORT_ORDER") ?: true,
        defaultTab = savedStateHandle.get<Int?>("KEY_DEFAULT_TAB") ?: 0,
        userId =  savedStateHandle.get<Bundle?>("KEY_USER")?.getInt("user_id") ?: -1,
    )
) {

    /**
     * Carries one-shot actions for the screen, kept apart from the state so they are not replayed
     * as state.
     */
    val effects = EventChannel<ProfileAction>()

    /**
     * Built once with the device locale at construction and reused by buildSubtitle for the
     * member-since date.
     */
    private val dateFormatter = DateFormatCache.getInstance("MMMM yyyy", Locale.getDefault())

    /**
     * Returns null when both town and member-since are missing, which callers turn into an empty
     * subtitle. With a town and a date the result is the town, " | ", then the formatted string.
     * With only a date there is no separator.
     */
    private fun buildSubtitle(user: User): String? {
        if (user.addressTown == null && user.memberSince == null) return null

        return buildString {
            if (user.addressTown != null) {
                append(user.addressTown)
            }
            if (user.memberSince != null) {
                if (user.addressTown != null) append(" | ")
                append(
                    resourceProvider.getFormattedString(
                        ResourceIds2.Cj,
                        dateFormatter.formatOrEmpty(user.memberSince)
                    )
                )
            }
        }
    }

    /**
     * The load starts before the refresh subscription, and refresh events are ignored until a
     * repository emission has set isMyProfile.
     */
    init {
        loadProfile(state.userId)
        profileEvents
            .onEach { event ->
                when (event) {
                    // A refresh passes isLoading false, so the fetch leaves the loading flag
                    // untouched. Other event kinds fall through the when and do nothing.
                    ProfileFlowKind.Refresh -> {
                        if (!state.isMyProfile) return@onEach
                        launchFollowJob(state.userId, isLoading = false)
                    }
                }
            }.launchIn(viewModelScope)

        // source_screen comes from saved state and is null when the key is absent.
        valdadexAnalytics.trackEvent("view_profile", "source_screen" to savedStateHandle.get<String>("source_screen"))
    }

    /**
     * A negative id means no user was passed, so only an effect is sent. A blocked id also skips
     * observeProfile, so no state is loaded for it.
     */
    private fun loadProfile(userId: Int) {
        if (userId < 0) {
            effects.send(ProfileAction.ShowLoadingEffect)
        } else {
            when {
                BlockedMemberCache.isBlocked(userId) -> {
                    effects.send(ProfileAction.ShowMessageEffect)
                }

                else -> {
                    observeProfile(userId, true)
                }
            }
        }
    }

    /**
     * Sends the current id and alias, read at call time. It is reached from the Block and Unblock
     * menu actions.
     */
    private fun emitUserInfoEffect() {
        effects.send(ProfileAction.ShareEffect(state.userId, state.alias))
    }

    private fun observeProfile(userId: Int, initialLoad: Boolean) {

        // Returns without subscribing while a load is flagged, so a second collector is not
        // started for the same screen.
        if (state.isLoading) return

        // Set only on the initial load and cleared when the launchFollowJob started below
        // completes.
        if (initialLoad) setRefreshingState(true)

        viewModelScope.launch {
            // The repository emits lists; only the first user of each non-empty list is used
            userRepository.observeSoldListings(userId)
                .mapNotNull { it.firstOrNull() }
                .collect { user ->

                    val deliveryText = if (user.isCombinedShippingEnabled) {
                        // Only day counts of 1, 3 and 7 produce text: the same first string plus a
                        // second string chosen per count. Any other count, or shipping disabled,
                        // gives an empty string.
                        when {
                            user.combinedShippingDays == 1 -> {
                                "${resourceProvider.getString(ResourceIds2.G2)} ${resourceProvider.getString(ResourceIds2.L2)}"
                            }

                            user.combinedShippingDays == 3 -> {
                                "${resourceProvider.getString(ResourceIds2.G2)} ${resourceProvider.getString(ResourceIds2.M2)}"
                            }

                            user.combinedShippingDays == 7 -> {
                                "${resourceProvider.getString(ResourceIds2.G2)} ${resourceProvider.getString(ResourceIds2.N2)}"
                            }

                            else -> {
                                ""
                            }
                        }
                    } else {
                        ""
                    }

                    // A totalRating of 12 gives the number formatted by
                    // TimeFormatter.formatNumber, a space, then the lowercased resource text. Zero
                    // or a negative value gives an empty string. The result is stored in
                    // activeListingsCount.
                    val formattedReviews = if (user.totalRating > 0) {
                        TimeFormatter.formatNumber(user.totalRating) + " " +
                                resourceProvider.getString(ResourceIds2.yg).lowercase()
                    } else {
                        ""
                    }

                    // Each emission replaces these fields. The click callbacks capture this
                    // userId, and isRemoved is true only when accountState is 0.
                    updateState {
                        copy(
                            userId =  userId,
                            description = user.text,
                            isCompany = user.isCompany,
                            hasShopInfo = user.hasShopInfo,
                            isShop = user.isShop,
                            isFollowing =  user.isFavourite,
                            isMyProfile = user.isMe,
                            alias = user.alias.orEmpty(),
                            isRemoved = user.accountState == 0,
                            rating = user.rating,
                            imageUrl = user.heroImage.orEmpty(),
                            onShowItemsClick = {
                                effects.send(ProfileAction.OpenChatEffect)
                            },
                            isBlocked = user.isBlocked,
                            subtitle = buildSubtitle(user).orEmpty(),
                            onFollowClick = { followUser(userId) },
                            onUnfollowClick = { unfollowUser(userId) },
                            onReportClick = {
                                effects.send(ProfileAction.OpenMessagesEffect)
                            },
                            combinedShippingText = deliveryText,
                            activeListingsCount = formattedReviews
                        )
                    }
                }
        }
        // Runs right after the collector is launched, not after the first emission, so the fetch
        // and the flow proceed concurrently.
        launchFollowJob(userId, true)
    }

    /**
     * Actions that are not a UserAction are ignored. Report starts fetchReport, Block and Unblock
     * emit the share effect, and any other UserAction does nothing.
     */
    private fun handleMenuAction(action: ActionBase) {
        if (action is UserAction) when {

            action == UserAction.Report -> {
                fetchReport()
            }

            (action == UserAction.Block) || (action == UserAction.Unblock) -> {
                emitUserInfoEffect()
            }
        }
    }

    /**
     * Code 9 is the one followUser and unfollowUser send when logged out: it retries the toggle
     * based on the current isFollowing and is skipped for a negative id. Code 17 matches
     * emitAccountStatus and resends the report effect without checking login again.
     */
    private fun handleErrorCode(action: Int) {
        when (action) {
            9 -> {
                if (state.userId >= 0) {
                    if (state.isFollowing) {
                        unfollowUser(state.userId)
                    } else {
                        followUser(state.userId)
                    }
                }
            }

            17 -> {
                effects.send(ProfileAction.ShowReportEffect(state.isBlocked))
            }

        }
    }

    /**
     * Only sets isErrorCleared to true; nothing here sets it back to false.
     */
    private fun clearError() {
        dispatch(viewModelScope) {
            copy(isErrorCleared = true)
        }
    }

    /**
     * The login check runs inside a coroutine. A logged-in user gets the report effect with the
     * current blocked flag, otherwise an error effect with code 17 that handleErrorCode later
     * recognises.
     */
    private fun emitAccountStatus() {
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                effects.send(ProfileAction.ShowReportEffect(state.isBlocked))
            } else {
                effects.send(ProfileAction.ShowErrorEffect(code = 17))
            }
        }
    }

    /**
     * The id is read when the coroutine starts, and the GET runs on the IO dispatcher. Success and
     * failure each map to their own effect.
     */
    private fun fetchReport() {
        viewModelScope.launch {
            val userId = state.userId
            val result = withContext(Dispatchers.IO) {
                legacyRepository.get("profile/$userId/report")
            }
            if (result.isSuccess()) {
                effects.send(ProfileAction.FollowSuccessEffect)
            } else {
                effects.send(ProfileAction.FollowFailureEffect)
            }
        }
    }

    /**
     * Accepts values from 0 to 1 inclusive. NaN is rejected first because every comparison with
     * NaN is false and would slip past the range checks. For example, 1.2 is ignored, and 0.5 is
     * stored unless it already equals offsetPercentage.
     */
    private fun setRatingValue(value: Float) {
        if (value.isNaN()) return
        if (value < 0f) return
        if (value > 1f) return
        if (value == state.offsetPercentage) return
        dispatch(viewModelScope) { copy(offsetPercentage = value) }
    }

    /**
     * Only the initial-load path passes isLoading true and clears the flag. A failed fetch sends
     * ShowLoadingEffect whether or not isLoading is set.
     */
    private fun launchFollowJob(userId: Int, isLoading: Boolean): Job {
        return viewModelScope.launch {
           val result = accountManager.fetchProfile(userId)
            val isSuccess = result.success
            if (isLoading) {
                setRefreshingState(false)
            }
            if (!isSuccess) {
                effects.send(ProfileAction.ShowLoadingEffect)
            }
        }
    }

    /**
     * Writes the repository before the state. Because it runs as its own job, callers continue
     * without waiting for either write.
     */
    private fun toggleFollowJob(userId: Int, isFollowing: Boolean): Job {
        return viewModelScope.launch {
            userRepository.setListingVisibility(userId, isFollowing)
            updateState { copy(isFollowing = isFollowing) }
        }
    }

    /**
     * The parameter shadows the view model's state property, so copy receives the Boolean.
     */
    private fun setLoadingState(state: Boolean) {
        dispatch(viewModelScope) { copy(isFollowLoading = state) }
    }

    private fun setRefreshingState(state: Boolean) {
        dispatch(viewModelScope) { copy(isLoading = state) }
    }

    /**
     * Logged out sends error code 9. Logged in, the call returns early if a toggle is in flight,
     * marks following in the repository and state, then calls the service on IO. On failure it
     * reverts through toggleFollowJob; on success it logs follow_user with a bundle.
     */
    private fun followUser(userId: Int) {
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                if (state.isFollowLoading) return@launch
                setLoadingState(true)
                userRepository.setListingVisibility(userId, true)
                updateState { copy(isFollowing = true) }
                val result = withContext(Dispatchers.IO) {
                    favouriteSellerManager.addFavouriteSellerById(userId)
                }
                setLoadingState(false)
                if (result.isSuccess()) {
                    valdadexAnalytics.logEvent(
                        "follow_user",
                        bundleOf("user_id" to userId.toString())
                    )
                } else {
                    toggleFollowJob(userId, isFollowing = false)
                }
            } else {
                effects.send(ProfileAction.ShowErrorEffect(code = 9))
            }
        }
    }

    /**
     * Mirrors followUser, but the early unfollowed state comes from a separate toggleFollowJob, so
     * the service call can start before that update lands. A failure restores following through
     * another job.
     */
    private fun unfollowUser(userId: Int) {
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                if (state.isFollowLoading) return@launch
                setLoadingState(true)
                toggleFollowJob(userId, isFollowing = false)
                val result = withContext(Dispatchers.IO) {
                    favouriteSellerManager.removeFavouriteSeller(userId)
                }
                setLoadingState(false)
                if (result.isSuccess()) {
                    valdadexAnalytics.trackEvent("unfollow_user", "user_id" to userId.toString())
                } else {
                    toggleFollowJob(userId, isFollowing = true)
                }
            } else {
                effects.send(ProfileAction.ShowErrorEffect(code = 9))
            }
        }
    }

    /**
     * Intents not matched below are ignored.
     */
    fun onEvent(intent: ProfileIntent) {

        when {

            intent is ProfileIntent.ShareIntent -> {
                effects.send(ProfileAction.ShareProfileEffect)
            }

            intent is ProfileIntent.ShareClickIntent -> {
                // Sends the navigate effect with the current id, then logs a share with a fixed
                // method value.
                effects.send(ProfileAction.NavigateEffect(userId = state.userId))
                valdadexAnalytics.trackEvent(
                    "share",
                    "method" to "N/A",
                    "content_type" to "user",
                    "item_id" to state.userId.toString()
                )
            }

            intent is ProfileIntent.MenuIntent -> {
                emitAccountStatus()
            }

            intent is ProfileIntent.ProfileLoadIntent -> {
                // Stores the intent's code as the default tab.
                dispatch(viewModelScope) { copy(defaultTab = intent.code) }
            }

            intent is ProfileIntent.ErrorIntent -> {
                handleErrorCode(action = intent.code)
            }

            intent is ProfileIntent.ActionIntent -> {
                handleMenuAction(action = intent.action)
            }

            intent is ProfileIntent.RatingIntent -> {
                setRatingValue(value = intent.rating)
            }

            intent is ProfileIntent.ClearIntent -> {
                clearError()
            }

        }
    }
}
