/*
 * Casts each received value to Throwable, so a non-Throwable throws ClassCastException, and passes
 * it to handleThrowable.
 */
package app.signup

import app.base.BaseViewModel

class ErrorHandler(
    private val viewModel: WelcomeViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val e = value as Throwable
        viewModel.handleThrowable(e)
    }
}
