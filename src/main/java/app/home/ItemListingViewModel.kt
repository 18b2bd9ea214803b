/*
 * Holds the seller card state for one item listing and turns user actions into one-shot events.
 * The init block starts the collectors: one derives isLoggedIn from the draft listings, one reads
 * the messaging toggle, and one watches either the draft (preview mode) or the stored or relayed
 * listing. Both listing paths end in applyListingInfo, which copies seller and listing fields into
 * state through setState. onEvent reads that shared state when it is called, so how an event is
 * handled depends on which flows have already emitted.
 */
package app.home

import io.realm.kotlin.Realm as j_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.LocaleHelper
import app.core.TimeFormatter
import app.core.persistentListOf
import app.data.ItemListingRepository
import app.data.UserListingsRepository
import app.events.EventChannel
import app.listing3.ListingDraftRepository
import app.packaging.CharityRepository
import app.realm.util.safeWriteOne
import app.resources2.ResourceIds2
import app.text.TextResources
import base.ReduxViewModel
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromDraftListing
import com.valdadex.valdadex.models.user.User
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.FavouriteSellerService
import push.FeatureToggleService
import push.UserSessionStore

/**
 * The initial state reads isPreview and itemId from the saved state handle, falling back to false
 * and -1 when a key is absent.
 */
