/*
 * Refreshes one post from the repository when triggered, ignoring the trigger value. It uses the
 * post's id and the current user's id.
 */
package app.lifestyle.detail

import io.reactivex.rxkotlin.addTo
import common.ViewModelActions as ViewModelAction
import app.rx.addTo
import app.view.ViewLifeStylePost
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class PostRefreshLoader(
    private val activity: LifeStylePostDetailActivity,
    private val post: ViewLifeStylePost
) : (Any) -> Unit {
    override fun invoke(any: Any) {
        val viewModel = activity.mainViewModel
        val postId = post.id
        val useCase = viewModel.lifeStyleUseCase
        val userId = useCase.userRepository.getUserId()
        // Results arrive on the main thread. PostActionSubscribeHandler runs on subscribe, and
        // ViewModelAction runs when the stream ends either way. Success goes to PostAction and
        // errors to PostActionErrorHandler; the disposable is added to the view model.
        useCase.lifeStyleRepository.refreshLifeStylePost(postId, userId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostActionSubscribeHandler(viewModel))
            .doFinally(ViewModelAction(6, viewModel))
            .subscribe(
                PostAction(postId, 0, viewModel),
                PostActionErrorHandler(viewModel)
            )
            .addTo(viewModel)
    }
}
