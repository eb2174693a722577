package app.lifestyle.detail

import android.util.Patterns
import app.chat2.ChatInteractor
import app.chat2.PostUseCase
import app.lifestyle.AddLifeStylePostComment
import app.lifestyle.LifeStylePostDetail
import app.model.Contact
import app.model.User
import app.repository.ListProvider
import app.repository.SessionApi
import app.repository.UserService
import id.co.velrotro.app.page.main.lifestyle.edit.getPostDetail
import io.reactivex.Single
import referral.LifeStyleDependencies

// The names under which the post detail view model reaches its use cases and models.

/** Completes once the session's token is fresh. */
fun SessionApi.awaitReady() = fetchAuthToken()

/** The signed-in user, whose name and avatar go with what they send. */
fun PostUseCase.getAuthToken(): Single<User> = Single.fromCallable { userRepository.getUser() }

@Suppress("UNCHECKED_CAST")
fun PostUseCase.addComment(user: User, postId: Int, content: String, mentionIds: List<Int>) =
    lifeStyleRepository.addLifeStylePostComment(content, postId, user.avatarUrl, user.nickname, mentionIds, user.id)
        as Single<AddLifeStylePostComment>

/** The web links in [text]. */
fun ListProvider.findUrls(text: String): List<String> {
    val matcher = Patterns.WEB_URL.matcher(text)
    return generateSequence { if (matcher.find()) matcher.group() else null }.toList()
}

fun ChatInteractor.currentUser() = getCurrentUser()
val User.uid get() = phone
val User.fullName get() = nickname
val Contact.id get() = userId
val AddLifeStylePostComment.commentCount get() = commentId

fun UserService.getContacts(userIds: List<Int>) = fetchUsers(userIds)
fun UserService.getProfile(): Single<User> = Single.fromCallable { getUser() }

val LifeStyleDependencies.postRepository get() = lifeStyleUseCase
fun PostUseCase.getPost(postId: Int) = getPostDetail(postId)

/** The post with its comments: the detail already carries them. */
fun LifeStyleDependencies.withComments(detail: LifeStylePostDetail, postId: Int): Single<LifeStylePostDetail> =
    Single.just(detail).filter { it.postId == postId }.toSingle()

/** One page of the users who liked [postId], after the like [lastLikeId] (from the start when null). */
@Suppress("UNCHECKED_CAST")
fun PostUseCase.getLikes(postId: Int, lastLikeId: Int?) =
    lifeStyleRepository.fetchReplyList(postId, lastLikeId ?: 0, null) as Single<List<app.lifestyle.UserProfile>>

/** The stream the post rows listen on for a refresh. */
val app.event.RefreshSignal.signal get() = events

/** The links of a post's text, for the post tracking. */
val PostUseCase.linkTagParser get() = urlRepository
fun ListProvider.getLinkTagFromText(text: String) = findUrls(text)

/** The tracker that posts events with their properties. */
val analytics.EventScreenTracker.eventTracker get() = eventTrackingManager
fun app.analytics.TrackerComposite.logEvent(name: String, params: Map<String, Any>) = trackEventWithProperties(name, params)

/** The post's id, as the detail screen's delete reads it. */
val app.view.ViewLifeStylePost.id get() = postId

/**
 * Deletes the post [postId] as [userId]: the repository's post delete (its `likePost`, see
 * LifeStyleRepositoryImpl) under the name the detail screen's delete confirmation calls it.
 */
fun app.repository.ExploreService.refreshLifeStylePost(postId: Int, userId: Int) = likePost(postId, userId)

/** The user store that the mention search looks users up in. */
val ChatInteractor.repository: UserService get() = userRepository
