/*
 * Runs when the delete dialog's positive button is pressed. It deletes the chosen post for the
 * current user id and reports success or failure back to the view model.
 */
package app.lifestyle2

import app.action.addToViewModelComposite
import app.selection.AlertDialog2
import app.view.ViewLifeStylePost
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers

class DeletePostConfirmAction(
    private val fragment: LifestyleFragment,
    private val poi: ViewLifeStylePost
): Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        val viewModel = fragment.viewModel
        val postId = poi.postId
        val postUseCase = viewModel.postUseCase
        val userId = postUseCase.userRepository.getUserId()
        // Loading is shown on subscribe and hidden in doFinally, so it is hidden after both
        // success and error. The subscription is added to the view model's composite.
        postUseCase.postRepository.deletePost(postId, userId)
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { viewModel.showLoading() }
            .doFinally { viewModel.hideLoading() }
            .subscribe({ viewModel.onPostDeleted(postId) }, { viewModel.onDeletePostError(it) })
            .addToViewModelComposite(viewModel)
    }
}
