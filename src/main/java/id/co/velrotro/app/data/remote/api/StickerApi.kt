/*
 * Declares the Retrofit endpoints for sticker packs: paged pack lists, a single pack, a user's
 * sticker records, posting a record, revoked pack ids, and home and latest packs. Each returns a
 * w_2 over its response type, and Retrofit omits a nullable query argument when it is null.
 */
package id.co.velrotro.app.data.remote.api

import dv.w_2

import id.co.velrotro.app.data.remote.request.StickerRecordRequest
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse
import id.co.velrotro.app.data.remote.response.ApiHomeStickerPacks
import id.co.velrotro.app.data.remote.response.ApiLatestStickerPack
import id.co.velrotro.app.data.remote.response.ApiStickerPack
import id.co.velrotro.app.data.remote.response.ApiDradeLor

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StickerApi {

    /**
     * page, type and creatorId are optional filters; only user_id is always sent.
     */
    @GET("/v1/sticker-packs")
    fun fetchDradeLor(
        @Query("user_id") userId: Int,
        @Query("page") page: Int?,
        @Query("type") type: String?,
        @Query("creator_id") creatorId: Int?,

        ): w_2<ApiDradeLor>

    @GET("/v1/sticker-packs/{sticker_pack_id}")
    fun getStickerPack(
        @Path("sticker_pack_id") stickerPackId: Int,
        @Query("user_id") userId: Int
    ): w_2<ApiStickerPack>

    /**
     * Reuses ApiDradeLor, the same response type as fetchDradeLor.
     */
    @GET("/v1/users/{user_id}/stickers")
    fun fetchStickerRecords(
        @Path("user_id") userId: Int,
        @Query("user_sticker_pack_id") packId: Int
    ): w_2<ApiDradeLor>

    @POST("/v1/users/sticker-records")
    fun postStickerRecord(
        @Body request: StickerRecordRequest
    ): w_2<ApiEmptyResponse>

    /**
     * The response is a bare list of pack ids.
     */
    @GET("/v1/disable-sticker-pack-ids")
    fun fetchRevokedStickerPackIds (
        @Query("user_id") userId: Int,
    ): w_2<List<Int>>

    @GET("/v1/home-sticker-packs")
    fun fetchHomeStickerPacks(
        @Query("user_id") userId: Int
    ): w_2<ApiHomeStickerPacks>

    @GET("/v1/latest-sticker-packs")
    fun fetchLatestStickerPack(
        @Query("user_id") userId: Int
    ): w_2<ApiLatestStickerPack>
}
