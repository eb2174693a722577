/*
 * A no-argument function that closes the given activity by calling finish when invoked.
 */
package app.profile

import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class FinishActivityAction(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
