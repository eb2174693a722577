/*
 * One Action class that branches on type: 0 handles a saved username, and any other value stores a
 * notification check date. The three untyped fields are cast per branch, so the caller must pass
 * them in the order that branch expects. A wrong order makes the cast throw ClassCastException.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package profile2

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import androidx.compose.ui.platform.r_2
import app.contact.ContactStateHolder
import app.model.PushTask
import app.mapper.PushTaskDataSourceImpl
import java.util.Date
import org.koin.core.component.KoinScopeComponent
import io.reactivex.functions.Action

class ActionRunnable(
        @JvmField val type: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?,
        @JvmField val third: Any?
) : Action {

    override fun run() {
        when (type) {
            0 -> {
                val username = first as String
                val originalUsername = second as String
                val profileViewModel = third as ProfileViewModel

                // if username different from original then
                // publish to other subscriber
                if (username != originalUsername) {
                    // Uses the view model's own Koin scope when it has one, else the root scope,
                    // to get ContactStateHolder; subscribers are signalled only when the name
                    // actually changed.
                    val scope = if ((profileViewModel as Any) is KoinScopeComponent) (profileViewModel as KoinScopeComponent).scope
                            else profileViewModel.getKoin().scopeRegistry.rootScope
                    val contactStateHolder = scope.get<ContactStateHolder>()
                    contactStateHolder.contactStateSubject.onNext(Unit)
                }

                // Runs whether or not the username changed.
                profileViewModel.usernameSaved.i(true)
            }
            else -> {
                val notifyType = first as PushTask.NotifyType
                val pushTaskDataSource = second as PushTaskDataSourceImpl
                val notificationCheckDate = third as Date


                // Pending writes announceNotificationCheckDate and Finished writes
                // sid9NotificationCheckDate, each with the date passed through r_2.u; any other
                // type changes nothing.
                if (notifyType == PushTask.NotifyType.Pending) {
                    pushTaskDataSource.localData.announceNotificationCheckDate =
                            r_2.u(notificationCheckDate)
                } else if (notifyType == PushTask.NotifyType.Finished) {
                    pushTaskDataSource.localData.sid9NotificationCheckDate =
                            r_2.u(notificationCheckDate)
                }
            }
        }
    }
}
