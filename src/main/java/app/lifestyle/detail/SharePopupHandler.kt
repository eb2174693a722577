/*
 * Shows a full-window popup reporting the result of sharing the post to the chats in a
 * ChannelDetailsHolder. The popup is built from the first chat's avatar and name. The holder's
 * enabled flag picks the title and decides whether the share button gets a debounced ActionRunner
 * or no listener at all. The close icon dismisses the popup through PopupDismissClickListener, and
 * an ActionRunnable holding the popup is posted to run 1.5 seconds after it shows.
 */
package app.lifestyle.detail

import aj.a_2
import app.model.displayAvatar
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.throttleClicksInActivityDefault
import app.callback.ActionRunnable
import app.chat2.PhoneNumberMasker
import app.model.Distinct
import app.selection.SharePreviewDialog
import channel.ChannelDetailsHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.koin.android.ext.android.get

class SharePopupHandler(private val activity: LifeStylePostDetailActivity) : (ChannelDetailsHolder) -> Unit {

    override fun invoke(channelDetailHolder: ChannelDetailsHolder) {
        val channelDetails = channelDetailHolder.channelDetails
        // first() throws on an empty list, so the holder must carry at least one chat. That first
        // chat alone supplies the avatar, the placeholder and the single-chat name.
        val channelDetail = channelDetails.first()
        val avatar = channelDetail.displayAvatar
        // A Distinct detail type gets the single-avatar placeholder, and any other type gets the
        // group placeholder.
        val placeholder =
            if (channelDetail.channelDetailType is Distinct) R.drawable.ic_avatar_placeholder
            else R.drawable.ic_profile_group_placeholder
        var title: String
        val enabled = channelDetailHolder.enabled
        if (enabled) {
            // With several chats the title is formatted with the count; for example, 3 chats fills
            // Toast_SharedWithChats with 3. With one chat it is formatted with that chat's display
            // name, built from PhoneNumberMasker and the phone number format string.
            if (channelDetails.size > 1) {
                title = activity.getString(R.string.Toast_SharedWithChats)
                title = title.format(channelDetails.size)
            } else {
                title = activity.getString(R.string.Toast_SharedWith)
                val arr = arrayOfNulls<Any>(1)
                arr[0] = channelDetail.getDisplayName(
                    activity.get<PhoneNumberMasker>(),
                    activity.getString(R.string.display_phone_number_format)
                )
                title = title.format(*arr)
            }
        } else {
            title = activity.getString(R.string.Toast_SharedPostFail)
        }
        var contentView: View? = null
        val popupWindow = PopupWindow(activity)
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the popup spans the whole window, and the
        // ColorDrawable(0) background is transparent.
        popupWindow.width = -1
        popupWindow.height = -1
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        val sharePreview = SharePreviewDialog(activity)
        sharePreview.setTitle(title)
        sharePreview.setAvatar(placeholder, avatar)
        throttleClicksInActivityDefault(
            sharePreview.binding.imageClose, activity,
            PopupDismissClickListener(sharePreview, popupWindow)
        )
        // Taps on the share button are debounced, and the subscription is added to the activity's
        // composite. A failed share leaves the button with no listener.
        if (enabled) {
            val btn = sharePreview.binding.shareButton
            debounceOneSecond(a_2.a(btn)).subscribe(
                ActionRunner(sharePreview, popupWindow, channelDetailHolder, activity, 0)
            ).addToActivityComposite(activity)
        } else {
            sharePreview.binding.shareButton.setOnClickListener(null)
        }
        popupWindow.setContentView(sharePreview)
        // The popup anchors on the first child of android.R.id.content, at the top, horizontally
        // centred, with no offset.
        val contentRoot = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        contentView = contentRoot?.getChildAt(0)
        popupWindow.showAtLocation(contentView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Runs on the activity's handler 1500 ms after the popup is shown, with the popup window
        // passed to the runnable.
        activity.handler.postDelayed(
            ActionRunnable(23, popupWindow),
            1500L
        )
    }
}
