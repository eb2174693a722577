/*
 * Rx Action that logs a notification being turned on or off, chosen by enabled. Type 0 expects a
 * ChannelMediaViewModel and passes true as the first tracker argument; any other type expects a
 * ChatInfoViewModel and passes false. Passing a view model of the other class throws
 * ClassCastException when the action runs.
 */
package app.chat.groupmember

import app.base.BaseViewModel
import app.chat.actions.ChatInfoViewModel
import io.reactivex.functions.Action

class ToggleNotificationRunnable(private val enabled: Boolean, private val viewModel: BaseViewModel, private val type: Int) : Action {

    override fun run() {
        when (type) {
            0 -> {
                val vm = viewModel as ChannelMediaViewModel
                if (enabled) {
                    vm.analytics.tracker.turnOnNotification(true, false)
                } else {
                    vm.analytics.tracker.turnOffNotification(true, false)
                }
            }
            else -> {
                val vm = viewModel as ChatInfoViewModel
                if (enabled) {
                    vm.analytics.tracker.turnOnNotification(false, false)
                } else {
                    vm.analytics.tracker.turnOffNotification(false, false)
                }
            }
        }
    }
}
