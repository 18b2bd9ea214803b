/*
 * Wraps a purchase-side or sale-side action in one sealed type so a single list can hold both
 * kinds. Each shows its button by default.
 */
package com.valdadex.valdadex.screens.orderinformation

import actionsheet.PurchaseAction
import actionsheet.PurchaseAction2 as SaleAction

sealed interface OrderActionItem {
    data class PurchasedAction(val action: PurchaseAction, val showButton: Boolean = true) : OrderActionItem
    data class SoldAction(val action: SaleAction, val showButton: Boolean = true) : OrderActionItem
}
