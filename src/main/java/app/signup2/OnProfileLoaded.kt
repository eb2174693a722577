/*
 * Runs when the sign-up chain is subscribed and only makes the view model show loading.
 */
package app.signup2

import io.reactivex.disposables.Disposable as DataEvent

class OnProfileLoaded(val viewModel: SignupViewModel) : (DataEvent) -> Unit {
    override fun invoke(result: DataEvent) {
        viewModel.showLoading()
    }
}
