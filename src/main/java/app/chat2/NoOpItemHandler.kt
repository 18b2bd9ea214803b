/*
 * A function object that ignores every message action it receives.
 */
package app.chat2

import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageSheetAction

object NoOpItemHandler : (MessageSheetAction) -> Unit {
    override fun invoke(item: MessageSheetAction) {

    }
}
