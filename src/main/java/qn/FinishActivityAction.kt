/*
 * A no-argument callback that closes the profile activity; ProfileErrorHandler uses it for
 * NoContactsException.
 */
package qn

import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class FinishActivityAction(
    private val activity: OfficialAccountProfileActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
