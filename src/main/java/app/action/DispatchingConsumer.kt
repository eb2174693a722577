/*
 * Turns an event into a call on one of many chat, contact, search or sticker targets, picked by
 * the kind number given at construction. The first constructor value is the receiver (a holder,
 * adapter, callback or lambda), and the second is the payload passed to it. The accepted event
 * value itself is never used. Both values are cast inside each branch, so a kind paired with
 * objects of other types fails with ClassCastException only when the event arrives.
 */
package app.action

import android.view.View
import app.chat.holder.DocumentViewHolder
import app.chat.holder.DeleteFileDialogConfigFromRoom
import app.chat.holder.GroupImageViewHolder2
import app.chat.holder.TextMessageHolder
import app.chat.holder.VideoMessageViewHolder
import app.chat.message.ImageMetadata
import app.chat.message.Location as Location2
import app.chat.message.LifeStylePost
import app.chat.message.Sticker
import app.chat.message.VideoMetadata
import app.model.Message2
import app.selection.AlertDialog2
import app.utils.IntentHelper
import contacts.ContactAdapter
import sharecontact.ContactListAdapter
import app.search.SearchAdapter
import app.model.ContactListItem
import app.sticker3.StickerPack
import id.co.velrotro.app.page.chat.view.ChatViewHost

internal class DispatchingConsumer(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
): hv.e_2<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0 hands the lambda the stored view, not the event value.
            0 -> ((first as (View) -> Any?).invoke(second as View))
            1 -> (first as GroupImageViewHolder2.GroupImageCallback).onMessageClicked(second as ImageMetadata)
            2 -> (first as VideoMessageViewHolder.MessageActionCallback).onVideoRetry(second as VideoMetadata)
            3 -> {
                val holder = first as DocumentViewHolder
                val message = second as Message2
                val context = holder.itemView.context
                // Only the channel id and client message id reach the dialog config, with the holder's
                // view context.
                AlertDialog2(context, DeleteFileDialogConfigFromRoom(holder, message.channelId, message.clientMessageId)).show()
            }
            4 -> {
                // The post id and nickname are read from the payload and passed as two separate
                // arguments.
                val metadata = second as LifeStylePost
                (first as ChatViewHost.ChatCallback).openLifeStylePost(metadata.postId, metadata.nickname)
            }
            5 -> {
                val holder = first as TextMessageHolder
                val context = holder.itemView.context
                val location = second as Location2
                // The location's latitude, longitude and address go to IntentHelper along with the
                // text holder's view context.
                IntentHelper.openLocation(context, location.lat, location.lng, location.address)
            }
            6 -> (first as ChatViewHost.ChatCallback).onStickerClicked(second as Sticker)
            // Kinds 7 to 9 read a lambda property from the adapter and call it with the contact
            // item.
            7 -> ((first as ContactAdapter).onUserSelected as (ContactListItem) -> Unit).invoke(
                second as ContactListItem
            )
            8 -> ((first as ContactListAdapter).onItemClickListener as (ContactListItem) -> Unit).invoke(
                second as ContactListItem
            )
            9 -> ((first as SearchAdapter).onContactClick as (ContactListItem) -> Unit).invoke(
                second as ContactListItem
            )
            else -> (first as (Any?) -> Any?).invoke((second as StickerPack).id)
        }
    }
}
