package id.co.velrotro.app.page.main.lifestyle.edit

import app.chat2.PostUseCase
import app.lifestyle.LifeStylePostDetail
import app.view.ViewLifeStylePost
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

// The names under which the post editor reads the post and its use case.

val ViewLifeStylePost.abstractText get() = `abstract`
val ViewLifeStylePost.mediaList get() = media
val ViewLifeStylePost.mentionIds get() = mentionUserIds

/** The whole post, fetched off the main thread. */
fun PostUseCase.getPostDetail(postId: Int): Single<LifeStylePostDetail> =
    getLifeStylePostDetail(postId).map { it!! }.subscribeOn(Schedulers.io())

/** Whether the post may be shared: it needs at least one of photos, mentions, text, a video or a place. */
fun PostUseCase.canPost(photoCount: Int, mentionCount: Int, content: String, hasVideo: Boolean, hasLocation: Boolean) =
    PostUseCase.hasFilter(photoCount, mentionCount, content, hasVideo, hasLocation)
