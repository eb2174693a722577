/*
 * Runs one ChatActivity action chosen by the kind fixed at construction, and never reads the
 * consumed value itself. Each branch except back navigation (kind 2) first sets the view model's
 * isFirstLoad to false. Kind 1 is a three-way panel toggle, and any other kind outside 0 to 2
 * starts the blocked-channel check.
 */
package app.chat.ui

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity

/**
 * Consumer that forwards an event to one of several [ChatActivity]
 * actions, selected by [kind].
 */
class ChatActivityConsumer(
    val activity: ChatActivity,
    val kind: Int,
) : hv.e_2<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                activity.viewModel.isFirstLoad = false
                activity.onGalleryClick()
            }
            1 -> {
                activity.viewModel.isFirstLoad = false
                val helper = activity.watcher
                val b = activity.binding
                val layoutSticker = b.layoutSticker
                // Checked in priority order: an open keyboard wins and registers an
                // ObserveUnreadCountTask on the watcher; failing that, a visible sticker panel
                // closes both panels; otherwise both panels are opened.
                when {
                    helper.isKeyboardOpen -> {
                        helper.addListener(ObserveUnreadCountTask(activity))
                        com.google.android.gms.internal.measurement.c2_2.z(activity, b.messageInput)
                    }
                    layoutSticker.visibility == View.VISIBLE -> {
                        activity.setStickerPanelVisible(false)
                        activity.setOthersPanelVisible(false)
                        com.google.android.gms.internal.measurement.c2_2.O(activity, b.messageInput)
                    }
                    else -> {
                        activity.setOthersPanelVisible(true)
                        activity.showStickerPanel()
                    }
                }
            }
            2 -> activity.navigateBack()
            else -> {
                activity.viewModel.isFirstLoad = false
                // The blocked check runs on the room's channelId with
                // ObserveLastMessageWithSenderTask as its continuation; when video calls are off,
                // only the no-connection alert is shown.
                if (activity.videoCallEnabled) {
                    activity.viewModel.checkBlocked(
                        activity.chatRoomInfo.channelId,
                        ObserveLastMessageWithSenderTask(activity),
                    )
                } else {
                    activity.showNoConnectionAlert()
                }
            }
        }
    }
}
