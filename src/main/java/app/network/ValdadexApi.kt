/*
 * Declares the HTTP endpoints the app calls on its backend as a Retrofit service interface,
 * covering sign-in, account settings, listings, offers, messaging, selling, saved searches and
 * referrals. Retrofit generates the implementation from the annotations, so each method only
 * describes the verb, the path, and how its arguments become path segments, query parameters, form
 * fields, headers or a converted body. Most methods suspend and return Response, which gives back
 * the status code and error body instead of throwing on HTTP errors; a few are not suspend and
 * return ApiCall instead. Payloads are either raw JsonObject or JsonArray values for callers to
 * pick apart, or typed data wrapped in ValdadexBaseResponse. The interface holds no state, and
 * paths starting with a slash resolve from the host root while the others resolve against the base
 * URL's path.
 */
package app.network

import app.network.ApiCall
import com.google.gson.JsonArray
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
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberData
import com.valdadex.valdadex.data.entities.valdadex.cart.ShoppingCartRequest
import com.valdadex.valdadex.data.entities.valdadex.cart.ShoppingCartResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspirationResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesResponse
import com.valdadex.valdadex.data.entities.valdadex.config.ConfigData
import com.valdadex.valdadex.data.entities.valdadex.events.Event2Data
import com.valdadex.valdadex.data.entities.valdadex.feedback.TranslateFeedbackBody
import com.valdadex.valdadex.data.entities.valdadex.feedback.TranslateFeedbackData
import com.valdadex.valdadex.data.entities.valdadex.listing.description.DescriptionTranslationResponseData
import com.valdadex.valdadex.data.entities.valdadex.listing.offer.OfferResponse
import com.valdadex.valdadex.data.entities.valdadex.listing.paymentcalculation.PaymentCalculationData
import com.valdadex.valdadex.data.entities.valdadex.location.GeoLocationData
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.data.entities.valdadex.me.BlueshiftCredentials
import com.valdadex.valdadex.data.entities.valdadex.me.HeroResponse
import com.valdadex.valdadex.data.entities.valdadex.me.PostHeroBody
import com.valdadex.valdadex.data.entities.valdadex.me.PutHeroBody
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionBody
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionResponse
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionStatusResponse
import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageData
import com.valdadex.valdadex.data.entities.valdadex.messaging.ArchiveThreadBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.InitiateThreadBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.Offers
import com.valdadex.valdadex.data.entities.valdadex.messaging.PurchaseOfferCounterBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.ReportUserBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessage
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessagesBody
import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessagesData
import com.valdadex.valdadex.data.entities.valdadex.messaging.UpdateLastSeenBody
import com.valdadex.valdadex.data.entities.valdadex.referral.ReferralCodeData
import com.valdadex.valdadex.data.entities.valdadex.referral.ReferralConfigurationData
import com.valdadex.valdadex.data.entities.valdadex.registration.AliasSuggestionsRequest
import com.valdadex.valdadex.data.entities.valdadex.registration.AliasSuggestionsResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationConfigurationResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.RegistrationResponse
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.data.entities.valdadex.registration.VerifyResponse
import com.valdadex.valdadex.data.entities.valdadex.restrictions.CategoryRestrictions
import com.valdadex.valdadex.data.entities.valdadex.savedsearch.SavedSearchNotificationSettingsBody
import com.valdadex.valdadex.data.entities.valdadex.search.EndlessRecommendationsBody
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseCompleteBody
import com.valdadex.valdadex.data.entities.valdadex.sell.CollectionPointResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.DiscountPurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody
import com.valdadex.valdadex.data.entities.valdadex.sell.GetAddonsPurchaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.PostAddonsPurchaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.attributes.AttributeResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.campaign.CampaignData
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationRequestBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.recommendations.CategoryRecommendationResponseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.search.CategorySearchBody
import com.valdadex.valdadex.data.entities.valdadex.sell.config.SellConfigData
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ConditionAndTypeResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.draft.TitleAndDescriptionResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.resell.ResellItemFromExtendedLifePurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.ItemListingIdsBody
import com.valdadex.valdadex.data.entities.valdadex.sell.restart.RestartSummaryResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.splitorder.SplitOrderStatusResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.splitorder.SplitPurchaseOrderBody
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.ReportReason
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyRequestData
import com.valdadex.valdadex.screens.listing.lordano.entities.BuyResponseData
import com.valdadex.valdadex.screens.start.entities.CalreDorData
import com.valdadex.valdadex.screens.start.entities.StartPage
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionData
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Only a Retrofit builder can turn this into a working instance, and that builder supplies the
 * base URL, the converters and the call adapter that ApiCall return types need. Retrofit checks a
 * method's annotations when the method is first used, unless eager validation is switched on, so a
 * malformed annotation here shows up as an exception at call time rather than at compile time.
 */
interface ValdadexApi {
    // Dynamic URL Helpers
    @GET
    suspend fun getByUrl(@Url url: String): Response<JsonObject>

    /**
     * Takes a ready-made okhttp RequestBody, so the caller picks the content type and encoding and
     * no converter runs on the body. The reply is converted into JsonObject, so it has to be a
     * JSON object for conversion to succeed.
     */
    @POST
    suspend fun postToUrl(
        @Url url: String,
        @Body body: RequestBody
    ): Response<JsonObject>

    /**
     * Same contract as postToUrl with the PUT verb. The url argument stands in for the annotation
     * path, which is why the annotation carries none.
     */
    @PUT
    suspend fun putToUrl(
        @Url url: String,
        @Body body: RequestBody
    ): Response<JsonObject>

