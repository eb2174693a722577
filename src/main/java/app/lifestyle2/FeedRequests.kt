package app.lifestyle2

import app.chat2.MessageContentFilter
import app.chat2.PostUseCase
import app.chat2.WriterType
import app.lifestyle.LifeStylePost
import app.lifestyle.LifeStylePost2
import app.repository.ExploreService
import app.repository.SessionApi
import app.repository.UserService
import app.view.TextState
import app.view.ViewLifeStylePost
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.context.GlobalContext

/*
 * The feed's page requests. The lifestyle repository's methods carry shrunk names and untyped
 * results; these give them the names and the post types the feed reads.
 */

/** The user's own posts, after [postId] (none: the newest). */
@Suppress("UNCHECKED_CAST")
fun ExploreService.loadMyPosts(userId: Int, postId: Int?): Single<List<LifeStylePost2>> =
    fetchTagRelated(userId, postId) as Single<List<LifeStylePost2>>

/** A page of the posts near a place, all created before [createdAtBefore]. */
@Suppress("UNCHECKED_CAST")
fun ExploreService.loadNearbyPosts(poiId: Int, createdAtBefore: String, page: Int, certifiedWriter: Int, filterType: Int): Single<List<ViewLifeStylePost>> =
    (searchPosts(poiId, createdAtBefore, page, certifiedWriter, filterType) as Single<List<LifeStylePost>>).toViewPosts()

/** The posts at a place, after [postId] (none: the newest). */
@Suppress("UNCHECKED_CAST")
fun ExploreService.loadPoiPosts(poiId: Int, postId: Int?): Single<List<ViewLifeStylePost>> =
    (fetchPostStats(poiId, postId) as Single<List<LifeStylePost>>).toViewPosts()

/** The feed of [friendId] (none: the user and friends), after [postId] (none: the newest). */
@Suppress("UNCHECKED_CAST")
fun PostUseCase.loadFeedPosts(friendId: Int?, postId: Int?): Single<List<ViewLifeStylePost>> =
    (loadChannelMessages(friendId, postId) as Single<List<LifeStylePost>>).toViewPosts()

/** A page of the posts around a point, in the given place categories, created before [createdAtBefore]. */
@Suppress("UNCHECKED_CAST")
fun PostUseCase.loadLocationPosts(page: Int, createdAtBefore: String, latitude: Double, longitude: Double, poiCategoryIds: List<Int>): Single<List<ViewLifeStylePost>> =
    (createPostWithLocation(page, createdAtBefore, latitude, longitude, poiCategoryIds) as Single<List<LifeStylePost>>).toViewPosts()

/** An explore category's media posts, after [postId] (none: the newest). */
@Suppress("UNCHECKED_CAST")
fun PostUseCase.loadExplorePosts(categoryId: Int, postId: Int?): Single<List<ViewLifeStylePost>> =
    systemRepository.fetchAuthToken().andThen(
        lifeStyleRepository.fetchPostsByExploreTag(categoryId, postId, MessageContentFilter.Media.symbols) as Single<List<LifeStylePost>>
    ).toViewPosts()

/** A hashtag's posts as the user sees them, after [postId] (none: the newest). */
@Suppress("UNCHECKED_CAST")
fun PostUseCase.loadHashtagPosts(hashtagId: Int, postId: Int?): Single<List<ViewLifeStylePost>> =
    systemRepository.fetchAuthToken().andThen(
        lifeStyleRepository.fetchHashtagPostList(userRepository.getUserId(), hashtagId, postId) as Single<List<LifeStylePost>>
    ).toViewPosts()

/** The session is checked (and renewed) before a page is asked for. */
val PostUseCase.preconditionRepository: SessionApi get() = systemRepository

fun SessionApi.checkPrecondition(): Completable = fetchAuthToken()

/** The ids of the user's friends. */
fun UserService.observeFriends(): Single<List<Long>> = fetchFriends().map { friends -> friends.map { it.userId.toLong() } }

fun WriterType.getSymbols() = symbols

fun MessageContentFilter.getSymbols() = symbols

private fun Single<List<LifeStylePost>>.toViewPosts(): Single<List<ViewLifeStylePost>> =
    map { posts -> posts.map { it.toViewLifeStylePost() } }

private fun currentUserId() = GlobalContext.get().get<UserService>().getUserId()

/** A post as a feed row; its author is marked a friend later, by the feed. */
fun LifeStylePost.toViewLifeStylePost(myUserId: Int = currentUserId()) = ViewLifeStylePost(
    `abstract`, `abstract`, poi, address, avatarUrl, createdAt, postId, isLike, isShowMore, latitude, longitude,
    mentions, nickname, phone, userId, TextState.TextStateIdle, likeCount, commentCount, comments, mentionCount,
    mentionUserIds, media, false, userId == myUserId, hashtagIds
)

/** One of the user's own posts as a feed row. */
fun LifeStylePost2.toViewLifeStylePost() = ViewLifeStylePost(
    `abstract`, content ?: `abstract`, poi, address, "", createdAt ?: java.util.Date(), postId, isLike, false,
    latitude, longitude, mentions.orEmpty(), nickname.orEmpty(), phone.orEmpty(), userId, TextState.TextStateIdle,
    likeCount, commentCount, comments.orEmpty(), mentionCount, mentionUserIds, media.orEmpty(), false, true,
    hashtagIds.orEmpty()
)

/** The hashtags named like a tapped one; they fill the feed's hashtag cache under the tag. */
class HashtagClicks(private val viewModel: PostFeedViewModel) {
    @Suppress("UNCHECKED_CAST")
    fun clickHashtag(text: String): Completable {
        val useCase = viewModel.postUseCase
        return (useCase.lifeStyleRepository.fetchUserPostList(useCase.userRepository.getUserId(), text) as Single<List<app.lifestyle.LifestyleHashtag>>)
            .doOnSuccess { viewModel.cache[text.lowercase(java.util.Locale.US)] = it }
            .ignoreElement()
    }
}

/** The signed-in user as last stored, or null before it was loaded. */
val UserService.currentAddress: app.model.User? get() = getCurrentAddress()

/** The signed-in user, loaded from the server (for the feed adapter's RxJava 3 rows). */
fun UserService.getBalance(): io.reactivex.rxjava3.core.Single<app.model.User> = fetchMyProfile().toRx3()

/** A profile page's user, as a contact list of one. */
fun UserService.getUserLevel(userId: Int): io.reactivex.rxjava3.core.Single<List<app.model.Contact>> =
    fetchUsers(listOf(userId)).toRx3()

/** An RxJava 2 request as an RxJava 3 one: disposing it disposes the request. */
private fun <T : Any> Single<T>.toRx3(): io.reactivex.rxjava3.core.Single<T> =
    io.reactivex.rxjava3.core.Single.create { emitter ->
        val request = subscribe(emitter::onSuccess, emitter::onError)
        emitter.setCancellable(request::dispose)
    }
