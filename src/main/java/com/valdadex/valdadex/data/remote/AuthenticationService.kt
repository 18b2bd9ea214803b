package com.valdadex.valdadex.data.remote

import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginData
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.UserLoginRefreshData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Token calls, made from the authenticator on the "authentication" client (no authenticator of its
 * own), so they are executed synchronously.
 */
interface AuthenticationService {

    @POST("/clients/login")
    fun postClientsLogin(@Body body: ClientLoginBody): Call<ValdadexBaseResponse<ClientLoginData>>

    @PUT("/users/login/refresh")
    fun putLoginRefresh(@Body body: UserLoginRefreshBody): Call<ValdadexBaseResponse<UserLoginRefreshData>>
}
