/*
 * Serves ExploreService from three sources: a DAO of notification rows, LifeStyleApi remote calls,
 * and AppPreferences plus the file system for a locally saved post draft. Remote methods call the
 * API, convert the reply with a mapper object, and hand back the stream unsubscribed. Calls whose
 * reply is not mapped are wrapped in mv.j_2 instead. The draft is shared state: createPost stores
 * it through SaveDraftRunnable, getExploreConfig reads it back as JSON, and getPostList and
 * clearExplore wipe it. getLifeStyleTitle and formatDistance are local formatting helpers.
 */
package app.mapper

import android.content.Context
import app.action.toFlowable
import app.data.dao.GroupDao
import app.entity.EntityLifeStyleNotification
import app.lifestyle.Choice
import app.lifestyle.MediaRequest
import app.lifestyle.Poi
import app.log.Logger2 as Logger
import app.model.LifeStyleNotification
import app.model.LifeStylePostDraft
import app.model.Contact
import app.model.ValidVideoResult
import app.preference.AppPreferences
import app.repository.ExploreService
import app.repository.FileStorage
import app.repository.UserService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import crash.CrashReporter
import app.provider.FilePathProvider
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.api.LifeStyleApi
import id.co.velrotro.app.data.remote.request.lifestyle.AddLifeStylePostCommentRequestV3
import id.co.velrotro.app.data.remote.request.lifestyle.AddLifeStylePostRequest
import id.co.velrotro.app.data.remote.request.lifestyle.AddPoiRequest
import id.co.velrotro.app.data.remote.request.lifestyle.ApiCheckedOption
import id.co.velrotro.app.data.remote.request.lifestyle.DeleteLifeStylePostCommentRequest
import id.co.velrotro.app.data.remote.request.lifestyle.DeleteLifeStylePostRequest
import id.co.velrotro.app.data.remote.request.lifestyle.EditLifeStylePost
import id.co.velrotro.app.data.remote.request.lifestyle.LikeLifeStylePost
import id.co.velrotro.app.data.remote.request.lifestyle.UnlikeLifeStylePost
import id.co.velrotro.app.data.remote.response.lifestyle.ApiMediaRequest
import id.co.velrotro.app.data.remote.response.lifestyle.ApiRegulateOpeningHours
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.round
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.Flowable

/**
 * Every Rx-style result here is moved onto the io scheduler, so callers may subscribe from the
 * main thread. Methods returning plain values run on the caller's thread.
 */
