package app.orders.injection

/**
 * The combined-shipping lines of a multi-item order: a title, a description and an alert, each
 * empty when absent.
 */
data class OrderInformationCombinedShipping(
    val title: String,
    val description: String,
    val alertText: String,
)
