/*
 * Declares two Retrofit GET endpoints under a user's health cards, one for the list and one for a
 * single card, each returning a w_2 over its response type.
 */
package id.co.velrotro.app.data.remote.api

import dv.w_2

import id.co.velrotro.app.data.remote.response.ApiHealthCardDetail
import id.co.velrotro.app.data.remote.response.ApiHealthCardList

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HealthCardApi {

    /**
     * A null cardId leaves health_card_id out of the query, so only user_id in the path is
     * required.
     */
    @GET("/v1/users/{user_id}/health-cards")
    fun fetchHealthCardList(
        @Path("user_id") userId: Int,
        @Query("health_card_id") cardId: Long?,
    ): w_2<ApiHealthCardList>

    @GET("/v1/users/{user_id}/health-cards/{health_card_id}")
    fun fetchHealthCardDetail(
        @Path("user_id") userId: Int,
        @Path("health_card_id") healthCardId: Long,
    ): w_2<ApiHealthCardDetail>
}
