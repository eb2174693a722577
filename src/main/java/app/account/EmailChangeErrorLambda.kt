/*
 * Sorts a failed email change: a same-as-current-email error raises the emailSame flag, and any
 * other error goes to general throwable handling.
 */
package app.account

import id.co.velrotro.domain.model.exception.EmailIsSameAsCurrentEmailException

class EmailChangeErrorLambda(val viewModel: AccountViewModel) : Function1<Throwable, Unit> {

    override fun invoke(result: Throwable) {
        // postValue lets this handler run off the main thread.
        when (result) {
            is EmailIsSameAsCurrentEmailException -> viewModel.mutableEmailSame.postValue(true)
            else -> viewModel.handleThrowable(result)
        }
    }
}
