/*
 * Declares one suspending call whose result is a ChangeShippingPriceResponse.
 */
package app.data

interface ListingReportService {
    suspend fun submitListingReport(purchaseId: String, provider: String, shippingName: String, price: Int, shippingCode: String): ChangeShippingPriceResponse
}
