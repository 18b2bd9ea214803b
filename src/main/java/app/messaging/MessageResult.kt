package app.messaging

/**
 * A Failure message may be null, so callers need their own fallback text.
 */
sealed class MessageResult {

    /**
     * The message was sent successfully.
     */
    data class Success(val messageId: String) : MessageResult()

    /**
     * Something went wrong.
     */
    data class Failure(val errorMessage: String?) : MessageResult()
}
