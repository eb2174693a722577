/*
 * Casts the value to Disposable, otherwise ignores it, then switches the view model to its loading
 * state.
 */
package app.signup

import app.base.BaseViewModel
import io.reactivex.disposables.Disposable as DataEvent

class OnResultFunction(
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as DataEvent
        viewModel.showLoading()
    }
}
