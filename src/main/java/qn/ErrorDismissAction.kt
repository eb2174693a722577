/*
 * A no-argument callback that closes the profile activity; ProfileErrorHandler passes it to its
 * generic alert.
 */
package qn

import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class ErrorDismissAction(
    private val activity: OfficialAccountProfileActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
