/*
 * Clears isFirstLoad as soon as a comment request is subscribed, so a second scroll cannot start
 * another request meanwhile.
 */
package app.lifestyle.detail

import io.reactivex.disposables.Disposable

class CommentLoadFinishedHandler(private val viewModel: LifeStylePostDetailViewModel) :
    (Disposable) -> Unit {
    override fun invoke(event: Disposable) {
        viewModel.isFirstLoad = false
    }
}
