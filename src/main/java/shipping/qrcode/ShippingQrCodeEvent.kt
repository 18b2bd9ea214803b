package shipping.qrcode

import android.net.Uri

/** One-off navigation the QR code sheet carries out for [ShipmentsViewModel]. */
sealed class ShippingQrCodeEvent {
    data class ShowItem(val item: Int) : ShippingQrCodeEvent()
    data class OpenMapUri(val uri: Uri) : ShippingQrCodeEvent()
    data class ShowBuyer(val userUrl: String) : ShippingQrCodeEvent()
}
