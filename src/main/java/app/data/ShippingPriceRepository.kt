/*
 * Changes the shipping method of a sold item through the remote API and, when the server accepts
 * it, records the new method on the locally stored purchase. submitListingReport sends the
 * request, writes to Realm only on success, then builds a ChangeShippingPriceResponse whose title
 * and description depend on that outcome.
 */
package app.data

import app.core.ResultState
import app.core.runQueryOnIo as awaitFind
import app.network.ValdadexApi
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.resources2.R
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.item.ShippingMethod
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import push.DeveloperSettings

class ShippingPriceRepository(
    private val remoteDataSource: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject),
    ListingReportService {
    override suspend fun submitListingReport(
        purchaseId: String,
        provider: String,
        shippingName: String,
        price: Int,
        shippingCode: String,
    ): ChangeShippingPriceResponse {
        val result =
            callWithAuth {
                remoteDataSource
                    .setSoldItemShipping(
                        purchaseId,
                        provider,
                        price,
                        shippingCode,
                    )
            }
        // Only a SuccessState counts as accepted; every other result is treated as a failure.
        val changeIsSuccess = result is ResultState.SuccessState

        //Update in Realm
        val purchase = realm.query<PurchaseV2>("id == $0", purchaseId).first().awaitFind()
        if (changeIsSuccess) {
            realm.safeWrite {
                // The queried purchase is brought into this write transaction; if that gives null,
                // no shipping method is copied or assigned.
                val writePurchase = copyToRealmOrNull(purchase)
                val shippingMethod = ShippingMethod()
                // For example, provider "Local" and price 59 give identifier "Local_59" and stored
                // provider "local".
                shippingMethod.identifier = provider + "_" + price
                shippingMethod.provider = provider.lowercase()
                shippingMethod.name = shippingName
                shippingMethod.price = price

                writePurchase?.let {
                    it.selectedShipping = this.copyToRealm(shippingMethod, UpdatePolicy.ALL)
                }
            }
        }

        return ChangeShippingPriceResponse(
            // Show success/error
            success = changeIsSuccess,
            // Title
            DeveloperSettings.daysFromNow(
                when (changeIsSuccess) {
                    true -> R.ResourceIds2.change_shipping_success_title
                    false -> R.ResourceIds2.change_shipping_error_title
                },
            ),
            messageDescription = if (changeIsSuccess) null else (result as? ResultState.ErrorState)?.errorMessage,
        )
    }
}
