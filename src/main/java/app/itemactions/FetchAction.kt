package app.itemactions

import actionsheet.ActionBase

/** Events a buy/sell list screen sends to its view model ([BuySellViewModel.onEvent]). */
interface FetchAction

/** Asks for the next page; [increment] is the screen's page count. */
data class FetchPage(val increment: Int) : FetchAction

/** An action picked for the item selected before (see [ShowMore]). */
data class ActionSelected(val action: ActionBase) : FetchAction