class ItemListingViewModel(
    private val valdadexAnalytics: UserSessionStore,
    private val draftRepository: ListingDraftRepository,
    private val charityRepository: CharityRepository,
    private val userRepository: UserListingsRepository,
    private val itemListingRepository: ItemListingRepository,
    private val dispatchers: DispatcherProvider,
    private val resourceProvider: TextResources,
    private val configuration: FeatureToggleService,
    private val accountManager: AccountManager,
    private val favouriteSellerManager: FavouriteSellerService,
    private val realm: j_2,
    private val itemListingRelay: ItemListingRelay,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<SellerCardState>(
    SellerCardState(
        isPreview = savedStateHandle["key-is-preview"] ?: false,
        itemId = savedStateHandle["key-item-listing-id"] ?: -1,
    )
) {

    /**
     * Each channel carries the payload its consumer needs: item or seller ids, a seller id with
     * its alias, a login action, or resolved message text.
     */
    val ratingEvent = EventChannel<Int>()
    val snackbarEvent = EventChannel<LoginAction>()
    val sellerEvent = EventChannel<Pair<Int, String?>>()
    val profileEvent = EventChannel<Int>()
    val reportEvent = EventChannel<Int>()
    val messageEvent = EventChannel<String>()

    init {
        observeUserLists()
        checkMessagingFeature()
        // isPreview is fixed by the saved state, so only one source is observed; without it,
        // observeItemListing uses state.itemId, which can be -1.
        if (state.isPreview) observeDraft()
        else observeItemListing()
    }

    /**
     * Only the three listing actions map to an action code; any other event returns before
     * posting. For example, PublishEvent posts action 9 with state.itemId as the identifier.
     */
    private fun postSnackbar(event: ListingEvent) {
        val type =
            when (event) {
                SaveDraftEvent -> 8
                PublishEvent -> 9
                ContinueEvent -> 17
                else -> return
            }
        snackbarEvent.setValue(
            LoginAction(
                action = type,
                identifier = state.itemId,
            )
        )
    }

    /**
     * Null draft emissions are skipped. With an empty promo code there is no charity lookup, and a
     * code with no matching charity also yields false.
     */
    private fun observeDraft() = viewModelScope.launch(dispatchers.io) {
        draftRepository.observeListing().collect { draft ->
            draft ?: return@collect
            // Only a non-empty promo code is looked up as a charity
            val isForceFreeShipping =
                draft.draftContent
                    ?.promoCode
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { code ->
                        charityRepository.getCharity(code)
                            ?.isForceFreeShipping == true
                    }
                    ?: false
            // If the write returns null, or the listing has no seller, return@collect skips only
            // this emission and keeps collecting.
            realm.safeWriteOne {
                itemListingFromDraftListing(
                    draft,
                    isForceFreeShipping,
                    accountManager = accountManager,
                )
            }?.let { listing ->
                val seller = listing.seller ?: return@collect
                applyListingInfo(listing, seller)
            }
        }
    }

    /**
     * isLoggedIn becomes true whenever the latest draft listings list has at least one element,
     * and false when it is empty.
     */
    private fun observeUserLists(): Job = viewModelScope.launch(dispatchers.io) {
        userRepository
            .observeDraftListings()
            .collectAndSetState { currentListings ->
                copy(isLoggedIn = currentListings.firstOrNull() != null)
            }
    }

    /**
     * Runs on the default dispatcher and writes the toggle result into state once.
     */
    private fun checkMessagingFeature() = viewModelScope.launch(dispatchers.default) {
        val isEnabled = configuration.fetchToggle(FeatureToggleService.FeatureToggle.MessagingUI)
        setState { copy(isMessagingEnabled = isEnabled) }
    }

    private fun emitRatingEvent() = ratingEvent.setValue(state.itemId)

    private fun emitSellerEvent() = sellerEvent.setValue(Pair(state.sellerId, state.alias))

    private fun emitProfileEvent() = profileEvent.setValue(state.sellerId)

    private fun emitReportEvent() = reportEvent.setValue(state.sellerId)

    /**
     * Builds a country-only Locale from the seller's code and shows the country name in the app's
     * current locale.
     */
    private suspend fun applyListingInfo(listing: ItemListing, user: User) {
        val isoCode = user.addressCountryCode.orEmpty()
        val locale = Locale("", isoCode)
        val ratingsCountText = TimeFormatter.getFormattedRatingCount(user.totalRating)
        // Title-cases only the first character, so "new york" becomes "New york".
        val town =
            user.addressTown
                .orEmpty()
                .replaceFirstChar { it.titlecase(LocaleHelper.currentLocale) }
        setState {
            copy(
                sellerId = user.id,
                itemId = listing.id,
                alias = user.alias.orEmpty(),
                heroImageUrl = user.heroImage.orEmpty(),
                ratingScore = user.rating,
                ratingsCountText = ratingsCountText,
                ratingsCount = user.totalRating,
                country = locale.getDisplayCountry(LocaleHelper.currentLocale),
                town = town,
                isFollowing = user.isFavourite,
                isCompany = user.isCompany,
                isMe = user.isMe,
                hasListingEnded = listing.isStateEnded,
                showVerifiedBadge = user.isVerified,
            )
        }
    }

    private fun emitMessage(message: String) = messageEvent.setValue(message)

    /**
     * Zero marks events with no alert text (ReportEvent, FollowEvent), and nothing is emitted for
     * them.
     */
    private fun showAlertMessage(event: ListingEvent) {
        val messageId =
            when (event) {
                SaveDraftEvent -> ResourceIds2.TEXT_SAVE_DRAFT_ALERT
                PublishEvent -> ResourceIds2.TEXT_PUBLISH_ALERT
                ContinueEvent -> ResourceIds2.TEXT_CONTINUE_ALERT
                else -> 0
            }
        if (messageId != 0) {
            val message = resourceProvider.getString(messageId)
            emitMessage(message)
        }
    }

    /**
     * PublishEvent has no toast text, so in that case no message is emitted.
     */
    private fun showToastMessage(event: ListingEvent) {
        val messageId =
            when (event) {
                ContinueEvent -> ResourceIds2.TEXT_CONTINUE_TOAST
                SaveDraftEvent -> ResourceIds2.TEXT_SAVE_DRAFT_TOAST
                else -> 0
            }
        if (messageId != 0) {
            val message = resourceProvider.getString(messageId)
            emitMessage(message)
        }
    }

    /**
     * The when expression has no else branch, so these five branches must cover every
     * ListingEvent.
     */
    private fun showErrorMessage(event: ListingEvent) {
        val messageId =
            when (event) {
                SaveDraftEvent -> ResourceIds2.TEXT_SAVE_DRAFT_ERROR
                PublishEvent -> ResourceIds2.TEXT_PUBLISH_ERROR
                ContinueEvent -> ResourceIds2.TEXT_CONTINUE_ERROR
                ReportEvent -> ResourceIds2.TEXT_REPORT_ERROR
                FollowEvent -> ResourceIds2.TEXT_FOLLOW_ERROR
            }
        val message = resourceProvider.getString(messageId)
        emitMessage(message)
    }

    /**
     * The seller id and following flag are captured before the IO call, so the analytics event and
     * the visibility flag use the values from when the toggle began.
     */
    private fun toggleFollow() =
        viewModelScope.launch {
            val previewSellerId = state.sellerId
            val isFollowing = state.isFollowing
            val body =
                withContext(Dispatchers.IO) {
                    // The flag picks the call: true removes the seller from favourites, false adds
                    // them.
                    if (isFollowing) favouriteSellerManager.removeFavouriteSeller(state.sellerId)
                    else favouriteSellerManager.addFavouriteSellerById(state.sellerId)
                }
            // A failed call changes nothing, and isFollowing is not updated here. For example,
            // with isFollowing true, a success sets isHidden false and tracks "unfollow_user".
            if (body.isSuccess) {
                userRepository.setListingVisibility(
                    sellerId = state.sellerId,
                    isHidden = !isFollowing,
                )
                valdadexAnalytics.trackEvent(
                    if (isFollowing) "unfollow_user" else "follow_user",
                    "user_id" to previewSellerId.toString(),
                )
            }
        }

    /**
     * Each call launches a new collector. The repository is given a list of key paths covering id,
     * stateString and the seller's fields.
     */
    fun observeItemListing(itemId: Int = state.itemId) {
        viewModelScope.launch(dispatchers.io) {
            val initialState = itemId
            itemListingRepository
                .getOriginalOrRestartedItemListing(
                    id = initialState,
                    keyPaths = persistentListOf("id", "stateString", "seller.*"),
                )
                .onStart { emit(null) }
                // Prefer the stored listing, fall back to the relayed one
                .combine(itemListingRelay.stateFlow.filter { it?.id == itemId }.onStart { emit(null) }) { a, b -> a ?: b }
                .filterNotNull()
                .collect { listing -> listing.seller?.let { seller -> applyListingInfo(listing, seller) } }
        }
    }

    fun onEvent(event: ListingEvent) {
        // In preview mode every event only shows its error text.
        if (state.isPreview) return showErrorMessage(event)
        if ((event == SaveDraftEvent) || (event == ContinueEvent)) {
            // Only save and continue check hasListingEnded; publish skips that check.
            if (state.hasListingEnded) return showToastMessage(event)
            if (!state.isLoggedIn) return postSnackbar(event)
            if (state.isMe) return showAlertMessage(event)
        } else if (event == PublishEvent) {
            if (!state.isLoggedIn) return postSnackbar(event)
            if (state.isMe) return showAlertMessage(event)
        }
        // Reached only when no check above returned. FollowEvent and ReportEvent always arrive
        // here outside preview, and for example a logged-in non-owner PublishEvent calls
        // toggleFollow.
        when (event) {
            FollowEvent -> emitProfileEvent()
            ReportEvent -> emitReportEvent()
            SaveDraftEvent -> emitRatingEvent()
            ContinueEvent -> emitSellerEvent()
            PublishEvent -> toggleFollow()
        }
    }

    companion object
}
