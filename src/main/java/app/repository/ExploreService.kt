package app.repository

import app.lifestyle.Poi
import app.model.LifeStyleNotification
import app.model.LifeStylePostDraft
import app.model.ValidVideoResult
import java.util.Locale

/**
 * Post ids are Int in most calls but String in deletePost, so callers convert there; deleteReview
 * also takes a String id.
 */
interface ExploreService {
    fun clearDraft()

    /**
     * mentions must be an ArrayList while tags may be any List, so a plain List has to be copied
     * before it can be passed as mentions.
     */
    fun postVideo(video: ValidVideoResult, poi: Poi, content: String, tags: List<*>, mentions: ArrayList<*>): mv.o_2

    fun fetchPosts(keyword: String, page: Int, cursor: String, type: String, tags: List<*>, size: Int): rv.w_2<*>

    fun formatAddress(lat: Double, lng: Double): rv.w_2<*>

    fun getPopularTags(): rv.w_2<*>

    fun getNotification(): LifeStyleNotification

    fun likePost(postId: Int, type: Int): mv.j_2<*>

    fun deleteReview(reviewId: String): mv.o_2

    fun deletePost(postId: String): mv.o_2

    fun observeDraft(): nv.q0_2<*>

    fun clearNotifications(): mv.o_2

    fun getUserPosts(userId: Int, page: Int, size: Int?): rv.w_2<*>

    fun reportPost(postId: Int, userId: Int, reason: Int): mv.j_2<*>

    fun fetchExploreTags(): rv.w_2<*>

    fun fetchHashtagPostList(tagId: Int, page: Int, size: Int?): rv.w_2<*>

    fun fetchLifeStylePost(type: Int, page: Int?, size: Int?): rv.w_2<*>

    fun fetchLifeStylePostDetail(postId: Int, userId: Int): rv.w_2<*>

    fun fetchMentionList(postId: Int, page: Int): rv.w_2<*>

    fun fetchPoiDetail(poiId: Int): rv.w_2<*>

    fun fetchPostsByExploreTag(tagId: Int, page: Int?, size: Int?): rv.w_2<*>

    fun hasDraft(): Boolean

    fun getPostLikes(postId: Int, page: Int?): rv.w_2<*>

    fun postLocationShare(
        poi: Poi,
        content: String,
        images: List<*>,
        videoPath: String,
        coverUrl: String,
        tags: List<*>
    ): mv.j_2<*>

    fun updateNotificationSetting(enabled: Boolean): mv.o_2

    fun getPostsByLocation(
        lat: Double,
        lng: Double,
        keyword: String,
        radius: Int,
        types: List<*>,
        page: Int?,
        size: Int?
    ): rv.w_2<*>

    /**
     * The area is the box between its top-left and bottom-right corners; page, abroad and size are
     * nullable.
     */
    fun getPostsInArea(
        topLeftLat: Double,
        topLeftLng: Double,
        bottomRightLat: Double,
        bottomRightLng: Double,
        page: Int?,
        abroad: Boolean?,
        size: Int?
    ): rv.w_2<*>

    fun getNearbyPois(lat: Double, lng: Double, keyword: String): rv.w_2<*>

    fun getTagPosts(tagId: Int, tag: String, type: Int, page: Int?, size: Int?): rv.w_2<*>

    fun postComment(postId: Int, content: String): rv.w_2<*>

    fun getPostLink(postId: Int): String

    /**
     * params is an untyped Map, so its keys and values go unchecked at compile time.
     */
    fun searchPlaces(lat: Double, lng: Double, keyword: String, cursor: String, size: Int, params: Map<*, *>): rv.w_2<*>

    fun uploadMedia(files: ArrayList<*>): rv.w_2<*>

    fun updatePost(postId: Int, content: String, poi: Poi, images: ArrayList<*>, type: Int): mv.j_2<*>

    fun getFavoritePlaces(page: Int, size: Int?): rv.w_2<*>

    fun replyComment(postId: Int, content: String, commentId: Int, mention: String): mv.j_2<*>

    fun saveDraft(draft: LifeStylePostDraft): mv.o_2

    fun editComment(postId: Int, content: String, commentId: Int, mention: String): mv.j_2<*>

    fun getComments(postId: Int, page: Int, size: Int?): rv.w_2<*>

    /**
     * meters is a whole number, and locale controls the formatting, so the same distance can read
     * differently per locale.
     */
    fun getFormattedDistance(meters: Int, locale: Locale): String

    fun getExploreTemplate(): rv.w_2<*>
}
