/*
 * A view model for a bottom sheet where a user rates the other party of a purchase and leaves a
 * short comment. At start it loads the purchase from Realm using the saved-state arguments and
 * picks the matching item and transaction rows. It then decides whether the feedback is for the
 * seller and puts a title into the state, or calls onStop if any piece is missing. UI events come
 * in through handleEvent and update the private flags, the shared feedbackForm and the state.
 * Submitting marks the feedback as left in Realm before the network call, reverts that mark on
 * failure, and reports success or error through eventChannel.
 */
package app.feedback4

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AppFonts
import app.core.DispatcherProvider
import app.core.QueryFlows
import app.core.RateManager
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.resources2.R
import app.text.TextResources
import app.text2.StyledText
import com.valdadex.valdadex.models.item.PurchaseTransaction
import com.valdadex.valdadex.models.item.PurchaseV2
import app.events.EventChannel
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.FeedbackRepository
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class PurchaseFeedbackViewModel @Inject constructor(
    private val feedbackManager: FeedbackRepository,
    private val inAppReviewUtil: RateManager,
    private val resourceProvider: TextResources,
    private val dispatcherProvider: DispatcherProvider,
    private val realm: Realm,
    accountManager: AccountManager,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<LeaveFeedbackState>(LeaveFeedbackState()) {

    /**
     * Set by selectRating. When true, confirming sends BlockedMemberAdapter instead of submitting,
     * and a successful send skips enabling the rate prompt.
     */
    private var isNegative = false

    private var feedbackSubmitted = false

    /**
     * Toggled by the Formatting event. Passed as the last argument of sendOrderFeedback and
     * chooses the success message.
     */
    private var isSellerFeedback = false

    private var purchase: PurchaseV2? = null

    private var transaction: PurchaseTransaction? = null

    /**
     * The counter shows this minus the raw comment length, so a 75-character comment shows 5 left;
     * longer comments give negative numbers.
     */
    private val maxCommentLength = 80

    private var commentText = ""

    val eventChannel = EventChannel()
    val feedbackForm = FeedbackRepository.FeedbackParams()
    val events get() = eventChannel
    val form get() = feedbackForm

    init {
        viewModelScope.launch {
            val purchaseId: String? = savedStateHandle.get<String>("arg_purchase_id")
            purchase = QueryFlows.runQueryOnIo(realm.query<PurchaseV2>("id == $0", purchaseId).first())

            // A missing argument becomes 0, so only a row whose item id is 0 would match.
            val itemId = savedStateHandle.get<Int>("arg_item_listing_id") ?: 0
            val item = purchase?.rows?.firstOrNull { row ->
                row.item?.id == itemId
            }?.item

            val transactionId = savedStateHandle.get<Int>("arg_transaction_id") ?: 0
            transaction =
                purchase?.rows?.firstOrNull { row -> row.transaction?.id == transactionId }?.transaction

            val seller = purchase?.seller
            val buyer = purchase?.buyer
            val currentUser = accountManager.currentUser

            // The item, seller, purchase and transaction are all required; without any one of them
            // the screen stops instead of showing an empty form.
            if (item != null && seller != null && purchase != null && transaction != null) {
                // With no signed-in user, the feedback is for the seller only when the purchase
                // has no buyer. Otherwise it is for the seller when the current user is the buyer.
                val feedbackForSeller = if (currentUser == null) {
                    buyer == null
                } else {
                    buyer != null && currentUser.id == buyer.id
                }
                val resourceId = if (feedbackForSeller) R.ResourceIds2.feedback_title_for_seller else R.ResourceIds2.feedback_title_for_buyer
                // A missing alias becomes an empty string, so the formatted title still builds.
                val name = (if (feedbackForSeller) seller.alias else buyer?.alias) ?: ""
                val title = StyledText(resourceProvider.getFormattedString(resourceId, name, item.title ?: ""))
                    .setTypefaceForSubstring(AppFonts.bold, name)
                    .setTypefaceForSubstring(AppFonts.bold, item.title)

                launchSetState(viewModelScope) {
                    copy(
                        isFeedbackForSeller = feedbackForSeller,
                        title = title,
                        feedbackCharactersLeft = resourceProvider.getFormattedString(R.ResourceIds2.feedback_characters_left, maxCommentLength),
                        isPurchasePaid = purchase?.state?.isPaid == true,
                        isPaidWithIntegratedPayment = purchase?.state?.isPaidWithIntegratedPayment == true
                    )
                }
            } else {
                // Reached when any of the four required values is null.
                onStop()
            }
        }
    }

    // The sheet's confirm button sends or asks to confirm the feedback.
    override fun onConfirm() = onContinueClicked()

    /**
     * The base class runs first. A negative rating only sends an event here; handleEvent's
     * CurrencyRate branch also calls submitFeedback.
     */
    override fun onContinueClicked() {
        super.onContinueClicked()
        if (isNegative) {
            eventChannel.send(BlockedMemberAdapter)
        } else {
            submitFeedback()
        }
    }

    fun handleEvent(event: LoadedSearchState) {
        when (event) {
            is FormField -> onCommentChanged(event.text)
            is Formatting -> isSellerFeedback = event.isChecked
            is Reflection -> showResolveUnpaid(event.position)
            is AlertOptionChanged -> updateAlertState(event.position)
            is LoginStatus -> selectRating(true)
            is NegativeRatingClicked -> selectRating(false)
            is CurrencyRate -> submitFeedback()
        }
    }

    /**
     * The flags and the form are updated before the events are sent, so anything reacting to the
     * events sees the new rating. It also clears any banner and enables the button.
     */
    private fun selectRating(isPositive: Boolean) {
        feedbackSubmitted = true
        isNegative = !isPositive
        feedbackForm.setPositive(isPositive)
        eventChannel.send(RatingSelected)
        eventChannel.send(if (isPositive) PositiveRatingSelected else NegativeRatingSelected)

        launchSetState(viewModelScope) {
            copy(
                isPositiveButtonEnabled = true,
                bannerType = BannerTypeDefaults
            )
        }
    }

    /**
     * The stored comment is trimmed, but the counter uses the untrimmed length.
     */
    private fun onCommentChanged(comment: String) {
        commentText = comment.trim()
        feedbackForm.comment = comment.trim()

        launchSetState(viewModelScope) {
            copy(
                feedbackCharactersLeft = resourceProvider.getFormattedString(R.ResourceIds2.feedback_characters_left, maxCommentLength - comment.length)
            )
        }
    }

    /**
     * Position 0 shows a banner carrying the purchase's resolveUnpaid link, or an empty string
     * when there is none. Any other position restores the default banner. Both cases hide the
     * report option.
     */
    private fun showResolveUnpaid(isFeedbackEnabled: Int) {
        launchSetState(viewModelScope) {
            val bannerType = if (isFeedbackEnabled == 0) {
                ResolveUnpaidBanner(purchase?.valdadexLinks?.resolveUnpaid ?: "")
            } else {
                BannerTypeDefaults
            }

            copy(bannerType = bannerType, showReport = false)
        }
    }

    /**
     * The report option appears only for position 0 when the current state says the purchase is
     * paid.
     */
    private fun updateAlertState(isFeedbackEnabled: Int) {
        launchSetState(viewModelScope) {
            copy(
                bannerType = if (isFeedbackEnabled == 0) AlertBanner else BannerTypeDefaults,
                showReport = isFeedbackEnabled == 0 && isPurchasePaid
            )
        }
    }

    /**
     * Without a transaction id, the function returns without sending events or touching state.
     */
    private fun submitFeedback() = viewModelScope.launch {
        val transactionId = transaction?.id ?: return@launch
        eventChannel.send(ListingState)
        setState { copy(isPositiveButtonEnabled = false) }

        // Feedback is marked as left before the request so local data reflects the send right
        // away.
        updateFeedbackLeft(true)
        val feedbackResponse = withContext(dispatcherProvider.io) {
            // The feedback target is read from the state set during init.
            feedbackManager.sendOrderFeedback(state.isFeedbackForSeller, feedbackForm, transactionId, isSellerFeedback)
        }
        // The button is re-enabled whether the request succeeded or failed.
        setState { copy(isPositiveButtonEnabled = true) }

        if (feedbackResponse.isSuccess) {
            // We only want to show the rate prompt if the user left a positive review.
            if (!isNegative) {
                inAppReviewUtil.setRatePromptEnabled(true)
            }

            val messageStringId = if (isSellerFeedback) R.ResourceIds2.feedback_sent_seller else R.ResourceIds2.feedback_sent
            eventChannel.send(FeedbackSent(resourceProvider.getString(messageStringId)))
            onStop()
        } else {
            // Undoes the optimistic mark made before the request.
            updateFeedbackLeft(false)

            val message: String = resourceProvider.getString(R.ResourceIds2.feedback_send_failed)
            // The exception message becomes the second argument, or an empty string if there is
            // none.
            eventChannel.send(ShowError(message, feedbackResponse.exceptionOrNull()?.message.orEmpty()))
        }
    }

    /**
     * Works through objects copied into the write transaction. A null transaction, purchase or
     * state is skipped, because copyToRealmOrNull returns null for it.
     */
    private suspend fun updateFeedbackLeft(isFeedbackLeft: Boolean) {
        realm.safeWrite {
            // The stored transaction is updated through the copy returned inside the write; the
            // field keeps its original object, which stays valid after the write.
            copyToRealmOrNull(transaction)?.apply {
                copyToRealmOrNull(state)?.apply {
                    this.isFeedbackLeft = isFeedbackLeft
                }
            }

            copyToRealmOrNull(purchase)?.apply {
                // Rows with no transaction or state are dropped before the check. A purchase with
                // no remaining rows counts as all left, and null rows make the result null.
                val allFeedbackLeft = rows?.asSequence()?.mapNotNull { copyToRealmOrNull(it) }
                    ?.mapNotNull { copyToRealmOrNull(it.transaction) }?.mapNotNull { copyToRealmOrNull(it.state) }
                    ?.all { it.isFeedbackLeft }

                // The purchase counts as done only when every row has feedback; a revert always clears it.
                if (allFeedbackLeft == true || !isFeedbackLeft) {
                    // With two rows where only one has feedback, a true pass leaves the purchase
                    // flag alone, while a false pass clears it.
                    copyToRealmOrNull(state)?.feedbackLeft = isFeedbackLeft
                }
            }

        }
    }

}
