/*
 * Declares one Retrofit endpoint that posts an AccessTokenRequest to /v1/api-token and returns the
 * result as a w_2 of ApiAccessToken.
 */
package id.co.velrotro.app.data.remote.api

import dv.w_2

import id.co.velrotro.app.data.remote.request.AccessTokenRequest
import id.co.velrotro.app.data.remote.response.ApiAccessToken

import retrofit2.http.Body
import retrofit2.http.POST

interface GetTokenApi {

    //region access token
    @POST("/v1/api-token")
    fun fetchAccessToken(@Body request: AccessTokenRequest): w_2<ApiAccessToken>
    //endregion
}
