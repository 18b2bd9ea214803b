package app.network

import com.google.gson.JsonArray
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Draft list calls of the listing draft repository, on the ValdadexApi paths. */
interface ListingApi {

    @GET("/sell/drafts")
    suspend fun getDrafts(@Query("skip") skip: Int, @Query("take") take: Int): Response<ValdadexBaseResponse<JsonArray>>

    @DELETE("sell/drafts/{draftId}")
    suspend fun deleteDraft(@Path("draftId") draftId: String): Response<ValdadexBaseResponse<String>>
}