    /**
     * Sends no body. Because it returns Response, a 404 or 500 still comes back as a value whose
     * body() is null and whose errorBody() holds the reply, and only transport failures throw; the
     * same holds for every suspend method below.
     */
    @DELETE
    suspend fun deleteByUrl(@Url url: String): Response<JsonObject>

    // Auth
    @FormUrlEncoded
    @POST("/users/login")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("deviceUUID") deviceId: String,
        @Field("jalvafenSessionID") jalvafenSessionId: String,
        @Field("reCAPTCHAEnterpriseToken") recaptchaToken: String
    ): Response<JsonObject>

    /**
     * The social and Klarna logins carry the same deviceUUID, jalvafenSessionID and
     * reCAPTCHAEnterpriseToken fields as the password login. Every parameter is non-null, so each
     * field is always present in the form, even when its string is empty.
     */
    @FormUrlEncoded
    @POST("/users/login/facebook")
    suspend fun loginWithFacebook(
        @Field("facebookToken") facebookToken: String,
        @Field("facebookUserId") facebookUserId: String,
        @Field("deviceUUID") deviceId: String,
        @Field("jalvafenSessionID") jalvafenSessionId: String,
        @Field("reCAPTCHAEnterpriseToken") recaptchaToken: String
    ): Response<JsonObject>

    /**
     * Unlike loginWithFacebook and loginWithApple, it sends one token field and no user id field.
     * The three trailing fields are the shared ones described above loginWithFacebook.
     */
    @FormUrlEncoded
    @POST("/users/login/google")
    suspend fun loginWithGoogle(
        @Field("googleToken") googleToken: String,
        @Field("deviceUUID") deviceId: String,
        @Field("jalvafenSessionID") jalvafenSessionId: String,
        @Field("reCAPTCHAEnterpriseToken") recaptchaToken: String
    ): Response<JsonObject>

    /**
     * Mirrors loginWithFacebook field for field except for the names of the first two fields. A
     * change to the shared deviceUUID, jalvafenSessionID or reCAPTCHAEnterpriseToken fields has to
     * be made in all five login methods to keep them in step.
     */
    @FormUrlEncoded
    @POST("/users/login/apple")
    suspend fun loginWithApple(
        @Field("appleToken") appleToken: String,
        @Field("appleUserId") appleUserId: String,
        @Field("deviceUUID") deviceId: String,
        @Field("jalvafenSessionID") jalvafenSessionId: String,
        @Field("reCAPTCHAEnterpriseToken") recaptchaToken: String
    ): Response<JsonObject>

    /**
     * Sends four provider values (id token, user id, access token and refresh token) followed by
     * the three shared fields, seven form fields in all. Form encoding percent-encodes each value,
     * so tokens containing characters such as '+' or '=' reach the server unaltered.
     */
    @FormUrlEncoded
    @POST("/users/login/klarna")
    suspend fun loginWithKlarna(
        @Field("klarnaIdToken") klarnaIdToken: String,
        @Field("klarnaUserId") klarnaUserId: String,
        @Field("klarnaAccessToken") klarnaAccessToken: String,
        @Field("klarnaRefreshToken") klarnaRefreshToken: String,
        @Field("deviceUUID") deviceId: String,
        @Field("jalvafenSessionID") jalvafenSessionId: String,
        @Field("reCAPTCHAEnterpriseToken") recaptchaToken: String
    ): Response<JsonObject>

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path. With a
     * base URL whose path is /api/, this call goes to /api/users/token/firebase, while the
     * slash-prefixed login paths go to /users/login at the host root.
     */
    @FormUrlEncoded
    @POST("users/token/firebase")
    suspend fun createFirebaseToken(
        @Field("project") project: String
    ): Response<JsonObject>

    // Reset Password
    @FormUrlEncoded
    @POST("/users/reset-password-validate")
    suspend fun validateResetPassword(
        @Field("key") key: String
    ): Response<JsonObject>

    /**
     * Sends the same key that validateResetPassword checks, together with the new password.
     * Nothing in this interface ties the two calls together, so the caller decides whether to
     * validate the key first.
     */
    @FormUrlEncoded
    @POST("/users/reset-password")
    suspend fun resetPassword(
        @Field("key") key: String,
        @Field("password") password: String
    ): Response<JsonObject>

    // Current User
    @GET("/users/me")
    suspend fun getCurrentUser(): Response<JsonObject>

    /**
     * userId is written into the path as its decimal string, so 42 gives /profile/42. The reply is
     * an untyped JsonObject that the caller parses.
     */
    @GET("/profile/{userId}")
    suspend fun getProfile(@Path("userId") userId: Int): Response<JsonObject>

    // Cart
    @GET("/cart")
    suspend fun getCart(): Response<ValdadexBaseResponse<ShoppingCartResponse>>

    /**
     * The ShoppingCartRequest is serialized by the configured converter. The reply has the same
     * wrapped ShoppingCartResponse shape that getCart returns.
     */
    @POST("/cart")
    suspend fun addToCart(
        @Body body: ShoppingCartRequest
    ): Response<ValdadexBaseResponse<ShoppingCartResponse>>

    // Settings Endpoints
    @GET("/users/me/consent")
    suspend fun getConsent(): Response<ValdadexBaseResponse<AccountConsentData>>

    /**
     * Like the other account-setting updates below, this sends a typed body and gets back a
     * ValdadexBaseResponse whose payload is a plain String rather than the updated settings.
     * Current values therefore have to be fetched separately, for example through
     * getAccountDetails.
     */
    @PUT("/users/me/account/alias")
    suspend fun updateAccountAlias(
        @Body body: AccountAliasBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Body-based PUT whose JSON shape comes entirely from AutoFeedbackBody through the converter.
     */
    @PUT("/users/me/account/auto-feedback")
    suspend fun updateAutoFeedback(
        @Body body: AutoFeedbackBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Same pattern as updateAutoFeedback, with AutoShipmentBody deciding the JSON that is sent.
     */
    @PUT("/users/me/account/auto-shipment")
    suspend fun updateAutoShipment(
        @Body body: AutoShipmentBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Same pattern again, with CombinedShippingBody deciding the JSON.
     */
    @PUT("/users/me/account/combined-shipping")
    suspend fun updateCombinedShipping(
        @Body body: CombinedShippingBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * The form field is named message even though the parameter is called text. Renaming the
     * Kotlin parameter changes nothing on the wire, but editing the annotation string changes what
     * the server receives.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/winner-email")
    suspend fun updateWinnerEmail(
        @Field("message") text: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Sends the text as a single form field named text. An empty string is still sent, as text
     * with no value, which is not the same as leaving the field out.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/presentation")
    suspend fun updatePresentation(
        @Field("text") text: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Typed-body PUT like the other settings updates, with SilentMessagingBody deciding the JSON.
     */
    @PUT("/users/me/account/silent-messaging")
    suspend fun updateSilentMessaging(
        @Body body: SilentMessagingBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Typed-body PUT with EmailNotificationsBody deciding the JSON.
     */
    @PUT("/users/me/account/email-notifications")
    suspend fun updateEmailNotifications(
        @Body body: EmailNotificationsBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * The path lacks a leading slash, so unlike its slash-prefixed neighbours it is resolved
     * relative to the base URL's path rather than from the host root.
     */
    @PUT("users/me/account/seller-magical-syi-enabled")
    suspend fun updateMagicalSyi(
        @Body body: MagicalSyiBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Only currencyCode is sent, as a form field; for example EUR goes out as currencyCode=EUR.
     */
    @FormUrlEncoded
    @PUT("/users/me/account/localization")
    suspend fun updateLocalization(
        @Field("currencyCode") currencyCode: String
    ): Response<ValdadexBaseResponse<String>>

    @PUT("/profile/startpage-theme")
    suspend fun updateStartPageTheme(
        @Query("theme") theme: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Takes a free-text comment as its only form field, whereas deactivateAccount sends no fields
     * at all.
     */
    @FormUrlEncoded
    @POST("/users/me/account/deactivate-temporarily")
    suspend fun deactivateAccountTemporarily(
        @Field("comment") comment: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * A POST with no parameters; Retrofit sends an empty body, so the action is chosen by the path
     * alone.
     */
    @POST("/users/me/account/deactivate-permanently")
    suspend fun deactivateAccount(): Response<ValdadexBaseResponse<String>>

    /**
     * Also a bodiless POST that carries no parameters.
     */
    @POST("/users/me/expire-all-tokens")
    suspend fun expireAllTokens(): Response<ValdadexBaseResponse<String>>

    /**
     * Bodiless POST; the response payload is typed as a String only.
     */
    @POST("/users/me/notifications/test")
    suspend fun sendTestNotification(): Response<ValdadexBaseResponse<String>>

    /**
     * Sends the whole AccountDetailsBody in one PUT and returns just a String payload.
     */
    @PUT("/users/me/account/details")
    suspend fun updateAccountDetails(
        @Body body: AccountDetailsBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Reads the account details as a typed AccountDetailsData, which is the matching read for the
     * settings updates above.
     */
    @GET("/users/me/account")
    suspend fun getAccountDetails(): Response<ValdadexBaseResponse<AccountDetailsData>>

    // Blocked Members
    @GET("/users/me/blocked-members")
    suspend fun getBlockedMembers(): Response<ValdadexBaseResponse<List<BlockedMemberData>>>

    /**
     * Identifies the member by alias in the query string, where blockMember uses a numeric id in
     * the path. Both return a BlockedMemberData, the same element type that getBlockedMembers
     * lists.
     */
    @PUT("/profile/block")
    suspend fun blockMemberByAlias(
        @Query("alias") alias: String
    ): Response<ValdadexBaseResponse<BlockedMemberData>>

    /**
     * Shares its path with unblockMember; only the verb differs, PUT here and DELETE there.
     */
    @PUT("/profile/{userId}/block")
    suspend fun blockMember(
        @Path("userId") userId: Int
    ): Response<ValdadexBaseResponse<BlockedMemberData>>

    /**
     * DELETE on the block path sends no body and returns the affected BlockedMemberData.
     */
    @DELETE("/profile/{userId}/block")
    suspend fun unblockMember(
        @Path("userId") userId: Int
    ): Response<ValdadexBaseResponse<BlockedMemberData>>

    /**
     * The path lacks a leading slash, so it resolves against the base URL's path. userId is
     * written into the path as its decimal string.
     */
    @DELETE("favourite-sellers/{userId}")
    suspend fun removeFavouriteSeller(
        @Path("userId") userId: Int
    ): Response<ValdadexBaseResponse<String>>

    // Verification
    @GET("/users/me/verification/providers")
    suspend fun getVerificationProviders(
        @Query("purpose") purpose: String,
        @Query("token") token: String
    ): Response<ValdadexBaseResponse<List<VerificationProvider>>>

    /**
     * Bodiless POST that returns the same List<VerificationProvider> shape as
     * getVerificationProviders.
     */
    @POST("/users/me/verification/trigger")
    suspend fun triggerVerification(): Response<ValdadexBaseResponse<List<VerificationProvider>>>

    /**
     * providerId goes into the path, while purpose, option and token go as form fields; the Kotlin
     * parameter optionId is sent under the field name option. The verify and status calls that
     * follow address a session by both providerId and sessionId, so the caller keeps the two
     * together.
     */
    @FormUrlEncoded
    @POST("/users/me/verification/providers/{providerId}/session")
    suspend fun createVerificationSession(
        @Path("providerId") providerId: String,
        @Field("purpose") purpose: String,
        @Field("option") optionId: String,
        @Field("token") token: String
    ): Response<ValdadexBaseResponse<VerificationSessionResponse>>

    /**
     * Unlike its neighbours it returns an unwrapped JsonObject, so the caller reads success and
     * error details straight from the JSON. code and nonce are sent as form fields next to purpose
     * and token.
     */
    @FormUrlEncoded
    @POST("/users/me/verification/providers/{providerId}/session/{sessionId}/verify")
    suspend fun verifyVerificationSession(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Field("purpose") purpose: String,
        @Field("code") code: String,
        @Field("nonce") nonce: String,
        @Field("token") token: String
    ): Response<JsonObject>

    /**
     * Same path as getVerificationSessionStatus, but this one POSTs a VerificationSessionBody and
     * sends purpose in the query string. Both return the same wrapped status type.
     */
    @POST("/users/me/verification/providers/{providerId}/session/{sessionId}/status")
    suspend fun checkVerificationSessionStatus(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Query("purpose") purpose: String,
        @Body body: VerificationSessionBody
    ): Response<ValdadexBaseResponse<VerificationSessionStatusResponse>>

    /**
     * The bodiless GET form of the status check; purpose is sent as a query parameter.
     */
    @GET("/users/me/verification/providers/{providerId}/session/{sessionId}/status")
    suspend fun getVerificationSessionStatus(
        @Path("providerId") providerId: String,
        @Path("sessionId") sessionId: String,
        @Query("purpose") purpose: String
    ): Response<ValdadexBaseResponse<VerificationSessionStatusResponse>>

    // Heroes
    @POST("/users/me/account/presentation/hero")
    suspend fun postAccountPresentationHero(
        @Body body: PostHeroBody = PostHeroBody()
    ): Response<ValdadexBaseResponse<HeroResponse>>

    /**
     * DELETE with no body on the same path that postAccountPresentationHero and updateHero use.
     */
    @DELETE("/users/me/account/presentation/hero")
    suspend fun deleteHero(): Response<ValdadexBaseResponse<String>>

    /**
     * PUT on the hero path with a PutHeroBody. postAccountPresentationHero can be called with no
     * argument because its body defaults to an empty PostHeroBody().
     */
    @PUT("/users/me/account/presentation/hero")
    suspend fun updateHero(
        @Body body: PutHeroBody
    ): Response<ValdadexBaseResponse<String>>

    // Categories & Attributes & Restrictions
    @GET("/categories")
    fun getCategories(): ApiCall<JsonObject>

    /**
     * categoryId is required here and typed Int, whereas getCategoryRestrictions takes its
     * categoryId as a String, so callers convert it to match each call.
     */
    @GET("/sell/attributes")
    suspend fun getAttributes(
        @Query("categoryId") categoryId: Int
    ): Response<ValdadexBaseResponse<List<AttributeResponse>>>

    /**
     * Retrofit percent-encodes the query value, so spaces and symbols from user input are escaped
     * before they are sent.
     */
    @GET("/sell/category-search")
    suspend fun searchCategories(
        @Query("query") query: String
    ): Response<ValdadexBaseResponse<List<CategorySearchBody>>>

    /**
     * categoryId is a non-null String, so it is always sent, even when empty.
     */
    @GET("/sell/category-restrictions")
    suspend fun getCategoryRestrictions(
        @Query("categoryId") categoryId: String
    ): Response<ValdadexBaseResponse<CategoryRestrictions>>

    // Shipping
    @GET("/sell/shipping-options-v3")
    fun getShippingOptionsV3(
        @Query("categoryId") categoryId: Int? = null,
        @Query("toCountryCode") toCountryCode: String? = null,
        @Query("fromCountryCode") fromCountryCode: String? = null,
        @Query("campaignCode") campaignCode: String? = null,
        @Query("itemId") itemListingId: String? = null,
        @Query("purchaseOrderId") purchaseOrderId: String? = null,
    ): ApiCall<JsonObject>

    // Item Listing
    @GET("/items/{itemListingId}")
    suspend fun getItemListing(
        @Path("itemListingId") itemListingId: Int,
        @Query("supportsNotSpecifiedShipping") supportsNotSpecifiedShipping: Int = 1,
        @Query("automaticTranslationPreferred") automaticTranslationPreferred: Int = 1,
    ): Response<JsonObject>

    /**
     * Both language codes are required and non-null. getItemListing already asks for automatic
     * translation by default, while this call fetches a description translation between two
     * explicit languages.
     */
    @GET("/items/{itemListingId}/description")
    suspend fun getDescriptionTranslation(
        @Path("itemListingId") itemListingId: Int,
        @Query("toLanguageCode") toLanguageCode: String,
        @Query("fromLanguageCode") fromLanguageCode: String
    ): Response<ValdadexBaseResponse<DescriptionTranslationResponseData>>

    /**
     * Each map entry becomes one form field, so the caller chooses the field names; for example
     * mapOf("key" to "value") sends key=value. getItemReportReasons reads from the same path with
     * GET.
     */
    @FormUrlEncoded
    @POST("/items/{itemListingId}/report")
    suspend fun reportItem(
        @Path("itemListingId") itemListingId: Int,
        @FieldMap params: Map<String, String>
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Not suspend; it returns an ApiCall, so how and when the request runs depends on the call
     * adapter registered for ApiCall. itemPrice is sent as a whole number in the query.
     */
    @GET("/items/{itemListingId}/payment-calculation")
    fun getPaymentCalculation(
        @Path("itemListingId")
        itemListingId: Int,
        @Query("itemPrice")
        itemPrice: Int,
    ): ApiCall<ValdadexBaseResponse<PaymentCalculationData>>

    @FormUrlEncoded
    @POST("sell/campaign-code/verify")
    suspend fun verifyCampaignCode(
        @Field("code") code: String,
        @Field("category") categoryId: Int?,
    ): Response<ValdadexBaseResponse<CampaignData>>

    /**
     * counterOfferId is a String path segment while itemListingId is an Int; both are
     * percent-encoded into the path.
     */
    @POST("/items/{itemListingId}/counteroffer/{counterOfferId}/decline")
    suspend fun declineCounterOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("counterOfferId") counterOfferId: String,
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Mirrors declineCounterOffer and differs only in the final path segment.
     */
    @POST("/items/{itemListingId}/counteroffer/{counterOfferId}/accept")
    suspend fun acceptCounterOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("counterOfferId") counterOfferId: String,
    ): Response<ValdadexBaseResponse<String>>

    /**
     * GET on the same path that reportItem POSTs to; it returns the reasons as typed ReportReason
     * entries.
     */
    @GET("/items/{itemListingId}/report")
    suspend fun getItemReportReasons(
        @Path("itemListingId") itemListingId: Int
    ): Response<ValdadexBaseResponse<List<ReportReason>>>

    /**
     * Sends an itemId form field in addition to itemListingId in the path. The two are separate
     * required values.
     */
    @FormUrlEncoded
    @POST("/items/{itemListingId}/mark-as-unavailable")
    suspend fun markAsUnavailable(
        @Path("itemListingId") itemListingId: Int,
        @Field("itemId") itemId: Int
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Sends BuyRequestData as the JSON body and returns a typed BuyResponseData.
     */
    @POST("/items/{itemListingId}/buy")
    suspend fun buyItem(
        @Path("itemListingId") itemListingId: Int,
        @Body data: BuyRequestData
    ): Response<ValdadexBaseResponse<BuyResponseData>>

    // Recommendations
    @POST("/search/recommendations/endless")
    fun getEndlessRecommendations(
        @Body endlessRecommendationsBody: EndlessRecommendationsBody
    ): ApiCall<ValdadexBaseResponse<JsonObject>>

    // Templates
    @GET("/sell/templates")
    suspend fun getTemplates(
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Response<ValdadexBaseResponse<JsonArray>>

    /**
     * The body is an untyped HashMap, so its key names and value types are whatever the caller
     * puts in and the converter serializes; nothing here checks them. The reply is an unwrapped
     * JsonObject.
     */
    @POST("/sell/templates")
    suspend fun createTemplate(
        @Body body: HashMap<Any, Any>
    ): Response<JsonObject>

    /**
     * The path lacks a leading slash. draftId is a String, while getDrafts pages through drafts
     * with skip and take.
     */
    @DELETE("sell/drafts/{draftId}")
    suspend fun deleteDraft(
        @Path("draftId") draftId: String
    ): Response<ValdadexBaseResponse<String>>

    // Start Page
    @GET("/start-page")
    suspend fun getStartPage(
        @Query("previewUnpublished") isPreviewUnpublishedEnabled: Boolean,
        @Query("theme") startPageTheme: String,
    ): Response<ValdadexBaseResponse<StartPage>>

    /**
     * Not suspend; it returns an ApiCall wrapping a typed list.
     */
    @GET("/start-page/product-communications")
    fun getProductCommunications(): ApiCall<ValdadexBaseResponse<List<CalreDorData>>>

    /**
     * Returns an ApiCall around an untyped JsonArray, so the caller parses each element.
     */
    @GET("/start-page/seller-suggestions")
    fun getSellerSuggestions(): ApiCall<ValdadexBaseResponse<JsonArray>>

    /**
     * Same ApiCall and JsonArray shape as getSellerSuggestions.
     */
    @GET("/start-page/ideas")
    fun getStartPageIdeas(): ApiCall<ValdadexBaseResponse<JsonArray>>

    // Drafts
    @GET("/sell/drafts")
    suspend fun getDrafts(
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Response<ValdadexBaseResponse<JsonArray>>

    // Events
    @GET("/events2")
    suspend fun getEvents(
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Response<ValdadexBaseResponse<List<Event2Data>>>

    /**
     * Sends no ids and no body, so the path alone decides what is marked as read.
     */
    @POST("/events/read")
    suspend fun markEventsRead(): Response<ValdadexBaseResponse<JsonObject>>

    // Messaging
    @GET("/messaging/threads")
    fun getOffers(
        @Query("itemId")
        itemId: Int,
        @Query("buyerId")
        buyerId: Int,
        @Query("sellerId")
        sellerId: Int
    ): ApiCall<ValdadexBaseResponse<Offers>>

    /**
     * purchaseOrderId is a Long here, whereas the other purchase-order paths in this interface
     * take a String. direction is a free String written straight into the path.
     */
    @GET("/messaging/transactions/{purchaseOrderId}/{direction}/purchase-order")
    suspend fun getPurchaseOrderTransaction(
        @Path("purchaseOrderId") purchaseOrderId: Long,
        @Path("direction") direction: String,
    ): Response<ValdadexBaseResponse<JsonObject>>

    /**
     * Sends a TranslateMessagesBody of TranslateMessage items and returns a typed
     * TranslateMessagesData.
     */
    @POST("/messaging/translate")
    suspend fun translateMessages(
        @Body body: TranslateMessagesBody<TranslateMessage>
    ): Response<ValdadexBaseResponse<TranslateMessagesData>>

    /**
     * Each entry in headers is added as a request header on top of whatever the client adds.
     * Retrofit rejects a null header name or value, and the non-null Map type already rules that
     * out.
     */
    @POST("/messaging/initiateThread")
    suspend fun initiateThread(
        @HeaderMap headers: Map<String, String>,
        @Body body: InitiateThreadBody
    ): Response<ValdadexBaseResponse<JsonObject>>

    /**
     * Takes the same kind of caller-supplied header map as initiateThread, plus a typed
     * AddMessageBody.
     */
    @POST("/messaging/add")
    suspend fun addMessage(
        @HeaderMap headers: Map<String, String>,
        @Body body: AddMessageBody
    ): Response<ValdadexBaseResponse<AddMessageData>>

    /**
     * Same header map and typed body pattern as addMessage; the payload is a plain String.
     */
    @POST("/messaging/updateLastSeen")
    suspend fun updateLastSeen(
        @HeaderMap headers: Map<String, String>,
        @Body body: UpdateLastSeenBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Same header map pattern; the ArchiveThreadBody decides what is archived.
     */
    @POST("/messaging/archiveThread")
    suspend fun archiveThread(
        @HeaderMap headers: Map<String, String>,
        @Body body: ArchiveThreadBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Same header map pattern with a ReportUserBody.
     */
    @POST("/messaging/reportUser")
    suspend fun reportUser(
        @HeaderMap headers: Map<String, String>,
        @Body body: ReportUserBody
    ): Response<ValdadexBaseResponse<String>>

    // Offers
    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/accept")
    suspend fun acceptOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("purchaseOfferId") purchaseOfferId: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Sends a PurchaseOfferCounterBody and returns the same OfferResponse type that makeOffer
     * returns.
     */
    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/counter")
    suspend fun counterOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("purchaseOfferId") purchaseOfferId: String,
        @Body body: PurchaseOfferCounterBody
    ): Response<ValdadexBaseResponse<OfferResponse>>

    /**
     * amount is a required Int form field; for example 250 sends amount=250.
     */
    @FormUrlEncoded
    @POST("/items/{itemListingId}/offer")
    suspend fun makeOffer(
        @Path("itemListingId") itemListingId: Int,
        @Field("amount") amount: Int
    ): Response<ValdadexBaseResponse<OfferResponse>>

    /**
     * Bodiless POST that differs from acceptOffer only in the last path segment.
     */
    @POST("/items/{itemListingId}/offer/{purchaseOfferId}/decline")
    suspend fun declineOffer(
        @Path("itemListingId") itemListingId: Int,
        @Path("purchaseOfferId") purchaseOfferId: String
    ): Response<ValdadexBaseResponse<String>>

    // System Messages
    @GET("/users/me/system-messages")
    suspend fun getSystemMessages(): Response<ValdadexBaseResponse<List<SystemMessageData>>>

    // Feedback
    @GET("/profile/{userId}/feedback")
    suspend fun getFeedback(
        @Path("userId") userId: Int,
        @Query("role") role: String,
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Response<ValdadexBaseResponse<JsonArray>>

    /**
     * Sends a TranslateFeedbackBody for the profile named by userId and returns a typed
     * TranslateFeedbackData.
     */
    @POST("/profile/{userId}/feedback/translate")
    suspend fun translateFeedback(
        @Path("userId") userId: Int,
        @Body body: TranslateFeedbackBody
    ): Response<ValdadexBaseResponse<TranslateFeedbackData>>

    // Registration
    @GET("/registration/config")
    suspend fun getRegistrationConfig(): Response<ValdadexBaseResponse<RegistrationConfigurationResponse>>

    /**
     * The email address goes in the query string of a GET and is percent-encoded by Retrofit. It
     * returns the same VerifyResponse type as verifyAlias.
     */
    @GET("/registration/verify-email")
    suspend fun verifyEmail(
        @Query("emailAddress") emailAddress: String
    ): Response<ValdadexBaseResponse<VerifyResponse>>

    /**
     * Unlike verifyEmail, this sends its value as a form field of a POST.
     */
    @FormUrlEncoded
    @POST("/registration/verify-alias")
    suspend fun verifyAlias(
        @Field("alias") alias: String
    ): Response<ValdadexBaseResponse<VerifyResponse>>

    /**
     * The whole UserDto is serialized as the JSON body.
     */
    @POST("/registration/private")
    suspend fun registerPrivate(
        @Body user: UserDto
    ): Response<ValdadexBaseResponse<RegistrationResponse>>

    /**
     * The path lacks a leading slash, so it resolves against the base URL's path.
     */
    @POST("registration/alias-suggestions")
    suspend fun getAliasSuggestions(
        @Body request: AliasSuggestionsRequest
    ): Response<ValdadexBaseResponse<AliasSuggestionsResponse>>

    /**
     * purchaseOrderId is a String path segment, and the reply is an unwrapped JsonObject.
     */
    @GET("/buy/bought/{purchaseOrderId}")
    suspend fun getBoughtPurchaseOrder(
        @Path("purchaseOrderId") purchaseOrderId: String
    ): Response<JsonObject>

    // Category Recommendations
    @POST("sell/category-suggestions-v2")
    suspend fun getCategorySuggestions(
        @Body body: CategoryRecommendationRequestBody
    ): Response<ValdadexBaseResponse<CategoryRecommendationResponseBody>>

    // Fees
    @GET("/sell/fees/commission")
    fun getCommissionFee(
        @Query("categoryId") categoryId: Int,
        @Query("itemType") itemType: String,
        @Query("price") price: Int,
        @Query("causeIds") causeIds: String,
        @Query("campaignCode") campaignCode: String
    ): ApiCall<JsonObject>

    /**
     * Uses the same path as getCommissionFee but sends only itemId and price. getCommissionFee
     * always sends all five of its parameters, because none is nullable, so an empty causeIds or
     * campaignCode is sent with an empty value.
     */
    @GET("/sell/fees/commission")
    fun getCommissionFeeForItem(
        @Query("itemId") itemId: Int,
        @Query("price") price: Int
    ): ApiCall<JsonObject>

    // Sites info
    @GET("/config")
    fun getConfig(): ApiCall<ValdadexBaseResponse<ConfigData>>

    // Shop specific
    @GET("/content/valdadex-shop")
    suspend fun getEvbeNoContent(): Response<JsonObject>

    // Sell specific
    @GET("/sell/active/{itemId}/addons/purchase/{addonsPurchaseId}")
    suspend fun getAddonsPurchase(
        @Path("itemId") itemId: String,
        @Path("addonsPurchaseId") addonsPurchaseId: String
    ): Response<ValdadexBaseResponse<GetAddonsPurchaseResponse>>

    /**
     * ApiCall return, so it is not suspend; the config comes back as a typed SellConfigData.
     */
    @GET("/sell/config")
    fun getSellConfig(): ApiCall<ValdadexBaseResponse<SellConfigData>>

    /**
     * Reads a different path and type from getCauses, which returns CausesInspirationResponse.
     */
    @GET("/sell/causes")
    suspend fun getSellCauses(): Response<ValdadexBaseResponse<CausesResponse>>

    /**
     * Both title and categoryId are required query values.
     */
    @GET("/sell/drafts/content-suggestions")
    suspend fun getContentSuggestions(
        @Query("title") title: String,
        @Query("categoryId") categoryId: Int
    ): Response<ValdadexBaseResponse<List<ContentSuggestionData>>>

    /**
     * Sends a ResellItemFromExtendedLifePurchaseBody and returns the created data as an untyped
     * JsonObject.
     */
    @POST("/sell/drafts/from-extended-life-transaction")
    suspend fun createDraftFromExtendedLife(
        @Body body: ResellItemFromExtendedLifePurchaseBody,
    ): Response<ValdadexBaseResponse<JsonObject>>

    /**
     * Reads the split status for a purchase order, which createSplitPurchaseOrder starts through
     * the body it sends.
     */
    @GET("/sell/split-purchase-order/{purchaseOrderId}")
    suspend fun getSplitPurchaseOrderStatus(
        @Path("purchaseOrderId") purchaseOrderId: String
    ): Response<ValdadexBaseResponse<SplitOrderStatusResponse>>

    /**
     * Sends a SplitPurchaseOrderBody; the reply payload is only a String.
     */
    @POST("/sell/split-purchase-order")
    suspend fun createSplitPurchaseOrder(
        @Body body: SplitPurchaseOrderBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * All four query values are non-null Strings, so each one is always sent, even when empty. It
     * returns an ApiCall, not a suspend Response.
     */
    @GET("/sell/closest-collection-point")
    fun getClosestCollectionPoint(
        @Query("countryCode") countryCode: String,
        @Query("shippingProvider") shippingProvider: String,
        @Query("streetName") streetName: String,
        @Query("zipCode") zipCode: String
    ): ApiCall<ValdadexBaseResponse<CollectionPointResponse>>

    /**
     * Sends a DiscountPurchaseBody for the sold order named in the path.
     */
    @POST("/sell/sold/{purchaseOrderId}/discount")
    suspend fun createDiscount(
        @Path("purchaseOrderId") purchaseOrderId: String,
        @Body body: DiscountPurchaseBody,
    ): Response<ValdadexBaseResponse<String>>

    //Addons Purchase
    @POST("/sell/active/{itemId}/addons/purchase")
    suspend fun createAddonsPurchase(
        @Path("itemId") itemId: String,
        @Body body: AddonsPurchaseBody
    ): Response<ValdadexBaseResponse<PostAddonsPurchaseResponse>>

    /**
     * Uses both itemId and addonsPurchaseId in the path, as getAddonsPurchase does, and sends an
     * AddonsPurchaseCompleteBody.
     */
    @POST("/sell/active/{itemId}/addons/purchase/{addonsPurchaseId}/complete-google")
    suspend fun completeAddonsPurchaseGoogle(
        @Path("itemId") itemId: String,
        @Path("addonsPurchaseId") addonsPurchaseId: String,
        @Body body: AddonsPurchaseCompleteBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Reads from the sold-v2 path, while the shipping and discount writes use sold/ paths; the
     * reply is an unwrapped JsonObject.
     */
    @GET("/sell/sold-v2/{purchaseOrderId}")
    suspend fun getSoldItem(@Path("purchaseOrderId") purchaseOrderId: String): Response<JsonObject>

    /**
     * Retrofit ignores annotation order, so this is a form-encoded PUT with three required fields.
     * For example, a price of 49 is sent as price=49 alongside provider and shippingProductId.
     */
    @PUT("/sell/sold/{purchaseOrderId}/shipping")
    @FormUrlEncoded
    suspend fun setSoldItemShipping(
        @Path("purchaseOrderId") purchaseOrderId: String,
        @Field("provider") provider: String,
        @Field("price") price: Int,
        @Field("shippingProductId") shippingProductId: String
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Bodiless POST; shipmentId is percent-encoded into the path.
     */
    @POST("/sell/shipments/{shipmentId}/cancel")
    suspend fun cancelShipment(
        @Path("shipmentId") shipmentId: String,
    ): Response<ValdadexBaseResponse<String>>
    /**
     * pageIndex is sent unchanged as skip and pageSize as take, so pageIndex 2 with pageSize 20
     * requests skip=2 and take=20; no multiplication happens here.
     */
    @GET("/sell/sold/shipping/shipmentsWithQrCodesToBeShipped")
    suspend fun getShipmentsWithQrCodes(
        @Query("skip") pageIndex: Int,
        @Query("take") pageSize: Int
    ): Response<JsonObject>

    /**
     * The slug goes in the query string, not the path.
     */
    @GET("/causes/by-slug")
    suspend fun getCauseBySlug(
        @Query("slug") causeSlug: String
    ): Response<ValdadexBaseResponse<CauseData>>

    /**
     * Takes no parameters and returns a CausesInspirationResponse.
     */
    @GET("/causes")
    suspend fun getCauses(): Response<ValdadexBaseResponse<CausesInspirationResponse>>

    /**
     * Retrofit expands a List query into one parameter per element, so listOf("a", "b") sends
     * selectedShippingProviders=a&selectedShippingProviders=b, and an empty list sends none. The
     * POST itself has an empty body.
     */
    @POST("/sell/selected-shipping-providers")
    suspend fun updateSelectedShippingProviders(
        @Query("selectedShippingProviders") selectedShippingProviders: List<String>,
    ): Response<ValdadexBaseResponse<String>>

    /**
     * A null packagingCost leaves the parameter out entirely. Any other value is sent through its
     * toString, so 12.5 becomes packagingCost=12.5 and 12 becomes packagingCost=12.
     */
    @POST("/sell/prefilled-packaging-cost")
    suspend fun setPrefilledPackagingCost(
        @Query("packagingCost") packagingCost: Number?,
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Sends an EditItemListingBody for the listing named by itemId in the path.
     */
    @POST("/sell/active/{itemId}/edit")
    suspend fun editItemListing(
        @Path("itemId") itemId: String,
        @Body body: EditItemListingBody
    ): Response<ValdadexBaseResponse<String>>

    // Unsold restart
    @POST("/sell/unsold/restart/")
    suspend fun restartItems(
        @Body body: ItemListingIdsBody
    ): Response<ValdadexBaseResponse<String>>

    /**
     * The list expands to repeated parameters, so listOf(1, 2) sends items=1&items=2. The trailing
     * slash in the path is kept as written.
     */
    @GET("/sell/unsold/restart-summary/")
    suspend fun getRestartSummary(
        @Query("items") itemsListingIds: List<Int>
    ): Response<ValdadexBaseResponse<RestartSummaryResponse>>

    /**
     * Takes an untyped HashMap body like the other completion calls; the caller fills in keys and
     * values.
     */
    @POST("/sell/drafts/completions/image-classification")
    suspend fun classifyImage(
        @Body body: HashMap<Any, Any>
    ): Response<ValdadexBaseResponse<ClassificationResponse>>

    /**
     * Same untyped HashMap body pattern, returning a typed TitleAndDescriptionResponse.
     */
    @POST("/sell/drafts/completions/title-and-description")
    suspend fun generateTitleAndDescription(
        @Body body: HashMap<Any, Any>
    ): Response<ValdadexBaseResponse<TitleAndDescriptionResponse>>

    /**
     * isUserCompany is sent as a String query value, so the caller formats it, for example as
     * "true", before the call.
     */
    @POST("/sell/drafts/completions/condition-and-type")
    suspend fun getConditionAndType(
        @Query("isUserCompany")
        isUserCompany: String,
        @Body
        body: HashMap<Any, Any>,
    ): Response<ValdadexBaseResponse<ConditionAndTypeResponse>>

    // Saved Searches
    @POST("/saved-searches-v6")
    suspend fun createSavedSearch(
        @Body body: HashMap<Any, Any>
    ): Response<ValdadexBaseResponse<JsonObject>>

    /**
     * Deletes by an Int savedSearchId in the path; createSavedSearch creates one from an untyped
     * HashMap body.
     */
    @DELETE("/saved-searches-v6/{savedSearchId}")
    suspend fun deleteSavedSearch(
        @Path("savedSearchId") savedSearchId: Int
    ): Response<ValdadexBaseResponse<String>>

    /**
     * Sends a SavedSearchNotificationSettingsBody for the saved search named in the path.
     */
    @PUT("/saved-searches-v6/{savedSearchId}/notifications")
    suspend fun updateSavedSearchNotifications(
        @Path("savedSearchId") savedSearchId: Int,
        @Body body: SavedSearchNotificationSettingsBody
    ): Response<ValdadexBaseResponse<String>>

    // Referrals
    @GET("/users/me/referral-code")
    fun getReferralCode(): ApiCall<ValdadexBaseResponse<ReferralCodeData>>

    /**
     * Returns an ApiCall around a typed ReferralConfigurationData, like getReferralCode.
     */
    @GET("/users/me/referral-code-configuration")
    fun getReferralConfiguration(): ApiCall<ValdadexBaseResponse<ReferralConfigurationData>>

    // Seller Account
    @GET("/users/me/blueshift-credentials")
    suspend fun getBlueshiftCredentials(): Response<ValdadexBaseResponse<BlueshiftCredentials>>

    // Other
    @GET("/geo/member")
    suspend fun getMemberLocation(
        @Query("member") userId: Int
    ): Response<ValdadexBaseResponse<UserLocation>>

    /**
     * Only a full URL passed here bypasses the base host; a relative one is resolved against the
     * base URL. The response is read straight into GeoLocationData, with no ValdadexBaseResponse
     * wrapper.
     */
    @GET
    suspend fun getGeoLocation(@Url url: String): Response<GeoLocationData>
}
