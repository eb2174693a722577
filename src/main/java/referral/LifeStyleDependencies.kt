package referral

import app.chat2.PostUseCase

/**
 * Holds the PostUseCase shared by PostUploader and PostDetailLoader.
 */
class LifeStyleDependencies(val lifeStyleUseCase: PostUseCase) {
    /** Sends a post's media before it is published. */
    val postManager get() = id.co.velrotro.app.service.lifestyle.PostUploadManager(lifeStyleUseCase)

    /** Publishes the post with its media entries, as the signed-in user, at its place (none: a post with no place). */
    fun publishPost(
        post: app.lifestyle.AddPost,
        media: List<id.co.velrotro.app.service.lifestyle.MediaPack>,
        progress: io.reactivex.subjects.PublishSubject<Int>
    ): io.reactivex.Completable {
        val user = lifeStyleUseCase.userRepository.getUser()
        return io.reactivex.Completable.wrap(
            lifeStyleUseCase.lifeStyleRepository.createPostWithMedia(
                post.poi, post.content, post.mentionUserIds, user.avatarUrl, user.nickname, media.map { it.request }
            )
        ).doOnComplete { progress.onNext(100) }
    }
}
