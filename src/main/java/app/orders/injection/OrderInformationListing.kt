/*
 * One listing in an order, with price and end date as preformatted strings.
 */
package app.orders.injection

data class OrderInformationListing(
    val title: String,
    val image: String,
    val id: Int,
    val endDateString: String,
    val price: String
)
