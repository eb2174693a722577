/*
 * Logs an API error as an analytics event carrying only the message; the code is not sent.
 */
package ui.chatgroup

import app.base.ErrorCallback

class NewGroupErrorReporter(
    private val viewModel: NewGroupViewModel
) : ErrorCallback {
    override fun onError(code: String, message: String) {
        viewModel.analytics.client().tracker.logEvent("chats_NewGroup_process_error", mapOf("error type" to message))
    }
}
