package feedback.dialog

/** What SaveTemplateBottomSheet sends ListingDraftViewModel: a name typed, save, or close ([CloseClick]). */
interface FeedbackEvent

/** The template's name field changed. */
data class OnTemplateNameChanged(val draftName: String) : FeedbackEvent

/** The save button was tapped. */
data object SaveTemplate : FeedbackEvent

/** Saving the template failed; [message] is shown in the sheet. */
data class ImageStateEvent(val message: String) : SuccessEvent
