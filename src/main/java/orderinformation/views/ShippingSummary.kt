package orderinformation.views

/** The status label of an order: its text and its background and content colours, as resource ids. */
data class ShippingSummary(
    val textResId: Int,
    val backgroundColorResId: Int,
    val contentColorResId: Int,
)
