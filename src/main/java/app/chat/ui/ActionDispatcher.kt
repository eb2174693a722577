/*
 * Runs one click or retry action, chosen by the integer kind fixed at construction. The target and
 * payload are untyped and are cast inside the matching branch to the receiver and argument that
 * branch expects. A kind paired with the wrong types therefore fails with a ClassCastException.
 * The value passed to accept is never read, so all data comes from the constructor. Kinds 0 to 13
 * are handled explicitly, and every other kind, negatives included, is treated as a sticker pack
 * click.
 */
package app.chat.ui

import androidx.lifecycle.k
import android.net.Uri
import androidx.appcompat.widget.AppCompatTextView
import app.chat.holder.AudioMessageViewHolder
import app.chat.holder.DeleteFileDialogConfig
import app.chat.holder.GroupImageViewHolder2
import app.chat.holder.TextMessageViewHolder3
import app.chat.holder.VideoMessageViewHolder
import app.chat.message.ChatMessage
import app.chat.message.ContactMetadata
import app.chat.message.ImageMetadata
import app.chat.message.Location as Location2
import app.chat.message.VideoMetadata
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle2.CommentAdapter
import app.model.ContactListItem
import app.model.Contact
import app.model.LifeStyleNotification
import app.model.Message2
import app.model.PendingInvoice
import app.model.SearchMessageCount
import app.prize.ReceiptAdapter
import app.search.SearchAdapter
import app.selection.AlertDialog2
import app.utils.IntentHelper
import app.view.ViewLifeStylePost
import app.chat2.UrlCheckUseCase
import app.koin2.registry
import contacts.ContactAdapter
import hv.e_2
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsItem
import id.co.velrotro.app.page.main.contact.add_friends.ContactViewHolder
import app.sticker3.StickerPack

class ActionDispatcher(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : e_2<Any?> {

    /**
     * Every branch returns right after its action, so each call runs exactly one action.
     */
    override fun accept(value: Any?) {
        val kind = kind
        when (kind) {
            0 -> {
                val callback = target as GroupImageViewHolder2.GroupImageCallback
                val newMetadata = payload as ImageMetadata
                callback.onMessageClicked(newMetadata)
                return
            }

            1 -> {
                val callback = target as VideoMessageViewHolder.MessageActionCallback
                val newMetadata = payload as VideoMetadata
                callback.onVideoRetry(newMetadata)
                return
            }

            2 -> {
                val holder = target as AudioMessageViewHolder
                val message = payload as Message2
                val context = holder.itemView.context
                // The dialog config gets the holder plus the message's channel and client message
                // id, which are what the delete prompt needs to find the file.
                val config = DeleteFileDialogConfig(holder, message.channelId, message.clientMessageId)
                AlertDialog2(context, config).show()
                return
            }

            3 -> {
                val holder = target as AudioMessageViewHolder
                val uri = payload as Uri
                // Stops only when a media player exists and reports that it is playing. A null
                // player or a paused one leaves playback untouched.
                if (holder.audioPlayer.mediaPlayer?.isPlaying == true) {
                    holder.audioPlayer.stop(uri)
                }
                return
            }

            4 -> {
                val callback = target as ChatViewHost.ChatCallback
                val contact = payload as ContactMetadata
                callback.onContactClick(contact)
                return
            }

            5 -> {
                val holder = target as TextMessageViewHolder3
                val metadata = payload as ChatMessage
                val context = holder.itemView.context
                // The payload is first taken as a ChatMessage and then narrowed to a Location. The
                // cast succeeds only for location messages, whose coordinates and address are
                // handed to the map intent.
                val location = metadata as Location2
                IntentHelper.openMap(context, location.lat, location.lng, location.address)
                return
            }

            6 -> {
                val adapter = target as ContactAdapter
                adapter.onUserClicked(payload as Contact)
                return
            }

            7 -> {
                val vo = target as AddFriendsItem.ContactItem
                val holder = payload as ContactViewHolder
                // The invite callback runs with the contact's phone first. The item's isInvited
                // flag is then set as well as the holder's view, so the item and the row agree.
                val msisdn = vo.contact.phone
                vo.onInvite(msisdn)
                vo.isInvited = true
                holder.markAsInvited()
                return
            }

            8 -> {
                // The callback is nullable and invoked with a safe call. With no callback the URL
                // still opens.
                val callback = target as Function0<Unit>?
                val holder = payload as CommentAdapter.CommentViewHolder
                callback?.invoke()
                val context = holder.itemView.context
                // The URL is the text currently shown in the preview's subtitle view.
                val urlText = holder.urlPreviewBinding.subtitleText.text.toString()
                IntentHelper.openUrl(context, urlText)
                return
            }

            9 -> {
                val callback = target as Function0<Unit>?
                val holder = payload as LifestylePostViewHolder
                callback?.invoke()
                val url = (holder.urlDescriptionLazy.value as AppCompatTextView).text.toString()
                // The holder's own scope when it has one, otherwise the root scope
                val component: Any = holder
                val scope = if (component is org.koin.core.component.KoinScopeComponent) {
                    component.scope
                } else {
                    holder.getKoin().registry.rootScope
                }
                // checkUrl returns a pair. When first is true, second is opened in the in-app web
                // view. Otherwise the raw URL text goes to IntentHelper.openUrl.
                val check = (scope.get<UrlCheckUseCase>(UrlCheckUseCase::class, null, null))
                    .checkUrl(url)
                if (check.first) {
                    val wrapped = check.second
                    holder.urlPreviewLayout.context.startActivity(
                        MainActivity.IntentFactory.newWebViewIntent(
                            holder.urlPreviewLayout.context,
                            wrapped,
                        ),
                    )
                    return
                }
                val context = holder.itemView.context
                IntentHelper.openUrl(context, url)
                return
            }

            10 -> {
                val holder = target as LifestylePostViewHolder
                val post = payload as ViewLifeStylePost
                holder.callback.onPostShared(post)
                return
            }

            11 -> {
                // The function type's arguments are erased at runtime, so this cast checks only
                // that target is a Function1. The payload cast on the next line is the one that
                // checks the argument type.
                val onItemClicked = target as Function1<LifeStyleNotification, Unit>
                val item = payload as LifeStyleNotification
                onItemClicked.invoke(item)
                return
            }

            12 -> {
                val adapter = target as ReceiptAdapter
                adapter.onItemClick(payload as PendingInvoice)
                return
            }

            13 -> {
                val adapter = target as SearchAdapter
                val count = payload as SearchMessageCount
                // The adapter's current search keyword is passed along with the channel id, so the
                // "more" view stays filtered by the same query.
                adapter.onMoreClick(count.channelId, adapter.keyword)
                return
            }

            else -> {
                // This is the fallback for any kind not listed above.
                val onStickerPackClicked = target as Function1<StickerPack, Unit>
                val stickerPack = payload as StickerPack
                onStickerPackClicked.invoke(stickerPack)
                return
            }
        }
    }
}
