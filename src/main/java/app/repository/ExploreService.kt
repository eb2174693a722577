/*
 * Declares the lifestyle feed operations behind one interface: post lists by tag, hashtag, user,
 * place or location, post and comment actions, place search and creation, and a few synchronous
 * helpers. Fetches return rv.w_2 values, writes return mv.j_2 or mv.o_2, and the post pager comes
 * out as a Flowable.
 */
package app.repository

import app.lifestyle.Choice
import app.lifestyle.MediaRequest
import app.lifestyle.Poi
import app.model.LifeStyleNotification
import app.model.LifeStylePostDraft
import app.model.Contact
import app.model.ValidVideoResult
import java.io.File
import java.util.Locale
import io.reactivex.Flowable

/** The lifestyle feed: posts, places, comments and drafts. */
interface ExploreService {
    fun getLifeStyleTitle(weekDay: Int): String
    fun getPostFeed(data: LifeStyleNotification): mv.o_2
    fun setShowOnExplore(value: Boolean): mv.o_2
    /**
     * clearExplore and isRefreshing return plain values, so they complete within the call instead
     * of through a reactive type.
     */
    fun clearExplore()
    fun isRefreshing(): Boolean
    fun loadPostDetail(notificationId: String): mv.o_2
    fun submitPost(value: String): mv.o_2
    fun getPostPager(): Flowable<*>
    fun getPostList(): mv.o_2
    /**
     * The result is nullable, so callers must handle a missing draft.
     */
    fun getExploreConfig(): LifeStylePostDraft?
    fun createPost(video: ValidVideoResult?, location: Poi?, caption: String, images: List<File>, users: ArrayList<Contact?>): mv.o_2
    fun fetchPostsInBatch(assetIds: List<app.lifestyle.OpeningHour>): rv.w_2<*>
    fun fetchExploreTags(): rv.w_2<*>
    /**
     * page and limit are both nullable here, as in searchPosts and fetchLocationPosts; the other
     * paged fetches take a required page.
     */
    fun fetchPostsByExploreTag(tagId: Int, page: Int?, limit: Int?): rv.w_2<*>
    fun fetchTagRelated(tagId: Int, limit: Int?): rv.w_2<*>
    fun fetchLifeStylePost(page: Int, limit: Int?, sortType: Int?): rv.w_2<*>
    fun fetchLifeStylePostDetail(lifeStylePostId: Int, userId: Int): rv.w_2<*>
    fun fetchHashtagPostList(page: Int, tagId: Int, limit: Int?): rv.w_2<*>
    fun fetchUserPostList(page: Int, name: String): rv.w_2<*>
    fun fetchPoiDetail(poiId: Int): rv.w_2<*>
    fun searchPosts(poiId: Int, keyword: String?, sortType: Int, page: Int?, limit: Int?): rv.w_2<*>
    fun fetchLocationPosts(latitude: Double, longitude: Double, keyword: String?, sortType: Int, poiCategoryIds: List<Int>, page: Int?, limit: Int?): rv.w_2<*>
    /**
     * This method, updatePost, deletePost, likePost, reportPost and likeComment return mv.j_2,
     * whereas addLifeStylePostComment and createLocationPost return rv.w_2.
     */
    fun createPostWithMedia(location: Poi?, content: String, mentionUserIds: List<Int>, avatarUrl: String, nickname: String, userMedia: List<MediaRequest>): mv.j_2<*>
    fun fetchPostStats(postId: Int, timestamp: Int?): rv.w_2<*>
    fun fetchReplyList(postId: Int, page: Int, limit: Int?): rv.w_2<*>
    fun fetchMentionList(page: Int, limit: Int): rv.w_2<*>
    fun searchPlaces(latitude: Double, longitude: Double, keyword: String?): rv.w_2<*>
    /**
     * Takes the Locale explicitly, so the formatting follows whatever locale the caller passes.
     */
    fun formatDistance(distance: Int, locale: Locale): String
    /**
     * sortType is a nullable Boolean here, unlike the required Int sortType of searchPosts and
     * fetchLocationPosts.
     */
    fun fetchNearbyByRegion(topLeftLatitude: Double, topRightLatitude: Double, predefinedAreaId: Double, bottomLeftLatitude: Double, zoomLevel: Int?, sortType: Boolean?, limit: Int?): rv.w_2<*>
    fun fetchCurrentLocation(): rv.w_2<*>
    fun updatePost(lifeStylePostId: Int, caption: String, poi: Poi?, tagIds: ArrayList<Int>, videoId: Int): mv.j_2<*>
    fun deletePost(postId: Int, avatarUrl: String, userId: Int, nickname: String): mv.j_2<*>
    fun likePost(postId: Int, timestamp: Int): mv.j_2<*>
    fun reportPost(postId: Int, avatarUrl: String, userId: Int, nickname: String): mv.j_2<*>
    fun addLifeStylePostComment(content: String, postId: Int, avatarUrl: String, nickname: String, mentionUserIds: List<Int>, userId: Int): rv.w_2<*>
    fun likeComment(postId: Int, userId: Int, lifeStylePostId: Int): mv.j_2<*>
    fun fetchTaggedPosts(postId: Int, page: Int, limit: Int?): rv.w_2<*>
    fun fetchTopPosts(): rv.w_2<*>
    fun fetchNearbyPois(latitude: Double, longitude: Double): rv.w_2<*>
    /**
     * Both the map and each Choice in it may be null.
     */
    fun createLocationPost(latitude: Double, longitude: Double, name: String, address: String?, categoryId: Int, checkedOptions: Map<String, Choice?>?): rv.w_2<*>
    /** Saves a place's opening hours (all seven days) and returns them as stored. */
    fun updateOpeningHours(openingHours: List<app.lifestyle.OpeningHour>): rv.w_2<List<app.lifestyle.OpeningHour>>
}
