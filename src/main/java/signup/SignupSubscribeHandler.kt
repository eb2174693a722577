package signup

import app.signup2.SignupViewModel
import io.reactivex.disposables.Disposable

/** The sign-up request has started: the name screen shows its loading. */
class SignupSubscribeHandler(private val viewModel: SignupViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.showLoading()
    }
}
