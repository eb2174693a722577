/*
 * Runs the steps that follow a share to chat channels: it stops work pending on the share dialog's
 * handler, dismisses the popup, then navigates. Each public constructor fixes mode and stores its
 * caller as target, and accept casts target back to that caller's type. With more than one channel
 * the user goes to MainActivity on tab 0; with a single channel that chat opens directly.
 */
package app.lifestyle2

import android.widget.PopupWindow
import app.model.CreateChannelRequest2 as CreateChannelRequest
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import navigation.ActivityLauncher
import app.selection.SharePreviewDialog
import reactive.Consumer2
import channel.ChannelDetailsHolder

/**
 * Closes the share popup and opens the chat the post was shared to.
 * Mode 0 is used from [LifestyleFragment], any other mode from [PoiInfoActivity].
 */
class ShareClickHandler private constructor(
    val mode: Int,
    val view: SharePreviewDialog,
    val popupWindow: PopupWindow,
    val sharedData: ChannelDetailsHolder,
    val target: Any
) : Consumer2<Any> {

    /**
     * Fixes mode to 1; since the primary constructor is private, mode and the runtime type of
     * target always agree and the casts in accept hold.
     */
    constructor(
        view: SharePreviewDialog,
        popupWindow: PopupWindow,
        sharedData: ChannelDetailsHolder,
        poiActivity: PoiInfoActivity
    ) : this(1, view, popupWindow, sharedData, poiActivity)

    /**
     * Parameter order differs from the constructor above: the fragment comes before sharedData.
     */
    constructor(
        view: SharePreviewDialog,
        popupWindow: PopupWindow,
        lifestyleFragment: LifestyleFragment,
        sharedData: ChannelDetailsHolder
    ) : this(0, view, popupWindow, sharedData, lifestyleFragment)

    override fun accept(it: Any?) {
        when (mode) {
            0 -> {
                val fragment = target as LifestyleFragment
                // A null token removes every callback and message queued on that handler, so
                // nothing the dialog scheduled runs after the popup closes.
                view.handler.removeCallbacksAndMessages(null)
                popupWindow.dismiss()
                val viewModel = fragment.getSharedViewModel()
                // Only this path signals sharePostEvent on the shared view model; the activity
                // path skips it.
                viewModel.sharePostEvent.postValue(true)
                // Example: three channels open the main screen's first tab and one channel opens
                // its chat; an empty list reaches first(), which throws NoSuchElementException.
                if (sharedData.channelDetails.size > 1) {
                    MainActivity.IntentFactory.startTab(
                        fragment.requireActivity(),
                        0
                    )
                } else {
                    val firstChat = sharedData.channelDetails.first()
                    ChatActivity.Navigator.startChat(
                        fragment.requireActivity(),
                        CreateChannelRequest(
                            firstChat.name,
                            firstChat.getDisplayAvatar(),
                            firstChat.userIds,
                            firstChat.channelId,
                            firstChat.channelDetailType.toChannelType()
                        )
                    )
                }
            }
            else -> {
                val activity = target as PoiInfoActivity
                view.handler.removeCallbacksAndMessages(null)
                popupWindow.dismiss()
                if (sharedData.channelDetails.size > 1) {
                    // Builds the MainActivity intent by hand, with tab 0 and key_sharing_new_post
                    // set to false.
                    activity.startActivity(
                        ActivityLauncher.createIntent(
                            activity,
                            MainActivity::class.java,
                            "key_switch_tab" to 0,
                            "key_sharing_new_post" to false
                        )
                    )
                } else {
                    val firstChat = sharedData.channelDetails.first()
                    ChatActivity.Navigator.startChat(
                        activity,
                        CreateChannelRequest(
                            firstChat.name,
                            firstChat.getDisplayAvatar(),
                            firstChat.userIds,
                            firstChat.channelId,
                            firstChat.channelDetailType.toChannelType()
                        )
                    )
                }
            }
        }
    }
}
