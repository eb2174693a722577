/*
 * Declares the Retrofit endpoints for posts, comments, likes, mentions, hashtags, explore tags and
 * points of interest, mixing v1 to v4 paths. Every method returns a w_2 over a response type, so
 * the interface only fixes URLs, query keys and bodies. Read calls are keyed by user_id, post_id
 * or poi_id placed in the path or the query. Retrofit leaves any null query argument out of the
 * URL, so the nullable ids and page numbers are optional. Write calls send a request object as the
 * body.
 */
package id.co.velrotro.app.data.remote.api

import dv.w_2

import id.co.velrotro.app.data.remote.request.lifestyle.AddLifeStylePostCommentRequestV3
import id.co.velrotro.app.data.remote.request.lifestyle.AddLifeStylePostRequest
import id.co.velrotro.app.data.remote.request.lifestyle.AddPoiRequest
import id.co.velrotro.app.data.remote.request.lifestyle.DeleteLifeStylePostCommentRequest
import id.co.velrotro.app.data.remote.request.lifestyle.DeleteLifeStylePostRequest
import id.co.velrotro.app.data.remote.request.lifestyle.EditLifeStylePost
import id.co.velrotro.app.data.remote.request.lifestyle.LikeLifeStylePost
import id.co.velrotro.app.data.remote.request.lifestyle.UnlikeLifeStylePost
import id.co.velrotro.app.data.remote.response.ApiEmptyResponse
import id.co.velrotro.app.data.remote.response.lifestyle.ApiAddLifeStylePostComment
import id.co.velrotro.app.data.remote.response.lifestyle.ApiExploreTag
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStyleLikeList
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostCommentListV3
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLifeStylePostListV3
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiCategoriesResponse
import id.co.velrotro.app.data.remote.response.lifestyle.ApiListPoiResponse
import id.co.velrotro.app.data.remote.response.lifestyle.ApiLivingCircleInfo
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMention
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMyLifeStylePostList
import id.co.velrotro.app.data.remote.response.lifestyle.ApiRegulateOpeningHours
import id.co.velrotro.app.data.remote.response.lifestyle.ApiSingleLifestylePostV3
import id.co.velrotro.app.data.remote.response.lifestyle.FetchHashtagsResponse

