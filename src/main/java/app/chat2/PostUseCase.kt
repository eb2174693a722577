/*
 * Gathers the lifestyle post operations. Most loaders chain their request after fetchAuthToken
 * completes, so a failed token step means no request is subscribed. Each paged loader creates a
 * fresh Ref.ObjectRef per call and hands the same instance to its page loader and to the
 * empty-list fallback after it, so a value one step writes can be read by the next. The companion
 * object holds the hashtag patterns and pure helpers for filter state and POI category lookup.
 */
package app.chat2

import app.lifestyle.LifeStylePostDetail
import app.lifestyle.PoiCategory
import app.model.LifeStyleNotification
import app.chat.socket.ChatSocket
import app.provider.FilePathProvider
import app.provider.TempFolderType
import app.repository.CacheStore
import app.repository.ExploreService
import app.repository.FileService
import app.repository.FileStorage
import app.repository.ListProvider
import app.repository.MediaService
import app.repository.NotificationApi
import app.repository.SessionApi
import app.repository.SettingsStore
import app.repository.UserService
import app.mapper.DispatchCallable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref

class PostUseCase(val dataRepository: SettingsStore,
                  val fileRepository: FileStorage,
                  val userRepository: UserService,
                  val lifeStyleRepository: ExploreService,
                  val transferRepository: CacheStore,
                  val systemRepository: SessionApi,
                  val imageRepository: MediaService,
                  val videoRepository: FileService,
                  val urlRepository: ListProvider,
                  val reportRepository: NotificationApi,
                  val urlPreviewProvider: ChatSocket,
                  val filePathProvider: FilePathProvider
) {
    fun loadNotifications(timestamp: Int): Completable {

        // Single.defer builds the ChatLoaderCallable source only after the token step completes,
        // giving each subscription a fresh call.
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer(ChatLoaderCallable(this, 0)))
            .flatMapCompletable(EnableFetchAction(this, timestamp))
    }
    
    fun saveItem(item: LifeStyleNotification): Completable {
        return lifeStyleRepository.getPostFeed(item)
            .andThen(Completable.defer(ChatCountCallable(this, 1)))
    }

    fun loadUserPosts(userId: Int): Completable {
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer(ChatLoaderCallable(this, 1)))
            .flatMapCompletable(UserSearchAction(this, userId))
    }

    fun loadInitialPosts()
    : Single<*> {
    // toSingleDefault(Unit) turns the token step's completion into a value, so map and flatMap
    // have something to act on.
    return systemRepository.fetchAuthToken()
        .toSingleDefault(Unit).map(InitialPostsMapper)
        .flatMap(InitialPostsLoader(this))
    }

    fun createPostWithLocation(
        distance: Int, text: String, longitude: Double,
        latitude: Double, poiCategoryIds: List<Int>): Single<*> {
        // The location request Single is created as soon as this method runs rather than deferred,
        // but it is subscribed only after the token step completes.
        return systemRepository.fetchAuthToken()
            .andThen(lifeStyleRepository.fetchLocationPosts(longitude, latitude, text, distance,
                poiCategoryIds,
                WriterType.CertifiedWriter.symbols,
                MessageContentFilter.Media.symbols))
    }

    fun getLifeStylePostDetail(postId: Int): Single<LifeStylePostDetail?> {
        // The value named unreadCount is the user id and is passed as the request's second
        // argument; the cast to a nullable detail Single is unchecked.
        val unreadCount = userRepository.getUserId()
        return lifeStyleRepository.fetchLifeStylePostDetail(postId, unreadCount) as Single<LifeStylePostDetail?>
    }

    fun loadReactions(commentId: Int, timestamp: Int?): Single<*> {
        // A new ref per call keeps separate page loads from sharing state, and the loader and the
        // fallback below both receive this one instance.
        val lastId = Ref.ObjectRef<Int?>()
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer(PageLoadCallable(commentId, this, timestamp, lastId)))
            .flatMap(EmptyListFallback2(lastId, this, commentId))
    }

    fun loadChannelMessages(lastMessageId: Int?, count: Int?): Single<*> {
        val lastId = Ref.ObjectRef<Int?>()
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer { if (lastMessageId != null) userRepository.getContactsByUserId(lastMessageId) else Single.just(emptyList()) })
            .flatMap(LifeStylePostLoader(this, lastMessageId, count, lastId))
            .flatMap(FallbackIdMapper(lastId, this, lastMessageId))
    }

    fun loadPostCommentPage(comments: Int, limit: Int?): Single<*> {
        val lastId = Ref.ObjectRef<Int?>()
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer(PendingCountCallable(this, 0)))
            .flatMap(PostCommentPageLoader(comments, this, limit, lastId))
            .flatMap(EmptyListFallbackMapper(lastId, this, comments))
    }

    fun loadPostDetailPage(postId: Int, timestamp: Int?): Single<*> {
        val lastId = Ref.ObjectRef<Int?>()
        return systemRepository.fetchAuthToken()
            .andThen(Single.defer(ChatLoaderCallable(this, 0)))
            .flatMap(ExploreTagPostsMapper(postId, this, timestamp, lastId))
            .flatMap(EmptyListFallback(lastId, this, postId))
    }

    fun clearTempFiles() {
        // The draft's images and its optional video file are handled, and filterNotNull drops a
        // missing video; with no draft, nothing is deleted and only loadSettings runs.
        dataRepository.getDraft()?.let { post ->
            (post.images + post.video?.file).filterNotNull()
                .forEach {
                    // Each file is checked for existence first, and the result of delete is
                    // ignored, so a file that cannot be removed stays in place without an error.
                    if (it.exists()) {
                        it.delete()
                    }
                    // The compressed copy shares the original's name; for example, draft image
                    // a.jpg is looked for at basePath/temp/<compressed symbol>/a.jpg.
                    val tempPath =
                        "${filePathProvider.basePath}/temp/${TempFolderType.COMPRESSED.symbol}/${it.name}"
                    val temp = File(tempPath)
                    if (temp.exists()) {
                        temp.delete()
                    }
                }
        }
        dataRepository.loadSettings()
    }

    fun fetchUrlPreview(text: String): Observable<*> {
        // subscribeOn(Schedulers.io()) moves subscription onto the io scheduler, and with it the
        // token call and the deferred dispatch.
        return systemRepository.fetchAuthToken()
            .andThen(Maybe.defer(DispatchCallable<Maybe<Any>>(this, text, 6)).toObservable())
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * Matches a # preceded by whitespace or the start of input, then 1 to 50 digits, ASCII
         * letters, underscores or Han characters, captured as group 1; for example, "hi #tag_1"
         * yields group "tag_1", while "a#tag" has no match.
         */
        val HASHTAG_PATTERN = Regex("""(?:\s|^)#([0-9a-zA-Z_\p{script=Han}]{1,50})""")

        /**
         * (?!\n) stops $ from matching just before a final newline, so "note #tag" matches at its
         * end but "note #tag\n" does not.
         */
        val TRAILING_HASHTAG_PATTERN = Regex(HASHTAG_PATTERN.pattern + "(?!\n)$")  // 마지막 해시태그 부분 추출

        fun hasFilter(filterType: Int,
                      userId: Int,
                      keyword: String,
                      channelOnly: Boolean,
                      popularOnly: Boolean)
        : Boolean {
            // False only when the keyword is empty, both flags are false, and userId and
            // filterType are zero or below; for example, userId 5 alone gives true.
            return keyword.isNotEmpty() || userId > 0 || channelOnly || popularOnly || filterType > 0
        }

        /**
         * Depth-first search returning the ids from a top-level category down to the match; for
         * example, searching 3 in [1 → [2 → [3]]] gives [1, 2, 3], and an id that is not found
         * gives an empty list. The first match in list order wins.
         */
        fun findPoiCategoryChain(searchId: Int, poiCategories: List<PoiCategory>): List<Int> {
            for (category in poiCategories) {
                if (category.id == searchId) return listOf(category.id)

                val s = category.subPoiCategories
                if (s.isNotEmpty()) {
                    val result = findPoiCategoryChain(searchId, s)
                    // An empty result means the subtree had no match, so the loop goes on to the
                    // next sibling.
                    if (result.isNotEmpty()) return listOf(category.id) + result
                }
            }
            return emptyList()
        }
    }

    /** Where link previews are found and read (the preview source). */
    val store: ChatSocket get() = urlPreviewProvider

    /** The link previews read so far (held by the preview source). */
    val cache: ChatSocket get() = urlPreviewProvider

    /** Removes the stored lifestyle notification [notificationId] (its composed id), as MqttClient does on a push. */
    fun dismissNotification(notificationId: String) = lifeStyleRepository.submitPost(notificationId)
}
