/*
 * Runs one of two tap actions, chosen by kind, using four untyped captured values that each branch
 * casts to the types it expects. Kind 0 closes a share preview: it clears the dialog's pending
 * handler work, dismisses the popup, then opens either the main screen or a single chat, depending
 * on how many channel details the holder carries. Every other kind reports a media tap on a post
 * to the view holder's callback, along with the position of the tapped image. If the captured
 * values do not match the kind, the casts throw ClassCastException.
 */
package app.lifestyle.detail

import android.widget.PopupWindow
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle.Media
import app.model.CreateChannelRequest2
import channel.ChannelDetailsHolder
import app.view.ViewLifeStylePost
import app.selection.SharePreviewDialog
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

/**
 * Consumer that runs the action selected by [kind] with its captured values.
 */
class ActionRunner(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : hv.e_2<Any?> {
   override fun accept(value: Any?) {
      when (kind) {
         0 -> {
            val view = first as SharePreviewDialog
            val lifestylePopupWindow = second as PopupWindow
            val sharedDataResult = third as ChannelDetailsHolder
            val activity = fourth as LifeStylePostDetailActivity
            // A null token removes every pending callback and message on the dialog's handler, so
            // no delayed work runs after the popup is dismissed.
            view.handler.removeCallbacksAndMessages(null)
            lifestylePopupWindow.dismiss()
            val channels = sharedDataResult.channelDetails
            // A count of one takes the else branch; that branch needs at least one channel,
            // because first() throws NoSuchElementException on an empty list.
            if (channels.size > 1) {
               // Several targets: go back to the main screen
               activity.startActivity(
                  intents.IntentFactory.createIntent(
                     activity,
                     MainActivity::class.java,
                     arrayOf<Pair<String, Any?>>(
                        Pair("key_switch_tab", 0),
                        Pair("key_sharing_new_post", false)
                     )
                  )
               )
            } else {
               // Single target: open its chat directly
               val channel = channels.first()
               ChatActivity.start(
                  activity,
                  CreateChannelRequest2(channel.name, channel.getDisplayAvatar(), channel.userIds, channel.channelId, channel.channelDetailType.toChannelType())
               )
            }
         }
         else -> {
            val holder = first as LifestylePostViewHolder
            val post = second as ViewLifeStylePost
            val media = third as List<Media>
            val imageUrl = fourth as String
            val callback = holder.callback
            // Either the full URL or the thumbnail may match. With media [(url u1, thumb t1), (url
            // u2, thumb t2)] and imageUrl t2, index is 1; if nothing matches, -1 is passed on
            // unchanged.
            val index = media.indexOfFirst { it.url == imageUrl || it.thumbnail == imageUrl }
            callback.onPostMediaClicked(post, index)
         }
      }
   }
}
