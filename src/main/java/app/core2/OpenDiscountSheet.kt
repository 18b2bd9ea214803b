/*
 * SheetEvent that needs a purchase order id; both Ints default to -1 when omitted.
 */
package app.core2

data class OpenDiscountSheet(val purchaseOrderId: String, val itemListingId: Int = -1, val selectedDiscountSumSek: Int = -1) : SheetEvent()