class LifeStyleRepositoryImpl(
    private val context: Context,
    private val lifeStyleNotificationDao: GroupDao,
    private val lifeStyleApi: LifeStyleApi,
    private val userRepository: UserService,
    val localData: AppPreferences,
    val fileRepository: FileStorage,
    val filePathProvider: FilePathProvider
) : ExploreService {

    override fun getLifeStyleTitle(weekDay: Int): String {
        // Day numbers start at Sunday, so 0 gives Title_Sun and 3 gives Title_Wed; any value
        // outside 0..6 throws instead of returning a title.
        val id = when (weekDay) {
            0 -> R.string.Title_Sun
            1 -> R.string.Title_Mon
            2 -> R.string.Title_Tue
            3 -> R.string.Title_Wed
            4 -> R.string.Title_Thu
            5 -> R.string.Title_Fri
            6 -> R.string.Title_Sat
            else -> throw Exception("weekday not in 0..6")
        }

        return context.getString(id)
    }

    override fun getPostFeed(data: LifeStyleNotification): mv.o_2 {
        // Every field of the model is copied into an entity, and that whole entity is the filter
        // the DAO query matches on.
        val entityLifeStyleNotification = EntityLifeStyleNotification(
            notificationId = data.notificationId,
            pushType = data.pushType,
            postId = data.postId,
            avatarUrl = data.avatarUrl,
            nickname = data.nickname,
            imageUrl = data.imageUrl,
            videoUrl = data.videoUrl,
            createdAt = data.createdAt,
            message = data.message,
            postLikeId = data.postLikeId,
            postCommentId = data.postCommentId,
            isRead = data.isRead

        )
        return lifeStyleNotificationDao.observeByFilter(entityLifeStyleNotification)
            .subscribeOn(Schedulers.io())
    }

    override fun setShowOnExplore(value: Boolean): mv.o_2 {
        // The toggle work is done by SettingToggleListener, which receives this repository and the
        // new value; nothing runs until the result is subscribed.
        return CompletableCreate(
            SettingToggleListener(
                this,
                value
            )
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Runs immediately on the caller's thread. It empties the stored draft and removes the draft
     * folder with all files saved under it.
     */
    override fun clearExplore() {
        localData.lifeStylePostDraft = ""

        // The draft folder sits under filePathProvider.basePath, so it must match the path used
        // when draft files are written.
        val dir = File("${filePathProvider.basePath}/draft")
        if (dir.exists()) {
            dir.deleteRecursively()
        }
    }

    /**
     * Returns the stored notification-badge flag as it is, with no computation.
     */
    override fun isRefreshing(): Boolean {
        return localData.showLifeStyleNotificationBadge
    }

    override fun loadPostDetail(notificationId: String): mv.o_2 {
        return lifeStyleNotificationDao.observeByType(notificationId).subscribeOn(Schedulers.io())
    }

    override fun submitPost(value: String): mv.o_2 {
        return lifeStyleNotificationDao.observeByKey(value).subscribeOn(Schedulers.io())
    }

    override fun getPostPager(): Flowable<*> {
        // Each DAO emission is converted with NotificationEntityMapper before the project's
        // toFlowable extension is applied with 20 and 20.
        return lifeStyleNotificationDao.observeAll().map { NotificationEntityMapper(it) }
            .toFlowable(20, 20).subscribeOn(Schedulers.io())
    }

    override fun getPostList(): mv.o_2 {
        // Only the saved draft text is cleared here; unlike clearExplore, draft files on disk
        // stay.
        return CompletableFromAction {
            localData.lifeStylePostDraft = ""
        }.subscribeOn(Schedulers.io())
    }

    override fun getExploreConfig(): LifeStylePostDraft? {
        try {
            // FileTypeAdapter is registered so that File fields in the saved draft JSON can be
            // rebuilt.
            val gsonBuilder: Gson = GsonBuilder().registerTypeAdapter(File::class.java, FileTypeAdapter()).create()
            return gsonBuilder.fromJson(localData.lifeStylePostDraft, LifeStylePostDraft::class.java)
        } catch (e: Exception) {
            // IgnoreException is swallowed quietly; any other parse or read failure is logged and
            // sent to the crash reporter, and the caller gets null.
            if (e !is IgnoreException) {
                Logger.forest.error(e, null)
                CrashReporter.getInstance().recordException(e)
            }
        }
        return null
    }

    override fun createPost(
        video: ValidVideoResult?,
        location: Poi?,
        caption: String,
        images: List<File>,
        users: ArrayList<Contact?>
    ): mv.o_2 {
        // Images are passed on as path strings and null contacts are dropped before
        // SaveDraftRunnable runs, which happens only on subscription.
        return CompletableFromAction(
            SaveDraftRunnable(
                this, caption, images.map { it.path }, video, location, users.filterNotNull()
            )
        ).subscribeOn(Schedulers.io())
    }

    override fun fetchPostsInBatch(assetIds: List<app.lifestyle.OpeningHour>): rv.w_2<*> {
        // The same API call serves updateOpeningHours, but here the reply goes through
        // OpeningHoursMapper rather than just taking its openingHours list.
        return lifeStyleApi.regulateOpeningHours(ApiRegulateOpeningHours(assetIds))
            .map(OpeningHoursMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchExploreTags(): rv.w_2<*> {
        return lifeStyleApi.fetchExploreTags()
            .map(ExploreTagMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchPostsByExploreTag(
        tagId: Int,
        page: Int?,
        limit: Int?
    ): rv.w_2<*> {
        return lifeStyleApi.fetchPostsByExploreTag(tagId, page, limit)
            .map(LifeStylePostListMapper5)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchTagRelated(
        tagId: Int,
        limit: Int?
    ): rv.w_2<*> {
        return lifeStyleApi.fetchMyLifeStylePost(tagId, limit)
            .map(MyLifeStylePostMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchLifeStylePost(
        page: Int,
        limit: Int?,
        sortType: Int?
    ): rv.w_2<*> {
        return lifeStyleApi.fetchLifeStylePost(page, limit, sortType)
            .map(LifeStylePostListMapper2)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchLifeStylePostDetail(
        lifeStylePostId: Int,
        userId: Int
    ): rv.w_2<*> {
        // API errors are not passed straight through; LifestylePostErrorMapper supplies the
        // replacement stream for any failure.
        return lifeStyleApi.fetchLifeStylePostDetail(lifeStylePostId, userId)
            .map(LifestylePostDetailMapper)
            .onErrorResumeNext(LifestylePostErrorMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchHashtagPostList(
        page: Int,
        tagId: Int,
        limit: Int?
    ): rv.w_2<*> {
        return lifeStyleApi.fetchHashtagPostList(tagId, page, limit)
            .map(LifeStylePostListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchUserPostList(
        page: Int,
        name: String
    ): rv.w_2<*> {
        // The page and name go straight to the hashtag endpoint, and each reply is converted by
        // HashtagMapper.instance.
        return lifeStyleApi.fetchHashtags(page, name)
            .map { HashtagMapper.instance(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchPoiDetail(poiId: Int): rv.w_2<*> {
        // The reply is returned as the API emits it, with no mapper.
        return lifeStyleApi.fetchPoiDetail(poiId)
            .subscribeOn(Schedulers.io())
    }

    override fun searchPosts(
        poiId: Int,
        keyword: String?,
        sortType: Int,
        page: Int?,
        limit: Int?
    ): rv.w_2<*> {
        // The argument order is kept as written: a null keyword becomes an empty string for
        // createdAtBefore, sortType is passed as page, page as isCertifiedWriter, and limit as
        // filterType.
        return lifeStyleApi.fetchNearbyPoiPost(
            poiId = poiId,
            createdAtBefore = keyword.orEmpty(),
            page = sortType,
            isCertifiedWriter = page,
            filterType = limit
        ).map(LifeStylePostMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchLocationPosts(
        latitude: Double,
        longitude: Double,
        keyword: String?,
        sortType: Int,
        poiCategoryIds: List<Int>,
        page: Int?,
        limit: Int?
    ): rv.w_2<*> {
        // Uses the same argument placement as searchPosts, adding the coordinates and category
        // ids, but converts the reply with LifeStylePostListMapper.
        return lifeStyleApi.fetchNearbyPoiPost(
            latitude,
            longitude,
            poiCategoryIds,
            createdAtBefore = keyword.orEmpty(),
            page = sortType,
            isCertifiedWriter = page,
            filterType = limit
        ).map(LifeStylePostListMapper).subscribeOn(Schedulers.io())
    }

    override fun createPostWithMedia(
        location: Poi?,
        content: String,
        mentionUserIds: List<Int>,
        avatarUrl: String,
        nickname: String,
        userMedia: List<MediaRequest>
    ): mv.j_2<*> {
        // Media requests are converted before the body is built. The user id is read from
        // userRepository when this method is called, not when the stream is subscribed.
        val userMediaList = userMedia.map { ApiMediaRequest.from(it) }
        return mv.j_2(
            lifeStyleApi.addLifeStylePost(
                AddLifeStylePostRequest(
                    location,
                    content,
                    userRepository.getUserId(),
                    mentionUserIds,
                    avatarUrl,
                    nickname,
                    userMediaList
                )
            ).subscribeOn(Schedulers.io())
        )
    }

    override fun fetchPostStats(
        postId: Int,
        timestamp: Int?
    ): rv.w_2<*> {
        // The third argument to fetchPoiPost is always 0 here.
        return lifeStyleApi.fetchPoiPost(postId, timestamp, 0)
            .map(LifeStylePostListMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchReplyList(
        postId: Int,
        page: Int,
        limit: Int?
    ): rv.w_2<*> {
        // The reply is converted with LifeStyleLikeListMapper.
        return lifeStyleApi.fetchLifeStylePostLike(postId, page, limit)
            .map { LifeStyleLikeListMapper(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchMentionList(
        page: Int,
        limit: Int
    ): rv.w_2<*> {
        return lifeStyleApi.fetchMentionList(page, limit)
            .map { MentionListMapper(it) }
            .subscribeOn(Schedulers.io())
    }

    override fun searchPlaces(
        latitude: Double,
        longitude: Double,
        keyword: String?
    ): rv.w_2<*> {
        return lifeStyleApi.listSuggestPoi(latitude, longitude, keyword.orEmpty())
            .map(PoiListExtractor)
            .subscribeOn(Schedulers.io())
    }

    override fun formatDistance(
        distance: Int,
        locale: Locale
    ): String {
        return when {
            // Anything under 10, including zero and negative values, is shown as the fixed text 10
            // m.
            distance < 10 -> "10 m"
            // Metres are rounded down to a multiple of ten; for example, 437 gives floor(43.7) *
            // 10 = 430, shown as 430 m.
            10 <= distance && distance < 1000 -> "${(floor(distance / 10f) * 10).toInt()} m"
            // Distances from 1 km up to 10 km keep one decimal in the given locale; for example,
            // 2500 becomes 2.5 km.
            1000 <= distance && distance < 10_000 -> {
                val v = distance / 1000f
                "${String.format(locale, "%.1f", v)} km"
            }
            else -> {
                // From 10 km up, kilometres are rounded to a whole number and grouped by locale;
                // for example, 12600 gives 12.6, which rounds to 13 km.
                val v = distance / 1000f
                "${NumberFormat.getInstance(locale).format(round(v).toInt())} km"
            }
        }
    }

    override fun fetchNearbyByRegion(
        topLeftLatitude: Double,
        topRightLatitude: Double,
        predefinedAreaId: Double,
        bottomLeftLatitude: Double,
        zoomLevel: Int?,
        sortType: Boolean?,
        limit: Int?
    ): rv.w_2<*> {
        // The four numbers are joined with commas in parameter order; for example, 1.0, 2.0, 3.0
        // and 4.0 give the single string 1.0,2.0,3.0,4.0, sent as the area argument.
        val areaId = StringBuilder()
            .append("$topLeftLatitude,$topRightLatitude")
            .append(",$predefinedAreaId,$bottomLeftLatitude")
            .toString()
        return lifeStyleApi.listPoi(
            areaId,
            zoomLevel,
            sortType,
            limit
        )
            .map(PoiListMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes no input: the POI category list is fetched and converted with PoiCategoryMapper.
     */
    override fun fetchCurrentLocation(): rv.w_2<*> = lifeStyleApi.listPoiCategories()
        .map { PoiCategoryMapper(it) }
        .subscribeOn(Schedulers.io())

    override fun updatePost(
        lifeStylePostId: Int,
        caption: String,
        poi: Poi?,
        tagIds: ArrayList<Int>,
        videoId: Int
    ): mv.j_2<*> {
        // The edit body carries the caption, point of interest, tag ids and video id, and is sent
        // against the post id given.
        val body = EditLifeStylePost(
            caption,
            poi,
            tagIds,
            videoId
        )
        return mv.j_2(
            lifeStyleApi.editMyLifeStylePost(lifeStylePostId, body)
                .subscribeOn(Schedulers.io())
        )
    }

    override fun deletePost(
        postId: Int,
        avatarUrl: String,
        userId: Int,
        nickname: String
    ): mv.j_2<*> {
        // The request sent is unlikePost with the user id, avatar and nickname, wrapped in mv.j_2.
        return mv.j_2(
            lifeStyleApi.unlikePost(
                postId,
                UnlikeLifeStylePost(
                    userId,
                    avatarUrl,
                    nickname
                )
            )
                .subscribeOn(Schedulers.io())
        )
    }

    override fun likePost(
        postId: Int,
        timestamp: Int
    ): mv.j_2<*> {
        // The request sent is deleteLifeStylePost with a body holding only the timestamp.
        return mv.j_2(
            lifeStyleApi.deleteLifeStylePost(
                postId,
                DeleteLifeStylePostRequest(
                    timestamp
                )
            )
                .subscribeOn(Schedulers.io())
        )
    }

    override fun reportPost(
        postId: Int,
        avatarUrl: String,
        userId: Int,
        nickname: String
    ): mv.j_2<*> {
        // The request sent is likePost with the user id, avatar and nickname.
        return mv.j_2(
            lifeStyleApi.likePost(
                postId,
                LikeLifeStylePost(
                    userId,
                    avatarUrl,
                    nickname
                )
            )
                .subscribeOn(Schedulers.io())
        )
    }

    override fun addLifeStylePostComment(
        content: String,
        postId: Int,
        avatarUrl: String,
        nickname: String,
        mentionUserIds: List<Int>,
        userId: Int
    ): rv.w_2<*> {
        // The same userId goes into the request body and into AddCommentMapper, which converts the
        // reply.
        return lifeStyleApi.addLifeStylePostComment(
            postId,
            AddLifeStylePostCommentRequestV3(
                content,
                mentionUserIds,
                userId,
                avatarUrl,
                nickname
            )
        )
            .map(AddCommentMapper(userId))
            .subscribeOn(Schedulers.io())
    }

    override fun likeComment(
        postId: Int,
        userId: Int,
        lifeStylePostId: Int
    ): mv.j_2<*> {
        // Sends deleteLifeStyleComment with postId and userId as path values and lifeStylePostId
        // inside the request body.
        return mv.j_2(
            lifeStyleApi.deleteLifeStyleComment(
                postId,
                userId,
                DeleteLifeStylePostCommentRequest(
                    lifeStylePostId
                )
            ).subscribeOn(Schedulers.io())
        )
    }

    override fun fetchTaggedPosts(
        postId: Int,
        page: Int,
        limit: Int?
    ): rv.w_2<*> {
        // The fourth argument to the comment endpoint is always true.
        return lifeStyleApi.fetchLifeStylePostComment(
            postId,
            page,
            limit,
            true
        )
            .map(LifeStylePostCommentMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The coordinates are fixed in code, so every call asks for the same place whatever the device
     * location.
     */
    override fun fetchTopPosts(): rv.w_2<*> = lifeStyleApi.fetchLivingCirclesInfo(
        -6.175444,
        106.827028
    )
        .map(LivingCircleInfoMapper)
        .subscribeOn(Schedulers.io())

    override fun fetchNearbyPois(
        latitude: Double,
        longitude: Double
    ): rv.w_2<*> {
        // An empty keyword is sent, and the reply goes through PoiListExtractor2 rather than the
        // PoiListExtractor used by searchPlaces.
        return lifeStyleApi.listSuggestPoi(
            latitude,
            longitude,
            ""
        )
            .map(PoiListExtractor2)
            .subscribeOn(Schedulers.io())
    }

    override fun createLocationPost(
        latitude: Double,
        longitude: Double,
        name: String,
        address: String?,
        categoryId: Int,
        checkedOptions: Map<String, Choice?>?
    ): rv.w_2<*> {
        // Options that fail conversion are dropped. If checkedOptions is null or nothing survives,
        // null is sent instead of an empty list.
        return lifeStyleApi.addPoi(
            AddPoiRequest(
                latitude,
                longitude,
                name,
                address,
                categoryId,
                checkedOptions?.mapNotNull { c ->
                    ApiCheckedOption.fromCheckedOptionValue(c.key, c.value)
                }?.ifEmpty {
                    null
                }
            )
        )
            .subscribeOn(Schedulers.io())
    }


    /**
     * Unlike fetchPostsInBatch, only the openingHours list from the reply is returned, with a
     * concrete element type.
     */
    override fun updateOpeningHours(openingHours: List<app.lifestyle.OpeningHour>): rv.w_2<List<app.lifestyle.OpeningHour>> =
        lifeStyleApi.regulateOpeningHours(ApiRegulateOpeningHours(openingHours))
            .map { it.openingHours }
            .subscribeOn(Schedulers.io())
}
