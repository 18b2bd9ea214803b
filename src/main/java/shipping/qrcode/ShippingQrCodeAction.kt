package shipping.qrcode

/** What the QR code sheet asks of [ShipmentsViewModel]. */
sealed class ShippingQrCodeAction {
    object Init : ShippingQrCodeAction()
    /** The shown shipment (pager page) changed to [index]. */
    data class CollectionPointSelected(val index: Int) : ShippingQrCodeAction()
    data class OpenMap(val index: Int) : ShippingQrCodeAction()
    data class OpenItem(val item: Int) : ShippingQrCodeAction()
    data class OpenBuyer(val buyer: String) : ShippingQrCodeAction()
}
