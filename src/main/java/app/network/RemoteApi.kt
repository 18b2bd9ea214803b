/*
 * Retrofit interface for the signed-in user's account: raw calls to any URL, a Firebase token,
 * category suggestions, profile and start-page theme, account settings, deactivation, token
 * expiry, the profile hero image and verification sessions with providers. Every call suspends and
 * returns a Response whose status the caller checks. Most wrap their data in ValdadexBaseResponse,
 * while the raw-URL calls, profile, Firebase token and verify return a JsonObject, and
 * getGeoLocationByUrl returns a GeoLocationData.
 */
package app.network

import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.account.AccountAliasBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountConsentData
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsBody
import com.valdadex.valdadex.data.entities.valdadex.account.AccountDetailsData
import com.valdadex.valdadex.data.entities.valdadex.account.AutoFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.account.AutoShipmentBody
import com.valdadex.valdadex.data.entities.valdadex.account.CombinedShippingBody
import com.valdadex.valdadex.data.entities.valdadex.account.EmailNotificationsBody
import com.valdadex.valdadex.data.entities.valdadex.account.MagicalSyiBody
import com.valdadex.valdadex.data.entities.valdadex.account.SilentMessagingBody
import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData
import com.valdadex.valdadex.data.entities.valdadex.me.HeroResponse
import com.valdadex.valdadex.data.entities.valdadex.me.PostHeroBody
import com.valdadex.valdadex.data.entities.valdadex.me.PutHeroBody
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionBody
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionResponse
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionStatusResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationRequestBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationResponseBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The account, profile, verification and raw-URL calls of the repositories that take a RemoteApi,
 * on the same paths as ValdadexApi.
 */
interface RemoteApi {

    @GET
    suspend fun getByUrl(@Url url: String): Response<JsonObject>

    /**
     * The RequestBody is sent untouched with its own content type, since Retrofit runs its
     * converter only on other body types.
     */
    @POST
    suspend fun postToUrl(@Url url: String, @Body body: RequestBody): Response<JsonObject>

    @PUT
    suspend fun putToUrl(@Url url: String, @Body body: RequestBody): Response<JsonObject>

    @DELETE
    suspend fun deleteByUrl(@Url url: String): Response<JsonObject>

    /**
     * There is no leading slash, so the path resolves under the base URL's own path. With a base
     * path of /v1/ this goes to /v1/users/token/firebase, while /profile/5 would go to /profile/5.
     * The project is sent as a form field.
     */
    @FormUrlEncoded
    @POST("users/token/firebase")
    suspend fun createFirebaseToken(@Field("project") project: String): Response<JsonObject>

    /**
     * Also a relative path, like createFirebaseToken; the converter turns the suggestion request
     * into JSON.
     */
    @POST("sell/category-suggestions-v2")
    suspend fun getCategorySuggestions(@Body body: CategoryRecommendationRequestBody): Response<ValdadexBaseResponse<CategoryRecommendationResponseBody>>

    @GET("/profile/{userId}")
    suspend fun getProfile(@Path("userId") userId: Int): Response<JsonObject>

    /**
     * The theme travels in the query string, and the PUT carries no body of its own.
     */
    @PUT("/profile/startpage-theme")
    suspend fun updateStartPageTheme(@Query("theme") theme: String): Response<ValdadexBaseResponse<String>>

    // Account settings
    @GET("/users/me/consent")
    suspend fun getConsent(): Response<ValdadexBaseResponse<AccountConsentData>>

    /**
     * Each settings update below sends one small JSON body or form field and returns only a
     * ValdadexBaseResponse of String.
     */
    @GET("/users/me/account")
    suspend fun getAccountDetails(): Response<ValdadexBaseResponse<AccountDetailsData>>

