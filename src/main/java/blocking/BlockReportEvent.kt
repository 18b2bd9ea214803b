/*
 * Outcomes the view model sends for the sheet to turn into caller callbacks.
 */
package blocking

sealed interface BlockReportEvent {

    object BlockAction : BlockReportEvent

    object UnblockAction : BlockReportEvent

    object ReportedEvent : BlockReportEvent
}
