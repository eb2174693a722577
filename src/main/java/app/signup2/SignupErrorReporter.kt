/*
 * Passes only the error code to errorMessage.i, and the message is dropped.
 */
package app.signup2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import app.base.ErrorCallback

class SignupErrorReporter(val viewModel: SignupViewModel) : ErrorCallback {
    override fun onError(code: String, message: String) {
        viewModel.errorMessage.i(code)
    }
}
