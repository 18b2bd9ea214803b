package com.valdadex.valdadex.data.remote

import com.valdadex.valdadex.data.entities.Contentful
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Contentful delivery entries holding the outage messages; the body is read as is, with no
 * Valdadex envelope.
 */
interface ContentfulService {

    @GET("/entries")
    suspend fun getOutageMessages(@Query("content_type") contentType: String = "outageMessage"): Response<Contentful>
}
