package postdetail

import app.repository.ExploreService
import app.repository.UserService

/** A repository as the post detail screen reaches it: the remote [service] it wraps. */
class ServiceHolder<S>(val service: S)

/**
 * The post detail screen's calls on the lifestyle repository, made as the signed-in user: reading
 * a notification, deleting a comment, liking and unliking the post (PostRefreshLoader deletes it).
 */
// The repository's members carry the names its calls had in the shrunk build: reportPost sends the
// like, deletePost the unlike, likePost the post delete and likeComment the comment delete (see LifeStyleRepositoryImpl).
class PostDetailRepository(private val lifestyle: ExploreService, private val users: UserService) {

    val service = Service()
    val session = Session()

    inner class Service {
        fun readNotification(notificationId: String) = lifestyle.loadPostDetail(notificationId)

        fun deleteComment(postId: Int, commentId: Int, userId: Int) = lifestyle.likeComment(postId, commentId, userId)
    }

    inner class Session {
        fun userId() = users.getUserId()
    }

    fun likePost(postId: Int) = users.getUser().let { lifestyle.reportPost(postId, it.avatarUrl, it.id, it.nickname) }

    fun unlikePost(postId: Int) = users.getUser().let { lifestyle.deletePost(postId, it.avatarUrl, it.id, it.nickname) }
}
