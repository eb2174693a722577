/*
 * Shows a short-lived share-result popup over the fragment when channel details arrive; null
 * details show nothing. The first channel decides the avatar and its placeholder, while enabled
 * and the channel count decide the title. A SharePreviewDialog view is placed in a full-screen
 * transparent PopupWindow at the top of the screen. The popup closes from its close button, from a
 * tap on the content when enabled (which also opens the sent chat), or automatically after 1.5
 * seconds through the fragment's handler.
 */
package app.lifestyle2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import app.action.addToFragmentComposite
import app.action.debounceOneSecond
import app.action.throttleClicksInFragment
import app.chat2.PhoneNumberMasker
import app.model.Distinct
import app.selection.SharePreviewDialog
import channel.ChannelDetailsHolder
import app.model.displayAvatar
import di.scopeOf
import id.co.velrotro.app.R
import com.jakewharton.rxbinding3.view.clicks

class SharePopupPresenter(private val fragment: LifestyleFragment) :
        (ChannelDetailsHolder?) -> Unit {
    override fun invoke(details: ChannelDetailsHolder?) {
        if (details != null) {
            val channelDetails = details.channelDetails
            // channelDetails must be non-empty, because first() throws NoSuchElementException on
            // an empty list.
            val avatarUrl = channelDetails.first().displayAvatar
            val defaultAvatar =
                    if (channelDetails.first().channelDetailType is Distinct) {
                        R.drawable.ic_avatar_placeholder
                    } else {
                        R.drawable.ic_profile_group_placeholder
                    }
            val title = if (details.enabled) {
                // Example: three channels with enabled set give Toast_SharedWithChats formatted
                // with 3. A single channel uses its display name instead, built with a
                // PhoneNumberMasker taken from the fragment's scope and the phone number format
                // string.
                if (channelDetails.size > 1) {
                    fragment.getString(R.string.Toast_SharedWithChats).format(channelDetails.size)
                } else {
                    fragment.getString(R.string.Toast_SharedWith)
                            .format(channelDetails.first().getDisplayName(
                                    scopeOf(fragment).get(null, PhoneNumberMasker::class, null),
                                    fragment.getString(R.string.display_phone_number_format)
                            ))
                }
            } else {
                // A disabled result always shows the failure text, whatever the channel count.
                fragment.getString(R.string.Toast_SharedPostFail)
            }

            val popupWindow = PopupWindow(fragment.requireContext())
            popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val sharePreviewDialog = SharePreviewDialog(fragment.requireContext())

            sharePreviewDialog.setTitle(title)
            sharePreviewDialog.setAvatar(defaultAvatar, avatarUrl)

            // The close button dismisses both the dialog view and the popup that hosts it.
            sharePreviewDialog.binding.imageClose.throttleClicksInFragment(fragment) {
                sharePreviewDialog.dismiss()
                popupWindow.dismiss()
            }
            if (details.enabled) {
                // Content taps are debounced by one second before opening the chat by
                // sentChannelId. The subscription is handed to addToFragmentComposite so it is
                // tied to the fragment.
                sharePreviewDialog.binding.layoutContent.clicks()
                        .debounceOneSecond()
                        .subscribe {
                            fragment.openChatPageByChannelId(details.sentChannelId)
                            sharePreviewDialog.dismiss()
                            popupWindow.dismiss()
                        }
                        .addToFragmentComposite(fragment)
            } else {
                // When sharing failed, the content's click listener is cleared, so a tap does
                // nothing.
                sharePreviewDialog.binding.layoutContent.setOnClickListener(null)
            }
            popupWindow.contentView = sharePreviewDialog
            // The popup is anchored on the fragment's root view at offset 0,0; requireView throws
            // IllegalStateException if that view does not exist yet.
            popupWindow.showAtLocation(fragment.requireView(), Gravity.TOP or Gravity.CENTER, 0, 0)
            // This auto-dismiss is posted on the fragment's handler and runs after 1500 ms whether
            // or not the user has already closed the popup.
            fragment.handler.postDelayed(
                    {
                        popupWindow.dismiss()
                    }, 1500L
            )
        }
    }
}
