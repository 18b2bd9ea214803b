/*
 * User intents the block/report sheet sends to its view model, one object per click.
 */
package blocking

sealed interface BlockReportAction {

    object BlockAction : BlockReportAction

    object UnblockClickAction : BlockReportAction

    object ReportClickAction : BlockReportAction

    object CloseAction : BlockReportAction
}
