/*
 * Passes an error, such as a failed unread-count request in ChatClickHandler, to the profile view
 * model's handleThrowable.
 */
package qn

import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class ErrorReporter(
    private val activity: OfficialAccountProfileActivity,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.mainViewModel.handleThrowable(error)
    }
}
