/*
 * Handles a tap on the chat button. It requests the profile's unread count, hands the emitted Int
 * to ChatOpener as the channel id, and sends any failure to ErrorReporter.
 */
package qn

import android.view.View
import fv.a_2
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.action.addToActivityComposite

class ChatClickHandler(
    private val activity: OfficialAccountProfileActivity,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        // Emissions are observed on the scheduler given by a_2.a() before ChatOpener touches views
        // and starts an activity.
        mainViewModel.chatUseCase.getUnreadCount(profileId)
            .observeOn(a_2.a())
            .subscribe(
                ChatOpener(this),
                ErrorReporter(this),
            )
            .addToActivityComposite(this)
        // The click event is logged right away, before the request completes.
        val tracker = accountService
        val params = mapOf("is_official_account" to tracker.isOfficialAccount)
        tracker.eventTracker.trackEventWithProperties("Profile_Main_clickChat", params)
    }
}