import app.lifestyle.Poi
import app.lifestyle.PoiDetail

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LifeStyleApi {

    /**
     * post_id fills the path while user_id goes in the query, e.g. postId 5 and userId 9 give
     * /v3/posts/5?user_id=9.
     */
    @GET("/v3/posts/{post_id}")
    fun fetchLifeStylePostDetail(
        @Path("post_id") postId: Int,
        @Query("user_id") userId: Int
    ): w_2<ApiSingleLifestylePostV3>

    /**
     * friendId and postId are dropped from the query when null, so only user_id is always sent.
     */
    @GET("/v3/posts")
    fun fetchLifeStylePost(
        @Query("user_id") userId: Int,
        @Query("friend_id") friendId: Int?,
        @Query("post_id") postId: Int?,
    ): w_2<ApiLifeStylePostListV3>

    /**
     * Location, category and poi_id keys default to null and are left out unless given, while
     * created_at_before and page are always sent. A category list repeats its key per element,
     * e.g. [3, 7] gives poi_category_ids[]=3&poi_category_ids[]=7, and an empty list adds nothing.
     * isCertifiedWriter is an Int here, sent as a number.
     */
    @GET("/v3/posts/nearby")
    fun fetchNearbyPoiPost(
        @Query("lat") latitude: Double? = null,
        @Query("lng") longitude: Double? = null,
        @Query("poi_category_ids[]") poiCategoryIds: List<Int>? = null,
        @Query("poi_id") poiId: Int? = null,
        @Query("created_at_before") createdAtBefore: String,
        @Query("page") page: Int,
        @Query("is_certified_writer") isCertifiedWriter: Int?,
        @Query("filter_type") filterType: Int?
    ): w_2<ApiLifeStylePostListV3>

    /**
     * A null postCommentId or scanForward drops that key; a non-null Boolean is sent as the text
     * true or false.
     */
    @GET("/v3/posts/{post_id}/comments")
    fun fetchLifeStylePostComment(
        @Path("post_id") postId: Int,
        @Query("user_id") userId: Int,
        @Query("post_comment_id") postCommentId: Int?,
        @Query("scan_forward") scanForward: Boolean?
    ): w_2<ApiLifeStylePostCommentListV3>

    /**
     * The hashtag id is a path segment; postId is optional and omitted when null.
     */
    @GET("/v3/hashtag-posts/{post_hashtag_id}")
    fun fetchHashtagPostList(
        @Path("post_hashtag_id") postHashtagId: Int,
        @Query("user_id") userId: Int,
        @Query("post_id") postId: Int?,
    ): w_2<ApiLifeStylePostListV3>

    /**
     * Uses a v1 path, unlike the v3 comment calls; postLikeId is omitted when null.
     */
    @GET("/v1/posts/{post_id}/likes")
    fun fetchLifeStylePostLike(
        @Path("post_id") postId: Int,
        @Query("user_id") userId: Int,
        @Query("post_like_id") postLikeId: Int?,
    ): w_2<ApiLifeStyleLikeList>

    /**
     * The comment content travels in the request body; only the post id is in the path.
     */
    @POST("/v3/posts/{post_id}/comments")
    fun addLifeStylePostComment(
        @Path("post_id") postId: Int,
        @Body request: AddLifeStylePostCommentRequestV3,
    ): w_2<ApiAddLifeStylePostComment>

    @HTTP(method = "DELETE", path = "/v1/posts/{post_id}/comments/{comment_id}", hasBody = true)
    fun deleteLifeStyleComment(
        @Path("post_id") postId: Int,
        @Path("comment_id") commentId: Int,
        @Body request: DeleteLifeStylePostCommentRequest
    ): w_2<ApiEmptyResponse>

    /**
     * Post creation uses the v4 path, unlike the other post calls.
     */
    @POST("/v4/posts")
    fun addLifeStylePost(
        @Body request: AddLifeStylePostRequest,
    ): w_2<ApiEmptyResponse>

    /**
     * Liking is a PUT on a v2 path while unlikePost uses v1; both send a request body.
     */
    @PUT("/v2/posts/{post_id}/like")
    fun likePost(
        @Path("post_id") postId: Int,
        @Body request: LikeLifeStylePost,
    ): w_2<ApiEmptyResponse>

    @PUT("/v1/posts/{post_id}/unlike")
    fun unlikePost(
        @Path("post_id") postId: Int,
        @Body request: UnlikeLifeStylePost,
    ): w_2<ApiEmptyResponse>

    @HTTP(method = "DELETE", path = "/v1/posts/{post_id}", hasBody = true)
    fun deleteLifeStylePost (
        @Path("post_id") postId: Int,
        @Body request: DeleteLifeStylePostRequest
    ): w_2<ApiEmptyResponse>

    /**
     * user_id is a path segment here rather than a query key as in the feed calls; postId is
     * optional.
     */
    @GET("/v3/users/{user_id}/posts")
    fun fetchMyLifeStylePost(
        @Path("user_id") userId: Int,
        @Query("post_id") postId: Int?
    ): w_2<ApiMyLifeStylePostList>

    /**
     * Editing uses PUT with the new content in the body and the post id in the path.
     */
    @PUT("/v3/posts/{post_id}")
    fun editMyLifeStylePost (
        @Path("post_id") postId: Int,
        @Body request: EditLifeStylePost,
    ): w_2<ApiEmptyResponse>

    /**
     * Both coordinates are non-null Doubles, so lat and lng are always in the query.
     */
    @GET("/v1/living-circles/nearby")
    fun fetchLivingCirclesInfo(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): w_2<ApiLivingCircleInfo>

    /**
     * The response is a bare list of mentions rather than a wrapper object.
     */
    @GET("/v1/posts/{post_id}/mentions")
    fun fetchMentionList(
        @Path("post_id") postId: Int,
        @Query("user_id") userId: Int,
    ): w_2<List<ApiMention>>

    /**
     * Both user_id and name are non-null, so each request carries both keys.
     */
    @GET("/v1/post-hashtags")
    fun fetchHashtags(
        @Query("user_id") userId: Int,
        @Query("name") name : String,
    ): w_2<FetchHashtagsResponse>

    /**
     * Takes no arguments, so the request has no query string.
     */
    @GET("/v1/poi-categories")
    fun listPoiCategories(): w_2<ApiListPoiCategoriesResponse>


    /**
     * boundingBox is sent as one string supplied by the caller; isCertifiedWriter is a Boolean
     * here, sent as true or false, unlike the Int in fetchNearbyPoiPost.
     */
    @GET("/v3/pois")
    fun listPoi(
        @Query("bounding_box") boundingBox: String,
        @Query("poi_category_id") poiCategoryId: Int?,
        @Query("is_certified_writer") isCertifiedWriter: Boolean?,
        @Query("filter_type") filterType: Int?
    ): w_2<ApiListPoiResponse>

    /**
     * Returns the PoiDetail model directly instead of an Api response class.
     */
    @GET("/v3/pois/{poi_id}")
    fun fetchPoiDetail(
        @Path("poi_id") poiId: Int
    ): w_2<PoiDetail>

    /**
     * The response is a bare list of tags; no parameters are sent.
     */
    @GET("/v1/explore-tags")
    fun fetchExploreTags(): w_2<List<ApiExploreTag>>

    /**
     * All three arguments are non-null, so lat, lng and keyword are always in the query.
     */
    @GET("/v3/pois/suggest")
    fun listSuggestPoi(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("keyword") keyword: String
    ): w_2<ApiListPoiResponse>

    /**
     * lastPostId is sent as post_id_lt and filterType as filter_type; either is dropped when null.
     */
    @GET("/v1/explore-tags/{explore_tag_id}/posts")
    fun fetchPostsByExploreTag(
        @Path("explore_tag_id") exploreTagId: Int,
        @Query("post_id_lt") lastPostId: Int?,
        @Query("filter_type") filterType: Int?
    ): w_2<ApiLifeStylePostListV3>

    /**
     * withPoi is a non-null Int, so with_poi is always sent, while post_id_lt is dropped when
     * null.
     */
    @GET("/v3/pois/{poi_id}/posts")
    fun fetchPoiPost(
        @Path("poi_id") poiId: Int,
        @Query("post_id_lt") postId: Int?,
        @Query("with_poi") withPoi: Int,
    ): w_2<ApiLifeStylePostListV3>

    /**
     * Returns a Poi model parsed from the response body.
     */
    @POST("/v1/pois")
    fun addPoi(
        @Body request: AddPoiRequest
    ) : w_2<Poi>

    /**
     * The same ApiRegulateOpeningHours type serves as both the request body and the response.
     */
    @POST("v1/opening-hours")
    fun regulateOpeningHours(
        @Body request: ApiRegulateOpeningHours
    ): w_2<ApiRegulateOpeningHours>

    /**
     * Searches posts by keyword, either around a place ([poiId]) or around a point in the given
     * place categories. Null arguments are left out of the query.
     */
    @GET("/v3/posts/search")
    fun searchLifeStylePost(
        @Query("lat") latitude: Double? = null,
        @Query("lng") longitude: Double? = null,
        @Query("poi_category_ids[]") poiCategoryIds: List<Int>? = null,
        @Query("poi_id") poiId: Int? = null,
        @Query("keyword") keyword: String?,
        @Query("sort_type") sortType: Int,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?,
    ): w_2<ApiLifeStylePostListV3>
}
