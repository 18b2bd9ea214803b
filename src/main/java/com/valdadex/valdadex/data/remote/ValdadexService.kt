/*
 * Declares the Retrofit endpoints for config, account settings, profiles, listings, selling,
 * causes and live events. Each method maps one HTTP verb and path, and its parameters fill path
 * segments, query strings, form fields or a JSON body. The suspend methods return a Response, so
 * an HTTP error arrives as a non-successful Response rather than an exception, and callers must
 * check isSuccessful and the envelope themselves. getCategories alone returns a Call, which does
 * nothing until the caller runs it. The interface holds no state of its own.
 */
package com.valdadex.valdadex.data.remote

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.account.AccountAliasBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.AutoFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.account.CombinedShippingBody
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationsBody
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspirationResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesResponse
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.data.entities.valdadex.live.LiveReminderEntity
import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData
import com.valdadex.valdadex.data.entities.valdadex.me.PaymentConfiguration
import com.valdadex.valdadex.data.entities.valdadex.restrictions.CategoryRestrictions
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.models.user.SystemMessage
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyResponseData
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionResponse
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's REST API, built in ValdadexModule against CoreManager.developerUrl or the default host.
 * Every body is the { code, message, data, totalCount } envelope, except the raw JsonObject calls,
 * which the callers read through ServiceManager.getData / getDataArray.
 */
interface ValdadexService {

    // Config and content
    @GET("/config")
    suspend fun getConfig(): Response<ValdadexBaseResponse<Config>>

    /**
     * The envelope's data is a list of Header entries, read as a whole in one call.
     */
    @GET("/content/headers")
    suspend fun getHeaders(): Response<ValdadexBaseResponse<List<Header>>>

    /**
     * Typed as a raw JsonObject, so Gson applies no model here and the caller picks the fields out
     * itself.
     */
    @GET("/content/valdadex-shop")
    suspend fun getEvbeNo(): Response<JsonObject>

    /**
     * The start page model comes wrapped in the envelope's data.
     */
    @GET("/start-page")
    suspend fun getStartPage(): Response<ValdadexBaseResponse<StartPage>>

    /**
     * Nothing is sent until the caller runs execute(), which blocks and must stay off the main
     * thread, or enqueue(). A Call runs only once, so a retry needs clone().
     */
    @GET("/categories")
    fun getCategories(): Call<JsonObject>

    // Current user
    @GET("/users/me/account")
    suspend fun getUserSettings(): Response<ValdadexBaseResponse<AccountDetailsData>>

