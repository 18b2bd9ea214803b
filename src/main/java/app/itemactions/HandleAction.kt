/*
 * Pairs an item, of any type or null, with the action-sheet action to handle on it.
 */
package app.itemactions

import actionsheet.ActionBase

data class HandleAction(val item: Any?, val action: ActionBase): FetchAction
