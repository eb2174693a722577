/*
 * Routes a single accept call to one of many chat, contact, search and post actions, chosen by the
 * checkType fixed at construction. The value passed to accept is never read. Instead, target and
 * argument carry everything, and each branch casts them to the types it expects, so a dispatcher
 * built with a mismatched pair throws ClassCastException when accept runs. Most branches forward
 * the argument to a callback on the target. Branches 4, 5 and 7 instead open a delete dialog, and
 * the fallback branch expands one section of a search adapter.
 */
package app.chat.ui

import app.chat.holder.DeleteImageAlertConfigurer
import app.chat.holder.DeleteImageDialogConfigurer
import app.chat.holder.DeleteVideoDialogConfigurer
import app.chat.holder.GroupImageViewHolder2
import app.chat.ui.GroupVideoAdapter
import app.chat.holder.ImageBubbleHolder
import app.chat.holder.MediaMessageViewHolder
import app.chat.holder.VideoMessageViewHolder3
import app.chat.holder.VideoMessageViewHolder
import app.model.Channel
import app.chat.message.ContactMetadata
import app.chat.message.ImageMetadata
import app.chat.message.LifeStylePostV2
import app.chat.message.VideoMetadata
import contacts.ContactAdapter
import app.feed.ui.LifestylePostViewHolder
import app.feed.ui.VideoPreviewViewHolder
import app.lifestyle.post.LifestylePostPhotoAdapter
import app.lifestyle2.CommentAdapter
import app.model.ContactListItem
import app.model.Message2
import app.search.SearchAdapter
import app.selection.AlertDialog2
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.view.ViewPostPhoto
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost as ChatMessageAdapter

class CallbackDispatcher(
    private val target: Any?,
    private val checkType: Int,
    private val argument: Any?
) : hv.e_2<Any?> {

    override fun accept(value: Any?) {
        when (checkType) {
            0 -> {
                val receiver = target as GroupImageViewHolder2.GroupImageCallback
                val metadata = argument as ImageMetadata
                receiver.onMessageClicked(metadata)
            }
            1 -> {
                val callback = target as VideoMessageViewHolder.MessageActionCallback
                val videoMetadata = argument as VideoMetadata
                callback.onVideoRetry(videoMetadata)
            }
            2 -> {
                val listener = target as VideoMessageViewHolder3.PositionListener
                // The listener receives only the holder's adapterPosition as read when accept
                // runs, not the holder itself.
                val myViewHolder = argument as GroupVideoAdapter2.GroupVideoViewHolder
                listener.onPosition(myViewHolder.adapterPosition)
            }
            3 -> {
                val callback = target as ChatMessageAdapter.ChatCallback
                val receiver = argument as ContactMetadata
                callback.onContactClick(receiver)
            }
            4 -> {
                val holder = target as GroupImageViewHolder2
                val message = argument as Message2
                // The dialog uses the holder's itemView context, and only channelId and
                // clientMessageId of the message reach the configurer.
                AlertDialog2(
                    holder.itemView.context,
                    DeleteImageAlertConfigurer(holder, message.channelId, message.clientMessageId)
                ).show()
            }
            5 -> {
                val viewHolder = target as ImageBubbleHolder
                val messageObj = argument as Message2
                // Same dialog pattern as branch 4, with DeleteImageDialogConfigurer on an
                // ImageBubbleHolder.
                AlertDialog2(
                    viewHolder.itemView.context,
                    DeleteImageDialogConfigurer(
                        viewHolder,
                        messageObj.channelId,
                        messageObj.clientMessageId
                    )
                ).show()
            }
            6 -> {
                val chatCallback = target as ChatMessageAdapter.ChatCallback
                val data = argument as LifeStylePostV2
                // Only postId and nickname of the post are passed on.
                chatCallback.onLifeStylePostClick(data.postId, data.nickname)
            }
            7 -> {
                val mediaVH = target as MediaMessageViewHolder
                val message = argument as Message2
                // Same dialog pattern again, with DeleteVideoDialogConfigurer on a
                // MediaMessageViewHolder.
                AlertDialog2(
                    mediaVH.itemView.context,
                    DeleteVideoDialogConfigurer(mediaVH, message.channelId, message.clientMessageId)
                ).show()
            }
            8 -> {
                val adapter = target as ContactAdapter
                val contactData = argument as Channel
                adapter.onGroupClick(contactData)
            }
            9 -> {
                val listener = target as CommentAdapter.CommentClickListener
                val comment = argument as ViewLifeStylePostComment
                listener.onCommentClick(comment)
            }
            10 -> {
                val callback = target as VideoPreviewViewHolder.ArticleClickListener
                val vh = argument as VideoPreviewViewHolder
                // The argument holder is used only for its context; the callback gets the resolved
                // Notice_TeachingPostVideo text, not a post or a position.
                val message = vh.itemView.context.getString(R.string.Notice_TeachingPostVideo)
                callback.onArticleClick(message)
            }
            11 -> {
                val holder = target as LifestylePostViewHolder
                val post = argument as ViewLifeStylePost
                // The target holder is not the listener itself; the call goes through its callback
                // property.
                holder.callback.onPostOpened(post)
            }
            12 -> {
                val adapter = target as LifestylePostPhotoAdapter
                val t = argument as ViewPostPhoto
                // The position comes from indexOf on adapter.photos, so it depends on how that
                // collection matches the clicked photo.
                adapter.onPhotoClick(adapter.photos.indexOf(t))
            }
            else -> {
                // Any checkType outside 0 to 12 lands here, with the roles swapped: target is the
                // list item and argument is the adapter.
                val item = target as ContactListItem
                val adapter = argument as SearchAdapter
                // Items that are not SearchAdapter.More, and More items whose type is not 0 to 3,
                // leave the adapter unchanged.
                if (item is SearchAdapter.More) {
                    // Each type sets its own show-all flag and then resubmits the stored
                    // searchResult, and the !! throws NullPointerException if none is stored.
                    when (item.type) {
                        0 -> {
                            adapter.showAllContacts = true
                            adapter.submitResult(adapter.searchResult!!)
                        }
                        1 -> {
                            adapter.showAllGroups = true
                            adapter.submitResult(adapter.searchResult!!)
                        }
                        2 -> {
                            adapter.showAllMessages = true
                            adapter.submitResult(adapter.searchResult!!)
                        }
                        3 -> {
                            adapter.showAllOfficialAccounts = true
                            adapter.submitResult(adapter.searchResult!!)
                        }
                    }
                }
            }
        }
    }
}
