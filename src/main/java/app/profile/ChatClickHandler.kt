/*
 * On a click, resolves the chat channel for the shown user. When the id arrives it goes to
 * ShareToChatHandler, which opens the chat; errors go to ContactInfoErrorHandler. The subscription
 * is handed to addToActivityComposite along with the activity.
 */
package app.profile

import android.view.View
import app.action.addToActivityComposite
import app.callbacks2.ConsumerDispatch
import app.callbacks2.ConsumerDispatch2 as ConsumerDispatchAlt
import app.analytics2.ProfileTracker
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class ChatClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val target = activity
        val userId = target.getMainViewModel().userIdLiveData.value!!
        // Resolve the chat channel for this contact on the main thread, then open it
        val disposable = target.getMainViewModel().chatUseCase.getChannelId(userId)
            .observeOn(fv.a_2.a())
            .subscribe(ConsumerDispatchAlt(3, ShareToChatHandler(target)), ConsumerDispatch(6, ContactInfoErrorHandler(target)))
        addToActivityComposite(disposable, target)

        // This event is logged right after subscribing, before the channel id is known, so it is
        // recorded even if the lookup fails.
        val profileTracker = target.getMainViewModel().profileEventV2
        profileTracker.eventTracker.track("Profile_Main_clickChat", mapOf("is_official_account" to profileTracker.isOfficialAccount))
    }
}
