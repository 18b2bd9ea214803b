/*
 * Events a sold screen can emit; ShowDiscountSheet wraps an OpenDiscountSheet and exposes three of
 * its fields through getters that are read again on each access.
 */
package com.valdadex.valdadex.screens.selling.sold

import app.core2.OpenDiscountSheet

internal interface SoldScreenEvent {
  data class ShowDiscountSheet(val source: OpenDiscountSheet) : SoldScreenEvent {
    val discountValue: Int
      get() = source.itemListingId
    val sourceTitle: String
      get() = source.purchaseOrderId
    val discountCount: Int
      get() = source.selectedDiscountSumSek
  }

  data class ShowHelp(val title: String, val url: String) : SoldScreenEvent

  /**
   * Carries no data, so one shared instance serves every emission.
   */
  data object ShowPicklistLink : SoldScreenEvent

  data object NotifyDiscountSuccessful : SoldScreenEvent
}
