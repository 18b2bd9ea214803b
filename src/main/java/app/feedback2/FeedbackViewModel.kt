/*
 * Drives a feedback sheet where the user picks a smile or frown face, types a comment and
 * confirms, after which the feedback is sent through the repository. A feature key and an optional
 * listing id are read from the saved state at creation and choose the question shown. The comment
 * lives in a private field rather than in the screen state, while the face choice and button
 * enablement live in the state. One-off UI reactions are posted on the events channel.
 */
package app.feedback2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.RateManager
import app.device.ScreenMetrics.DeviceInfo
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.FeedbackRepository
import ui.bottomsheet.ScreenPresenter

class FeedbackViewModel(
    private val inAppReviewUtil: RateManager,
    private val accountManager: AccountManager,
    private val feedbackManager: FeedbackRepository,
    private val deviceInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<FeedbackState>(FeedbackState()) {
    /**
     * Carries one-off signals such as dialogs, toasts and support requests that are not part of
     * the redrawn state.
     */
    val events = EventChannel()

    /**
     * Both the default and the saved-state fallback use this key, so a missing argument selects
     * the general question.
     */
    private var feature = "android-native-general-"
    /**
     * A value of 0 or below means no listing is attached, and no item id is sent.
     */
    private var itemListingId = 0
    /**
     * Only CommentChangedEvent updates this, and submission reads it directly.
     */
    private var comment = ""

    init {
        feature = savedStateHandle.get<String>("arg_feature_feedback_key") ?: "android-native-general-"
        itemListingId = savedStateHandle.get<Int>("arg_item_listing_id") ?: 0

        // Unknown feature keys fall to the else branch, giving an empty question, which is then
        // sent unchanged with the feedback.
        launchSetState(viewModelScope) {
            copy(
                question = when (feature) {
                    "android-native-general-" -> resourceProvider.getString(R.string.feedback_question_general)
                    "image-search" -> resourceProvider.getString(R.string.feedback_question_image_search)
                    "vad-tycker-du-om-funktionen-prisforslag" ->
                        resourceProvider.getString(R.string.feedback_question_price_suggestion)

                    "vad-tycker-dom-om-att-vi-fyller-i-annonsen-automatiskt" ->
                        resourceProvider.getString(R.string.feedback_question_autocomplete)
                    "vad-tycker-du-om-funktionen-sparade-sokningar" ->
                        resourceProvider.getString(R.string.feedback_question_save_search)
                    "messaging" -> resourceProvider.getString(R.string.feedback_question_messaging)

                    "hur-fungerar-det-att-salja-pa-valdadex" ->
                        resourceProvider.getString(R.string.feedback_question_sell)
                    "hur-fungerar-det-att-skapa-en-annons" ->
                        resourceProvider.getString(R.string.feedback_question_create)

                    "hur-tycker-du-att-det-fungerar-att-handla-pa-valdadex" ->
                        resourceProvider.getString(R.string.feedback_question_buy)
                    else -> ""
                },
            )
        }
    }

    override fun onConfirm() {
        // Feedback is sent from the sheet's confirm button, using the comment and face selection
        // gathered so far.
        submitFeedback()
    }

    /**
     * Either face enables the positive button, so the user can confirm only after choosing a face;
     * the stored frown flag later decides whether the feedback counts as positive.
     */
    private fun setLoading(frown: Boolean) {
        events.post(ShowCommentEvent)
        launchSetState(viewModelScope) {
            copy(
                isPositiveButtonEnabled = true,
                isSadFaceSelected = frown,
            )
        }
    }

    private fun submitFeedback() = viewModelScope.launch {
        state.let {
            // This is positive only when the stored sad-face flag equals false.
            val isPositive = it.isSadFaceSelected == false
            val isLoggedIn = accountManager.isLoggedIn
            val customDimensions = HashMap<String, String>().apply {
                put("Logged In", if (isLoggedIn) "true" else "false")

                put(
                    "Alias",
                    if (isLoggedIn) accountManager.getCurrentUser()?.alias.toString() else "Unknown",
                )
                put("Device Id", deviceInfo.androidId)
                put("Type", if (isPositive) "Positive" else "Negative")
                put("Comment Length", comment.length.toString())
            }

            // The item id is added only for positive ids: 0 gives an empty map, while 42 gives a
            // map with "Item ID" set to "42".
            val optionalParameters = mutableMapOf<String, String>().apply {
                (if (itemListingId > 0) itemListingId else null)?.let { put("Item ID", it.toString()) }
            }

            events.post(OpenHelpCenterEvent)
            // The button stays disabled while the request runs, which blocks a second submit. It
            // is re-enabled afterwards whatever the result.
            setState { copy(isPositiveButtonEnabled = false) }

            // The question is read from the state at send time, on the io dispatcher, together
            // with the current comment.
            val result = withContext(dispatcherProvider.io) {
                feedbackManager.sendAppFeedback(
                    feature,
                    state.question,
                    comment,
                    isPositive,
                    true,
                    customAttributes = optionalParameters,
                )
            }
            setState { copy(isPositiveButtonEnabled = true) }

            if (result.isSuccess) {
                // Only successful positive feedback enables the rate prompt.
                if (isPositive) {
                    inAppReviewUtil.setRatePromptEnabled(true)
                }
                events.post(
                    ShowDialogEvent(
                        resourceProvider.getString(
                            R.string.feedback_success,
                        ),
                    ),
                )
                // Only success reaches onStop; a failure just shows the toast.
                onStop()
            } else {
                events.post(
                    ShowToastEvent(
                        resourceProvider.getString(
                            R.string.feedback_error,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Each event type maps to one action: a comment change replaces the stored text, a smile or
     * frown records the face, and a support request is forwarded as ContactSupportEvent.
     */
    fun onEvent(event: FeedbackEvent) {
        when (event) {
            is CommentChangedEvent -> this@FeedbackViewModel.comment = event.comment
            SmileSelectedEvent -> setLoading(false)
            FrownSelectedEvent -> setLoading(true)
            SupportRequestedEvent -> {
                events.post(ContactSupportEvent)
            }
        }
    }
}
