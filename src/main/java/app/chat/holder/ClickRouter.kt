/*
 * Routes a view click to one of four actions chosen by an integer kind, with three untyped
 * arguments whose meaning depends on that kind. Each branch casts the arguments to the types it
 * reads, so a caller must pass them in that order or the click throws ClassCastException.
 */
package app.chat.holder

import android.view.View
import android.widget.PopupWindow
import app.action.setVisibleOrInvisible
import app.feed.ui.LifestylePostViewHolder
import app.model.BlockedUser
import app.view.ViewLifeStylePost
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.page.preview.v2.MessagePreview
import id.co.velrotro.app.page.preview.v2.PreviewMediaAdapter
import app.model.Message

class ClickRouter(
    private val clickKind: Int,
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 handles an audio progress tap, 1 dismisses a popup then opens a post avatar, 2
        // dismisses a popup then runs a blocked-user action, and any other value toggles video
        // info.
        when (clickKind) {
            0 -> {
                val holder = firstArg as AudioMessageViewHolder
                val callback = secondArg as ChatViewHost.ChatCallback
                val message = thirdArg as Message
                val progressBar = holder.progressBar
                // Only reacts while the transfer has not finished yet
                if (progressBar.progress < progressBar.max) {
                    callback.onProgressClicked(message)
                }
            }

            // dismiss() runs first, so the popup is closed before the callback fires.
            1 -> (firstArg as PopupWindow).dismiss().also {
                (secondArg as LifestylePostViewHolder).run {
                    callback.onPostAvatarClicked(
                        thirdArg as ViewLifeStylePost,
                    )
                }
            }

            2 -> (firstArg as PopupWindow).dismiss().also {
                (secondArg as (BlockedUser) -> Unit)(
                    (thirdArg as BlockedUser),
                )
            }

            else -> {
                val adapter = firstArg as PreviewMediaAdapter
                val preview = secondArg as MessagePreview
                val holder = thirdArg as PreviewMediaAdapter.VideoViewHolder
                // The flag lives on the adapter, not the holder, so each click flips the shared
                // value and drives both the preview and the info group from it.
                adapter.isInfoVisible = !adapter.isInfoVisible
                (preview as MessagePreview.VideoPreview).onPhotoClick(adapter.isInfoVisible)
                holder.binding.groupVisibleInfo.setVisibleOrInvisible(adapter.isInfoVisible)
            }
        }
    }
}
