package app.profile

import id.co.velrotro.app.page.contact.ContactInfoV2Activity

/** Shows a profile error on the contact screen (the dialog closes the screen). */
class ErrorShowHandler(private val activity: ContactInfoV2Activity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = ContactInfoV2Activity.showError(activity, error)
}
