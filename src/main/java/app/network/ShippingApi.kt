package app.network

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Query

/** The shipping options (weights, products and providers) call, on the ValdadexApi path. */
interface ShippingApi {

    @GET("/sell/shipping-options-v3")
    fun getShippingWeights(
        @Query("categoryId") categoryId: Int?,
        @Query("toCountryCode") toCountryCode: String?,
        @Query("fromCountryCode") fromCountryCode: String?,
        @Query("campaignCode") campaignCode: String?,
        @Query("itemId") itemListingId: String?
    ): ApiCall<JsonObject>
}
