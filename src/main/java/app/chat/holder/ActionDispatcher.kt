/*
 * Routes one consumer callback to five actions chosen by kind. The three slots are cast to the
 * types each kind expects, so a mismatched kind and argument order fails with a cast exception
 * when the event fires. Kind 0 forwards a reply click, and 1 starts a drawable or reports a
 * sticker click. Kind 2 cancels an unfinished media upload. Kind 3 records a comment-tap analytics
 * event by feed source and then passes the post to onPostLiked. Any other kind runs a dialog
 * callback and may dismiss the dialog.
 */
package app.chat.holder

import android.app.Dialog
import android.graphics.drawable.Drawable
import app.chat.message.ChatMessage
import app.chat.message.Sticker
import app.model.Message2
import app.selection.AlertDialog3
import explore.ExploreItem
import reactive.Consumer2
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.feed.ui.LifestylePostViewHolder
import app.view.ViewLifeStylePost
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import app.shared.AppUtils

class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : Consumer2<Any?> {

    /**
     * Builds kind 2 with the message second and the callback third, swapping the parameter order
     * to match the slots kind 2 reads.
     */
    constructor(
        mediaMessageViewHolder: MediaMessageViewHolder,
        callback: ChatViewHost.ChatCallback,
        message: Message2
    ) : this(2, mediaMessageViewHolder, message, callback)

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // ctor: (listener, left, right)
                val clickListener = first as Function2<Message2, Message2?, Unit>
                val left = second as Message2
                // Only the second message may be null; a null first message makes the cast above
                // throw.
                val right = third as Message2?

                clickListener.invoke(left, right)
            }

            1 -> {
                // ctor: (drawable, holder, stickerDrawable)
                val drawable = first as Drawable
                val holder = second as ChatViewHost.ChatCallback
                val stickerDrawable = third as ChatMessage

                when {
                    // A drawable of type o7.a_2 that is not running is started and the click is
                    // not reported. Once it is running, a tap falls through to onStickerClicked,
                    // which throws if the message is not a Sticker.
                    drawable is o7.a_2 && !drawable.isRunning -> drawable.start()
                    else -> holder.onStickerClicked(stickerDrawable as Sticker)
                }
            }

            2 -> {
                // ctor: (holder, callback, item)
                val holder = first as MediaMessageViewHolder
                val callback = third as ChatViewHost.ChatCallback
                val message = second as Message2

                val progress = holder.uploadProgress
                // Cancel fires only while the bar is below max: 40 of 100 cancels the upload, and
                // 100 of 100 does nothing.
                if (progress.getProgress() < progress.getMax()) {
                    callback.onCancelUpload(message)
                }
            }

            3 -> {
                // ctor: (profile, holder, post)
                val profile = first as ExploreItem
                val holder = second as LifestylePostViewHolder
                val post = third as ViewLifeStylePost

                // Each feed source uses its own tracker and event name. Loading items use the main
                // tracker, error items share the profile branch, and any other item sends no
                // event.
                when (profile) {
                    is ExploreItem.LoadingItem -> {
                        val tracker = holder.mainTracker
                        val params = AppUtils.buildPostFlags(post)
                        tracker.eventTrackingManager.track("Lifestyle_Main_clickCommentContentText", params)
                    }

                    is ExploreItem.ErrorItem,
                    is ExploreItem.Profile -> {
                        val tracker = holder.playbackController
                        val params = tracker.buildParams(post)
                        tracker.eventTrackingManager.track("Profile_Lifestyle_clickCommentContentText", params)
                    }

                    is ExploreItem.ExploreCategory -> {
                        val tracker = holder.exploreTracker
                        val category = profile.category.name
                        val params = ExploreGridTracker.buildExploreParams(post, category)
                        tracker.eventTrackingManager.track("Lifestyle_Explore_clickCommentContentText", params)
                    }

                    is ExploreItem.Hashtag -> {
                        val tracker = holder.hashtagTracker
                        val hashtagName = profile.hashtagName
                        val params = HashtagParamsBuilder.buildHashtagParams(post, hashtagName)
                        tracker.eventTrackingManager.track("Lifestyle_HashtagPost_clickCommentContentText", params)
                    }

                    else -> Unit
                }

                val callbackHandler = holder.callback
                holder.absoluteAdapterPosition
                // This call runs for every source, including those that send no event.
                callbackHandler.onPostLiked(post)
            }

            else -> {
                // ctor: (callback, dialog, config)
                val cb = first as Function1<Dialog, Unit>
                val dialog = second as AlertDialog3
                val config = third as AlertDialog3.AlertDialogBuilder

                cb.invoke(dialog)

                // The callback runs first, while the dialog is still open. The dialog is dismissed
                // afterwards only if the builder's autoDismiss is set.
                if (config.autoDismiss) {
                    dialog.dismiss()
                }
            }
        }
    }
}
