/*
 * Retrofit interface for one item listing: loading it, editing it, translating its description,
 * pricing a payment, the offer and counter-offer steps, and marking it unavailable. Every call
 * except getPaymentCalculation suspends and returns a Response the caller checks. Listing ids are
 * Int, while the edit call's item id and the offer ids are Strings.
 */
package app.network

import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.listing.description.DescriptionTranslationResponseData
import com.valdadex.valdadex.data.entities.valdadex.listing.offer.OfferResponse
import com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation.PaymentCalculationData
import com.valdadex.valdadex.data.entities.valdadex.messaging.PurchaseOfferCounterBody
import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The item listing calls of ItemListingRepositoryImpl, on the ValdadexApi paths. */
interface ListingRemoteApi {

    /**
     * Callers that leave out the last argument send 1, so getItemListing(42, 0) requests
     * /items/42?automaticTranslationPreferred=0&supportsNotSpecifiedShipping=1; the listing comes
     * back as a raw JsonObject.
     */
    @GET("/items/{itemListingId}")
    suspend fun getItemListing(
        @Path("itemListingId") itemListingId: Int,
        @Query("automaticTranslationPreferred") autoTranslate: Int,
        @Query("supportsNotSpecifiedShipping") supportsNotSpecifiedShipping: Int = 1
    ): Response<JsonObject>

    /**
     * Here the id is a String and the path is under /sell/active, unlike the other listing calls.
     */
    @POST("/sell/active/{itemId}/edit")
    suspend fun editItemListing(@Path("itemId") itemId: String, @Body body: EditItemListingBody): Response<ValdadexBaseResponse<String>>

    /**
     * Both language codes go in the query string, and the translated text comes back in
     * DescriptionTranslationResponseData.
     */
    @GET("/items/{itemListingId}/description")
    suspend fun getDescriptionTranslation(
        @Path("itemListingId") itemListingId: Int,
        @Query("toLanguageCode") toLanguageCode: String,
        @Query("fromLanguageCode") fromLanguageCode: String
    ): Response<ValdadexBaseResponse<DescriptionTranslationResponseData>>

    /**
     * This call does not suspend: it returns an ApiCall, so the caller decides whether to execute
     * or enqueue it, and can clone it to retry.
     */
    @GET("/items/{itemListingId}/payment-calculation")
    fun getPaymentCalculation(
        @Path("itemListingId") itemListingId: Int,
        @Query("itemPrice") itemPrice: Int
    ): ApiCall<ValdadexBaseResponse<PaymentCalculationData>>

    /**
     * Form-encoded, so an amount of 500 goes in the body as amount=500 rather than as JSON.
     */
    @FormUrlEncoded
    @POST("/items/{itemListingId}/offer")
    suspend fun makeOffer(@Path("itemListingId") itemListingId: Int, @Field("amount") amount: Int): Response<ValdadexBaseResponse<OfferResponse>>

    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/accept")
    suspend fun acceptOffer(@Path("itemListingId") itemListingId: Int, @Path("purchaseOfferId") purchaseOfferId: String): Response<ValdadexBaseResponse<String>>

    /**
     * The counter proposal is the only JSON body among the offer calls; accept and decline send
     * none.
     */
    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/counter")
    suspend fun counterOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("purchaseOfferId") purchaseOfferId: String,
        @Body offerCounterRequest: PurchaseOfferCounterBody
    ): Response<ValdadexBaseResponse<OfferResponse>>

    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/decline")
    suspend fun declineOffer(@Path("itemListingId") itemListingId: Int, @Path("purchaseOfferId") purchaseOfferId: String): Response<ValdadexBaseResponse<String>>

    /**
     * Counter-offers have their own path segment and id, separate from the purchase offer ids
     * above.
     */
    @POST("/items/{itemListingId}/counteroffer/{counterOfferId}/accept")
    suspend fun acceptCounterOffer(@Path("itemListingId") itemListingId: Int, @Path("counterOfferId") counterOfferId: String): Response<ValdadexBaseResponse<String>>

    @POST("/items/{itemListingId}/counteroffer/{counterOfferId}/decline")
    suspend fun declineCounterOffer(@Path("itemListingId") itemListingId: Int, @Path("counterOfferId") counterOfferId: String): Response<ValdadexBaseResponse<String>>

    /**
     * itemListingId fills the path and itemId travels as a form field, so both must be given.
     */
    @FormUrlEncoded
    @POST("/items/{itemListingId}/mark-as-unavailable")
    suspend fun markAsUnavailable(@Path("itemListingId") itemListingId: Int, @Field("itemId") itemId: Int): Response<ValdadexBaseResponse<String>>
}
