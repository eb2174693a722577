/*
 * Forwards any error it receives, such as a failed channel lookup from ChatClickHandler, to the
 * view model's handleThrowable.
 */
package app.profile

import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class ContactInfoErrorHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        activity.getMainViewModel().handleThrowable(error)
    }
}
