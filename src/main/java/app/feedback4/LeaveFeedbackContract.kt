package app.feedback4

/** What the leave-feedback sheet reports to [PurchaseFeedbackViewModel]. */
sealed interface LoadedSearchState

/** The comment text changed. */
data class FormField(val text: String) : LoadedSearchState

/** The report switch changed. */
data class ReportToggled(val isChecked: Boolean) : LoadedSearchState

/** A payment rating was picked (0-based). */
data class PaymentRatingSelected(val position: Int) : LoadedSearchState

/** A shipping-time rating was picked (0-based). */
data class ShippingTimeSelected(val position: Int) : LoadedSearchState

data object PositiveClicked : LoadedSearchState

data object NegativeClicked : LoadedSearchState

/** The negative review was confirmed: send it. */
data object ConfirmLeave : LoadedSearchState

typealias Formatting = ReportToggled
typealias Reflection = PaymentRatingSelected
typealias AlertOptionChanged = ShippingTimeSelected
typealias LoginStatus = PositiveClicked
typealias NegativeRatingClicked = NegativeClicked
typealias CurrencyRate = ConfirmLeave

/** What [PurchaseFeedbackViewModel] tells the leave-feedback sheet. */
sealed interface LeaveFeedbackAction

/** An error to show in the sheet. */
sealed interface ErrorEvent : LeaveFeedbackAction

/** The feedback was sent; [msg] is shown on the activity. */
data class SuccessMessage(val msg: String) : LeaveFeedbackAction

data object ShowPositivePanel : LeaveFeedbackAction

data object ShowNegativePanel : LeaveFeedbackAction

/** A negative rating asks for confirmation before it is sent. */
data object ShowNegativeReviewSheet : LeaveFeedbackAction

/** A rating was picked: the criteria selections start over. */
data object ResetSelections : LeaveFeedbackAction

/** Sending started. */
data object HideKeyboard : LeaveFeedbackAction

typealias FeedbackSent = SuccessMessage
typealias BlockedMemberAdapter = ShowNegativeReviewSheet
typealias RatingSelected = ResetSelections
typealias PositiveRatingSelected = ShowPositivePanel
typealias NegativeRatingSelected = ShowNegativePanel
typealias ListingState = HideKeyboard
