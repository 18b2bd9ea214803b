/*
 * Immutable value holding shipping details, QR code and page URLs, and item listings; every field
 * except items is nullable.
 */
package shipping.qrcode

data class ShippingQrCodeData(
    val shippingName: String?,
    val shippingProvider: String?,
    val buyerName: String?,
    val itemsTitle: String?,
    val items: List<ShippingQrCodeItemListing>,
    val qrCodeUrl: String?,
    val url: String?,
    val shippingCode: String?,
    val information: String?
)