    /**
     * The account PUTs that take a body object send it as JSON. Each returns a String in the
     * envelope's data.
     */
    @PUT("/users/me/account/email-notifications")
    suspend fun putEmailNotifications(@Body body: EmailNotificationsBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/details")
    suspend fun putAccountDetails(@Body body: AccountDetailsBody): Response<ValdadexBaseResponse<String>>

    @FormUrlEncoded
    @PUT("/users/me/account/presentation")
    suspend fun putAccountPresentation(@Field("text") text: String): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/alias")
    suspend fun putAccountAlias(@Body body: AccountAliasBody): Response<ValdadexBaseResponse<String>>

    /**
     * Also form encoded, with the value in a field named message.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/winner-email")
    suspend fun putWinnerEmail(@Field("message") message: String): Response<ValdadexBaseResponse<String>>

    /**
     * JSON body, like the other account PUTs.
     */
    @PUT("/users/me/account/auto-feedback")
    suspend fun putAutoFeedback(@Body body: AutoFeedbackBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/combined-shipping")
    suspend fun putCombinedShipping(@Body body: CombinedShippingBody): Response<ValdadexBaseResponse<String>>

    /**
     * Posts with no body at all; the user comes only from the request headers.
     */
    @POST("/users/me/expire-all-tokens")
    suspend fun postExpireAllTokens(): Response<ValdadexBaseResponse<String>>

    /**
     * Also bodiless; the reply carries only the envelope with a String in data.
     */
    @POST("/users/me/notifications/test")
    suspend fun sendTestNotification(): Response<ValdadexBaseResponse<String>>

    /**
     * The payment configuration comes in the envelope's data.
     */
    @GET("/users/me/payment-configuration")
    suspend fun getUserPaymentConfiguration(): Response<ValdadexBaseResponse<PaymentConfiguration>>

    /**
     * Returns the list of system messages; hiding one goes through postHideSystemMessage with its
     * type.
     */
    @GET("/users/me/system-messages")
    suspend fun getSystemMessages(): Response<ValdadexBaseResponse<List<SystemMessage>>>

    @POST("/users/me/system-messages/{type}/hide")
    suspend fun postHideSystemMessage(@Path("type") systemMessageType: String): Response<ValdadexBaseResponse<String>>

    /** A full URL (ConfigManager.Links.GEO_LOCATION) replaces the base URL; no envelope. */
    @GET
    suspend fun getGeoLocation(@Url url: String): Response<GeoLocationData>

    // Profiles and blocked members
    @GET("/profile/{userId}")
    suspend fun getUserProfile(@Path("userId") userId: Int): Response<JsonObject>

    /**
     * Lists the members already blocked, each as a BlockedMember.
     */
    @GET("/users/me/blocked-members")
    suspend fun getBlockedMembers(): Response<ValdadexBaseResponse<List<BlockedMember>>>

    /**
     * Blocking picks the member by alias in the query string, while unblocking uses the numeric
     * user id in the path. Both return the affected BlockedMember.
     */
    @PUT("/profile/block")
    suspend fun putBlockMember(@Query("alias") alias: String): Response<ValdadexBaseResponse<BlockedMember>>

    /**
     * The Int id is written into the path segment.
     */
    @DELETE("/profile/{userId}/block")
    suspend fun deleteBlockMember(@Path("userId") memberId: Int): Response<ValdadexBaseResponse<BlockedMember>>

    // Item listings
    @FormUrlEncoded
    @POST("/items/{itemListingId}/report")
    suspend fun postReportListing(
        @Path("itemListingId") itemListingId: Int,
        @FieldMap params: Map<String, String>
    ): Response<ValdadexBaseResponse<String>>

    /**
     * A GET on the same path that postReportListing posts to; it returns the ReportReason choices.
     */
    @GET("/items/{itemListingId}/report")
    suspend fun getReportReasons(@Path("itemListingId") itemListingId: Int): Response<ValdadexBaseResponse<List<ReportReason>>>

    /**
     * BuyRequestData is serialized as the JSON body. The listing id goes in the path.
     */
    @POST("/items/{itemListingId}/buy")
    suspend fun postBuyListing(
        @Path("itemListingId") itemListingId: Int,
        @Body data: BuyRequestData
    ): Response<ValdadexBaseResponse<BuyResponseData>>

    // Selling
    @GET("/sell/drafts")
    suspend fun getDrafts(
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("useAttributes") useAttributes: Boolean
    ): Response<ValdadexBaseResponse<JsonArray>>

    /**
     * Paging by offset: skip 20 with take 20 asks for the second page of twenty. Data is a raw
     * JsonArray that the caller parses.
     */
    @GET("/sell/templates")
    suspend fun getTemplates(@Query("skip") skip: Int, @Query("take") take: Int): Response<ValdadexBaseResponse<JsonArray>>

    /**
     * The category id is sent as a String query value.
     */
    @GET("/sell/category-restrictions")
    suspend fun getCategoryRestrictions(@Query("categoryId") categoryId: String): Response<ValdadexBaseResponse<CategoryRestrictions>>

    /**
     * Same path as getTagsContentSuggestions, but queried by barcode. The list's elements are
     * nullable, so callers must handle null entries.
     */
    @GET("/sell/drafts/content-suggestions")
    suspend fun getBarcodeContentSuggestions(@Query("barcode") barcode: String): Response<ValdadexBaseResponse<List<ContentSuggestionsResponse?>>>

    /**
     * Queried by title and category instead of barcode. Entries may again be null.
     */
    @GET("/sell/drafts/content-suggestions")
    suspend fun getTagsContentSuggestions(
        @Query("title") title: String,
        @Query("categoryId") categoryId: String
    ): Response<ValdadexBaseResponse<List<ContentSuggestionsResponse?>>>

    /**
     * The path placeholder is purchaseOrderId, while the Kotlin parameter is purchaseId; only the
     * annotation's name decides what is filled.
     */
    @GET("/sell/sold/{purchaseOrderId}/shipping-options")
    suspend fun getPurchaseShippingOptions(@Path("purchaseOrderId") purchaseId: String): Response<ValdadexBaseResponse<List<PurchaseShippingOptionResponse>>>

    /**
     * Form encoded: provider and price go as fields, with price an Int that is sent as its decimal
     * text.
     */
    @FormUrlEncoded
    @PUT("/sell/sold/{purchaseOrderId}/shipping")
    suspend fun putShipping(
        @Path("purchaseOrderId") purchaseOrderId: String,
        @Field("provider") provider: String,
        @Field("price") price: Int
    ): Response<ValdadexBaseResponse<String>>

    // Causes
    @GET("/causes")
    suspend fun getCauses(): Response<ValdadexBaseResponse<CausesResponse>>

    /**
     * The inspiration data comes in the envelope's data.
     */
    @GET("/causes/inspiration")
    suspend fun getCausesInspiration(): Response<ValdadexBaseResponse<CausesInspirationResponse>>

    /**
     * The slug travels as a query value rather than in the path, so Retrofit query-encodes it.
     */
    @GET("/causes/by-slug")
    suspend fun getCauseBySlug(@Query("slug") causeSlug: String): Response<ValdadexBaseResponse<CauseData>>

    // Live
    @GET("/live/events")
    suspend fun getLiveEvents(): Response<JsonObject>

    /**
     * Raw JsonObject like getLiveEvents; the event id fills the path.
     */
    @GET("/live/events/{eventId}")
    suspend fun getLiveEvent(@Path("eventId") eventId: String): Response<JsonObject>

    /**
     * Returns the user's live reminders as a list of LiveReminderEntity.
     */
    @GET("/live/reminders")
    suspend fun getLiveReminders(): Response<ValdadexBaseResponse<List<LiveReminderEntity>>>

    /**
     * Adding and removing a reminder share this path and differ only by verb, POST or DELETE.
     */
    @POST("/live/reminders/{eventId}")
    suspend fun addLiveReminder(@Path("eventId") eventId: String): Response<ValdadexBaseResponse<String>>

    /**
     * Removes the reminder for the event id in the path.
     */
    @DELETE("/live/reminders/{eventId}")
    suspend fun deleteLiveReminder(@Path("eventId") eventId: String): Response<ValdadexBaseResponse<String>>
}
