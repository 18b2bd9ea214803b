/*
 * One item listed in shipping QR data; only id is non-nullable.
 */
package shipping.qrcode

data class ShippingQrCodeItemListing(
    val id: Int,
    val title: String?,
    val objectNumber: String?,
    val imageUrl: String?
)
