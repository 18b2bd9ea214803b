package app.messaging

/**
 * Success carries no data; Failure always holds a non-null message.
 */
sealed class ReportResult {

    /**
     * The report was sent successfully.
     */
    data object Success : ReportResult()

    /**
     * Something went wrong.
     */
    data class Failure(val errorMessage: String) : ReportResult()
}
