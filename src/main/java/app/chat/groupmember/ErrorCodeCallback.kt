/*
 * On any API error, ignores the code and message and posts true to isAdmin.
 */
package app.chat.groupmember

import app.base.ErrorCallback

class ErrorCodeCallback(private val viewModel: ChannelMediaViewModel) : ErrorCallback {

    override fun onError(errorCode: String, errorMessage: String) {
        viewModel.isAdmin.postValue(true)
    }
}
