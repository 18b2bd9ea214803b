/*
 * Retrofit interface for client login, token refresh, causes, split purchase orders and shipments.
 * The three token calls return ApiCall objects that the caller runs itself. The rest are suspend
 * functions returning a Response, so a non-2xx reply arrives as a value and only transport or
 * conversion failures throw.
 */
package app.network

import com.google.gson.JsonObject
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginData
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshData
import com.valdadex.valdadex.data.entities.valdadex.causes.CauseData
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesInspirationResponse
import com.valdadex.valdadex.data.entities.valdadex.causes.CausesResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.splitorder.SplitOrderStatusResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.splitorder.SplitPurchaseOrderBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The main API as built in NetworkModule: the token calls (login and clientLogin are the same
 * client login) and the calls its repositories make, on the paths of ValdadexApi.
 */
interface ApiService {

    /**
     * login and clientLogin post the same body type to the same path and return the same type, so
     * either one reaches the same endpoint.
     */
    @POST("/clients/login")
    fun login(@Body body: ClientLoginBody): ApiCall<ValdadexBaseResponse<ClientLoginData>>

    @POST("/clients/login")
    fun clientLogin(@Body body: ClientLoginBody): ApiCall<ValdadexBaseResponse<ClientLoginData>>

    /**
     * Refresh is a PUT, not a POST, with the refresh body sent as JSON.
     */
    @PUT("/users/login/refresh")
    fun refresh(@Body body: UserLoginRefreshBody): ApiCall<ValdadexBaseResponse<UserLoginRefreshData>>

    @GET("/causes")
    suspend fun getCauses(): Response<ValdadexBaseResponse<CausesInspirationResponse>>

    /**
     * The slug goes in the query string: a slug of abc requests /causes/by-slug?slug=abc.
     */
    @GET("/causes/by-slug")
    suspend fun getCauseBySlug(@Query("slug") causeSlug: String): Response<ValdadexBaseResponse<CauseData>>

    @GET("/sell/causes")
    suspend fun getSellCauses(): Response<ValdadexBaseResponse<CausesResponse>>

    @GET("/sell/split-purchase-order/{purchaseOrderId}")
    suspend fun getSplitPurchaseOrderStatus(@Path("purchaseOrderId") purchaseOrderId: String): Response<ValdadexBaseResponse<SplitOrderStatusResponse>>

    @POST("/sell/split-purchase-order")
    suspend fun createSplitPurchaseOrder(@Body body: SplitPurchaseOrderBody): Response<ValdadexBaseResponse<String>>

    /**
     * pageIndex is sent unchanged as skip and pageSize as take, so 2 and 20 give skip=2&take=20;
     * the body is left as a raw JsonObject for the caller to read.
     */
    @GET("/sell/sold/shipping/shipmentsWithQrCodesToBeShipped")
    suspend fun getShipmentsWithQrCodes(@Query("skip") pageIndex: Int, @Query("take") pageSize: Int): Response<JsonObject>

    /**
     * The shipment id fills the path, and this POST sends no request body.
     */
    @POST("/sell/shipments/{shipmentId}/cancel")
    suspend fun cancelShipment(@Path("shipmentId") shipmentId: String): Response<ValdadexBaseResponse<String>>
}
