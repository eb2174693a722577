package app.chat

import androidx.lifecycle.k
import io.reactivex.functions.Action

/**
 * Once the new notification status is stored, marks the given channels in the shown list as muted
 * (or not) so the list shows it without waiting for a reload.
 */
internal class ChannelStatusAction(
    val viewModel: ChatMainViewModel,
    val channelIds: List<Int>,
    val isEnable: Boolean,
) : Action {
    override fun run() {
        val current = viewModel.channels.value ?: return
        viewModel.channels.k(current.map { if (it.channelId in channelIds) it.copy(isMuted = isEnable) else it })
    }
}
