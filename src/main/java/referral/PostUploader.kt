/*
 * Chains the auth token fetch, a deferred post creation from addPost and the given media requests
 * using the cached user's avatar and nickname, and an ActionRunnable built from 18 and mediaCount.
 */
package referral

import app.lifestyle.AddPost
import recorder.ActionRunnable
import app.chat.d
import app.chat.g
import app.lifestyle.MediaRequest
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.subjects.PublishSubject

class PostUploader(private val lifeStyle:LifeStyleDependencies, private val addPost:AddPost, private val mediaCount:PublishSubject<Int>) : (List<Any>) -> Any {

    override operator fun invoke(mediaRequests: List<Any>): Any {
        val lifeStyleUseCase = lifeStyle.lifeStyleUseCase
        // CompletableDefer postpones reading the cached user and calling createPostWithMedia until
        // subscription, so the user read is the one cached at that time, not at invoke.
        return lifeStyleUseCase.systemRepository.fetchAuthToken()
                .d(CompletableDefer { lifeStyleUseCase.lifeStyleRepository.createPostWithMedia(addPost.poi, addPost.content, addPost.mentionUserIds,
                    lifeStyleUseCase.userRepository.getCachedUser().avatarUrl, lifeStyleUseCase.userRepository.getCachedUser().nickname, mediaRequests as List<MediaRequest>) })
                .g(ActionRunnable(18, mediaCount))
    }
}
