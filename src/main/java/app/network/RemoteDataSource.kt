package app.network

import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Content source built by ContentfulApiProvider: the outage-message entries, and the draft content
 * suggestions on the ValdadexApi path.
 */
interface RemoteDataSource {

    @GET("/entries")
    suspend fun fetchContentful(@Query("content_type") contentType: String = "outageMessage"): Response<Contentful>

    @GET("/sell/drafts/content-suggestions")
    suspend fun getContentSuggestions(
        @Query("title") title: String,
        @Query("categoryId") categoryId: Int
    ): Response<ValdadexBaseResponse<List<ContentSuggestionData>>>
}
