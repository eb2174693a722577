/*
 * Performs one of thirteen list-item actions when an RxJava Consumer fires, picked by the integer
 * type; the value passed to accept is unused. Each branch casts firstArgs to a callback, adapter
 * or holder and secondArgs to the item it acts on, so a mismatched pair throws ClassCastException
 * when the consumer runs. Most branches forward the item or an adapter position to a callback.
 * Type 4 converts a sticker first, and type 5 stops audio playback.
 */
package app.action

import android.net.Uri
import android.view.View
import app.chat.holder.AudioMessageViewHolder2
import app.chat.holder.GroupImageViewHolder
import app.chat.holder.GroupImageViewHolder2
import app.chat.holder.VideoMessageViewHolder
import app.chat.message.ImageMetadata
import app.chat.message.LifeStylePostV2
import app.chat.message.Sticker
import app.chat.ui.GroupImageAdapter
import app.chat.ui.GroupVideoAdapter
import app.chat.ui.StickerGridAdapter
import app.chat.ui.VoSticker
import contacts.ContactAdapter
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle.Mention
import app.lifestyle2.CommentAdapter
import app.model.Contact
import app.model.Channel
import app.search.SearchAdapter
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import id.co.velrotro.app.page.chat.view.ChatViewHost
import sharecontact.ContactListAdapter
import io.reactivex.functions.Consumer as Consumer2

// Runs the action selected by [type], using [firstArgs] as target and [secondArgs] as its argument.
class ListActionConsumer(
    val firstArgs: Any?,
    val type : Int,
    val secondArgs: Any?

): Consumer2<Any?> {

    override fun accept(t: Any?) {

        when(type){
            0 -> {
                val fn = firstArgs as (View) -> Unit
                val arg = secondArgs as View

                fn.invoke(arg)
            }
            1 -> {
                val fn = firstArgs as GroupImageViewHolder2.GroupImageCallback
                val data = secondArgs as ImageMetadata

                fn.onMessageLongClicked(data)
            }
            2 -> {
                val fn = firstArgs as GroupImageViewHolder.ImageIndexListener
                val holder = secondArgs as GroupImageAdapter.GroupImageViewHolder

                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
                // bound, and that -1 reaches the listener as is.
                fn.onIndexSelected(holder.adapterPosition)
            }
            3 -> {
                val fn = firstArgs as VideoMessageViewHolder.MessageActionCallback
                val holder = secondArgs as GroupVideoAdapter.VideoViewHolder

                fn.onPositionSelected(holder.adapterPosition)
            }
            4 -> {
                val fn = firstArgs as StickerGridAdapter
                val data = secondArgs as VoSticker

                // The callback takes a Sticker, not the VoSticker. The pack id from the wrapper is
                // combined with the inner sticker's fields, and its type is reduced to type.value.
                fn.onStickerClick.invoke(
                    Sticker(
                        data.packId,
                        data.sticker.id,
                        data.sticker.url,
                        data.sticker.width,
                        data.sticker.height,
                        data.sticker.type.value
                    )
                )
            }
            5 -> {
                val holder = firstArgs as AudioMessageViewHolder2
                val playedId = secondArgs as Uri

                // A null mediaPlayer, or one that is not playing, makes this a no-op; only active
                // playback is stopped, with the Uri passed to stop.
                if(holder.player.mediaPlayer?.isPlaying == true) {
                    holder.player.stop(playedId)
                }
            }
            6 -> {
                val fn = firstArgs as ChatViewHost.ChatCallback
                val post = secondArgs as LifeStylePostV2

                // Mirrors ChatActionConsumer type 5 but reads postId and nickname from
                // LifeStylePostV2.
                fn.openLifeStylePost(post.postId, nickname = post.nickname)
            }
            7 -> {
                val fn = firstArgs as ContactAdapter
                val contact = secondArgs as Contact

                fn.onUserSelected.invoke(contact)
            }
            8 -> {
                val fn = firstArgs as CommentAdapter.CommentClickListener
                val data = secondArgs as ViewLifeStylePostComment

                fn.onLikeClick(data)
            }
            9 -> {
                val holder = firstArgs as LifestylePostViewHolder
                val post = secondArgs as ViewLifeStylePost

                holder.showDeleteMenu(post)
            }
            10 -> {
                // This cast checks only the Function1 shape; a lambda expecting another parameter
                // type fails only when invoked.
                val fn = firstArgs as (Mention) -> Unit
                val item = secondArgs as Mention

                fn.invoke(item)
            }
            11 -> {
                val fn = firstArgs as SearchAdapter
                val contact = secondArgs as Channel


                fn.onGroupClick.invoke(contact)
            }
            else -> {
                // Types 12 and up, and any negative type, reach this branch as a share-contact
                // list click.
                val fn = firstArgs as ContactListAdapter
                val contact = secondArgs as Contact

                fn.onItemClickListener.invoke(contact)
            }
        }
    }

}