    @PUT("/users/me/account/details")
    suspend fun updateAccountDetails(@Body body: AccountDetailsBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/alias")
    suspend fun updateAccountAlias(@Body body: AccountAliasBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/auto-feedback")
    suspend fun updateAutoFeedback(@Body body: AutoFeedbackBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/auto-shipment")
    suspend fun updateAutoShipment(@Body body: AutoShipmentBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/combined-shipping")
    suspend fun updateCombinedShipping(@Body body: CombinedShippingBody): Response<ValdadexBaseResponse<String>>

    /**
     * The parameter is named text but the form field is message, so a text of Hello is sent as
     * message=Hello.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/winner-email")
    suspend fun updateWinnerEmail(@Field("message") text: String): Response<ValdadexBaseResponse<String>>

    @FormUrlEncoded
    @PUT("/users/me/account/presentation")
    suspend fun updatePresentation(@Field("text") text: String): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/silent-messaging")
    suspend fun updateSilentMessaging(@Body body: SilentMessagingBody): Response<ValdadexBaseResponse<String>>

    @PUT("/users/me/account/email-notifications")
    suspend fun updateEmailNotifications(@Body body: EmailNotificationsBody): Response<ValdadexBaseResponse<String>>

    /**
     * A relative path, without the leading slash that the other settings calls use.
     */
    @PUT("users/me/account/seller-magical-syi-enabled")
    suspend fun updateMagicalSyi(@Body body: MagicalSyiBody): Response<ValdadexBaseResponse<String>>

    /**
     * Sends the currency as a form field, for example currencyCode=SEK.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/localization")
    suspend fun updateLocalization(@Field("currencyCode") currencyCode: String): Response<ValdadexBaseResponse<String>>

    /**
     * The reason is a form field named comment; deactivateAccount below sends nothing at all.
     */
    @FormUrlEncoded
    @POST("/users/me/account/deactivate-temporarily")
    suspend fun deactivateAccountTemporarily(@Field("comment") comment: String): Response<ValdadexBaseResponse<String>>

    @POST("/users/me/account/deactivate-permanently")
    suspend fun deactivateAccount(): Response<ValdadexBaseResponse<String>>

    /**
     * Takes no arguments; the path names the current user through /users/me.
     */
    @POST("/users/me/expire-all-tokens")
    suspend fun expireAllTokens(): Response<ValdadexBaseResponse<String>>

    @POST("/users/me/notifications/test")
    suspend fun sendTestNotification(): Response<ValdadexBaseResponse<String>>

    /** Asks for a new upload target for the profile hero image. */
    @POST("/users/me/account/presentation/hero")
    suspend fun getHeroImage(@Body body: PostHeroBody = PostHeroBody()): Response<ValdadexBaseResponse<HeroResponse>>

    /**
     * Uses the same path as getHeroImage: PUT sets the hero from PutHeroBody, and DELETE below
     * removes it.
     */
    @PUT("/users/me/account/presentation/hero")
    suspend fun updateHero(@Body body: PutHeroBody): Response<ValdadexBaseResponse<String>>

    @DELETE("/users/me/account/presentation/hero")
    suspend fun deleteHero(): Response<ValdadexBaseResponse<String>>

    @GET
    suspend fun getGeoLocationByUrl(@Url url: String): Response<GeoLocationData>

    // Verification
    @GET("/users/me/verification/providers")
    suspend fun requestCode(@Query("purpose") purpose: String, @Query("token") token: String): Response<ValdadexBaseResponse<List<VerificationProvider>>>

    /**
     * Takes no input and returns the same provider list type as requestCode.
     */
    @POST("/users/me/verification/trigger")
    suspend fun triggerVerification(): Response<ValdadexBaseResponse<List<VerificationProvider>>>

    /**
     * Mixes a path segment with three form fields. optionId is sent as the field option, and the
     * annotations, not the parameter order, decide where each value goes.
     */
    @FormUrlEncoded
    @POST("/users/me/verification/providers/{providerId}/session")
    suspend fun createVerificationSession(
        @Field("purpose") purpose: String,
        @Field("option") optionId: String,
        @Field("token") token: String,
        @Path("providerId") providerId: String
    ): Response<ValdadexBaseResponse<VerificationSessionResponse>>

    /**
     * Sends purpose, code, nonce and token as form fields, and the reply stays a raw JsonObject
     * for the caller to parse.
     */
    @FormUrlEncoded
    @POST("/users/me/verification/providers/{providerId}/session/{sessionId}/verify")
    suspend fun verify(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Field("purpose") purpose: String,
        @Field("code") code: String,
        @Field("nonce") nonce: String,
        @Field("token") token: String
    ): Response<JsonObject>

    /**
     * Polls a session by GET, with purpose in the query string.
     */
    @GET("/users/me/verification/providers/{providerId}/session/{sessionId}/status")
    suspend fun checkVerificationStatus(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Query("purpose") purpose: String
    ): Response<ValdadexBaseResponse<VerificationSessionStatusResponse>>

    /**
     * Same path and reply type as checkVerificationStatus, but as a POST that also sends a
     * VerificationSessionBody as JSON.
     */
    @POST("/users/me/verification/providers/{providerId}/session/{sessionId}/status")
    suspend fun checkVerificationStatusWithBody(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Query("purpose") purpose: String,
        @Body body: VerificationSessionBody
    ): Response<ValdadexBaseResponse<VerificationSessionStatusResponse>>
}
