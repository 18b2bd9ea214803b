package app.core2

/** The one-time code that the SMS Retriever read from the verification message. */
data class SmsReceiveSuccess(val code: String) : ViewAction
