/*
 * Casts the argument to Throwable and displays it through the activity's showError.
 */
package app.profile

import id.co.velrotro.app.page.contact.ContactInfoV2Activity

class ErrorScreenHandler(
    private val activity: ContactInfoV2Activity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val err = value as Throwable
        activity.showError(err)
    }
}
