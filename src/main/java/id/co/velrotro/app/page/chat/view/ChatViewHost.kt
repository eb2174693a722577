package id.co.velrotro.app.page.chat.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.MessageViewHolder
import app.chat.message.ContactMetadata
import app.chat.message.Sticker
import app.model.ChannelType
import app.model.Message2
import id.co.velrotro.app.R
import androidx.recyclerview.selection.DefaultSelectionTracker

/**
 * The chat room's message list. Messages are paged; [callback] receives what the user does with a
 * message. Resolved from Koin with the room's channel type and two room values.
 */
class ChatViewHost(
    val channelType: ChannelType,
    val roomValue: Any?,
    val roomEvents: Any?,
) : PagedListAdapter<Message2, RecyclerView.ViewHolder>(DIFF) {

    /** What a message holder reports back to the chat screen. */
    interface ChatCallback {
        fun onDocumentOpen(m: Message2)
        fun onLinkCopy(url: String)
        fun onMessageReload(m: Message2)
        fun onMessageFetch(m: Message2)
        fun onMessageDeleteRequest(m: Message2)
        fun onStickerSave(s: Sticker)
        fun onAttachmentUpdate(channelId: Int, attId: String?, clientId: String)
        fun onMessageDownload(m: Message2)
        fun onImageDownload(m: Message2)
        fun onLinkPreview(url: String)
        fun onMediaPreview(pos: Int, m: Message2)
        fun onMediaOpen(pos: Int, m: Message2)
        fun onStickerOpen(s: Sticker)
        fun onContactOpen(userId: Int)
        fun onReplyMessage(m: Message2, replyTo: Message2?)
        fun onMessageSentNotify(m: Message2)
        fun onContactClick(c: ContactMetadata)
        fun onVideoSave(m: Message2)
        fun onAddressOpen(m: Message2)
        fun onAuthorClick(id: Int, authorName: String)
        fun onPoiClick(poiId: Int)
        /** A shared lifestyle post card: opens the post (as onAuthorClick does). */
        fun openLifeStylePost(postId: Int, nickname: String) = onAuthorClick(postId, nickname)

        // The names under which the message holders report the same actions.
        fun onReplyMessageClicked(m: Message2, replyTo: Message2?) = onReplyMessage(m, replyTo)
        fun onUserClicked(userId: Int) = onContactOpen(userId)
        fun onAvatarClicked(userId: Int) = onContactOpen(userId)
        fun onProfileClick(userId: Int) = onContactOpen(userId)
        fun onContactClicked(userId: Int) = onContactOpen(userId)
        fun onRetryClick(m: Message2) = onMessageReload(m)
        fun retryMessage(m: Message2) = onMessageReload(m)
        fun onResendClick(m: Message2) = onMessageReload(m)
        fun resendMessage(m: Message2) = onMessageReload(m)
        fun onMediaAction(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onMediaClicked(m: Message2) = onMediaOpen(0, m)
        fun onLinkClicked(url: String) = onLinkPreview(url)
        fun onUrlClick(url: String) = onLinkPreview(url)
        fun onStickerClicked(s: Sticker) = onStickerOpen(s)

        /** A message still uploading is cancelled by deleting it. */
        fun onCancelUpload(m: Message2) = onMessageDeleteRequest(m)
        fun onProgressClicked(m: Message2) = onCancelUpload(m)
        fun onRemoveUploadClicked(m: Message2, cancel: Boolean) = onCancelUpload(m)
        fun onMessageClick(m: Message2) = onMediaOpen(0, m)
        fun onMessageClicked(m: Message2) = onMediaOpen(0, m)
        fun onDownloadClick(m: Message2) = onMessageDownload(m)
        /** A video's thumbnail (MessageActionConsumer's media kind): the chat's media at it. */
        fun onFileAction(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onRetryClicked(m: Message2) = onMessageReload(m)
        fun onMessageRetry(m: Message2) = onMessageReload(m)
        fun onRetry(m: Message2) = onMessageReload(m)
        fun onResendMessageClicked(m: Message2) = onMessageReload(m)
        fun onStickerClick(s: Sticker) = onStickerOpen(s)
        fun onPoiClicked(poiId: Int) = onPoiClick(poiId)

        // The media, file and download buttons' names for the same actions.
        fun onFileClicked(m: Message2) = onDocumentOpen(m)
        fun onImageClicked(m: Message2) = onMediaOpen(0, m)
        fun onAlbumClicked(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onVideoClicked(m: Message2) = onMediaOpen(0, m)
        fun onMessageAction(m: Message2) = onMessageDownload(m)

        /** A sticker tap: a stopped animated sticker starts playing, any other tap opens the sticker. */
        fun onStickerClicked(drawable: android.graphics.drawable.Drawable, metadata: app.chat.message.ChatMessage) {
            if (drawable is android.graphics.drawable.Animatable && !drawable.isRunning) drawable.start() else onStickerOpen(metadata as Sticker)
        }

        // The lifestyle post cards' names for opening the post.
        fun onLifeStylePostClick(postId: Int, nickname: String) = openLifeStylePost(postId, nickname)
        fun onLifeStylePostClicked(post: app.chat.message.LifeStylePost) = openLifeStylePost(post.postId, post.nickname)
        fun onLifeStylePostClicked(post: app.chat.message.LifeStylePostV2) = openLifeStylePost(post.postId, post.nickname)
        fun onLifeStylePostMessageClicked(post: app.chat.message.LifeStylePost) = onLifeStylePostClicked(post)
        fun onLifeStylePostMessageClicked(post: app.chat.message.LifeStylePostV2) = onLifeStylePostClicked(post)

        // The holders' names: a tap selects (opens) the message, a resend tap retries it, a
        // document row tap downloads it and a downloaded one opens it.
        fun onMessageSelected(m: Message2) = onMessageClicked(m)
        fun onStickerClicked(m: Message2) = onMessageReload(m)
        fun onSurveyClicked(m: Message2) = onMessageDownload(m)
        fun onConfirmGroup(m: Message2) = onDocumentOpen(m)
        /** A tile of an album or video grid: the media at that position. */
        fun onBubbleClicked(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onPositionSelected(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onReplyItemClicked(pos: Int, m: Message2) = onMediaOpen(pos, m)
        fun onVideoSelected(m: Message2) = onVideoClicked(m)
        /** A failed attachment of a group sent again: (channel, attachment, client message id). */
        fun onReplyClicked(channelId: Int, attId: String?, clientId: String) = onAttachmentUpdate(channelId, attId, clientId)
        fun onVideoRetry(channelId: Int, attId: String?, clientId: String) = onAttachmentUpdate(channelId, attId, clientId)
        fun onImageIndexChanged(pos: Int, m: Message2) = onMediaOpen(pos, m)
        /** A sticker's share button: the sticker file is saved to be shared. */
        fun onShareStickerClick(s: Sticker) = onStickerSave(s)
        /** A long press on a link of a text or reply: the link is copied. */
        fun onReplyText(url: String) = onLinkCopy(url)
        fun sendText(url: String) = onLinkCopy(url)
    }

    var callback: ChatCallback? = null
    var selectionTracker: DefaultSelectionTracker<String>? = null

    /** A keyword to mark in the messages (the search that opened the room): (on, keyword). */
    var highlight: Pair<Boolean, String?> = Pair(false, null)
        set(value) { field = value; notifyDataSetChanged() }

    /** The search in the room: (active, keyword). */
    var searchState: Pair<Boolean, String> = Pair(false, "")

    fun M(): PagedList<Message2>? = currentList

    /** Text, file and photo messages have their own holders; the other kinds and deleted messages show in the plain row. */
    override fun getItemViewType(position: Int): Int =
        getItem(position).let { when {
            it == null || it.isDeleted -> 0
            it.messageType is chat.message.MessageType.TextType -> TEXT_TYPE
            it.messageType is chat.message.MessageType.FileType -> FILE_TYPE
            it.messageType is chat.message.MessageType.ImageType && it.metadata is app.chat.message.ImageContent -> IMAGE_TYPE
            it.messageType is chat.message.MessageType.LocationType -> LOCATION_TYPE
            it.messageType is chat.message.MessageType.VideoType && it.metadata is app.chat.message.VideoContent -> VIDEO_TYPE
            it.messageType is chat.message.MessageType.AudioType && it.metadata is app.chat.message.AudioContent -> AUDIO_TYPE
            else -> 0
        } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TEXT_TYPE) app.chat.holder.TextMessageViewHolder(inflater.inflate(R.layout.item_chat_text, parent, false))
        else if (viewType == FILE_TYPE) app.chat.holder.FileMessageViewHolder(inflater.inflate(R.layout.item_chat_file, parent, false))
        else if (viewType == IMAGE_TYPE) app.chat.holder.ImageBubbleHolder(inflater.inflate(R.layout.item_chat_image, parent, false))
        else if (viewType == LOCATION_TYPE) app.chat.holder.TextMessageHolder(inflater.inflate(R.layout.item_chat_location, parent, false))
        else if (viewType == VIDEO_TYPE) app.chat.holder.VideoMessageViewHolder2(inflater.inflate(R.layout.item_chat_video, parent, false))
        else if (viewType == AUDIO_TYPE) app.chat.holder.AudioMessageViewHolder2(inflater.inflate(R.layout.item_chat_audio, parent, false))
        else MessageViewHolder(inflater.inflate(R.layout.view_item_chat, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        (holder as MessageViewHolder).message = message
        if (holder is app.chat.holder.TextMessageViewHolder && message != null) bindText(holder, message)
        // A file shows its name and its download state; the sender's name shows in groups.
        else if (holder is app.chat.holder.FileMessageViewHolder && message != null) holder.clearDisposables().also {
            holder.bindFileMessage(callback!!, channelType, message.sender, null, message, io.reactivex.rxjava3.core.Observable.never(), false, false, false)
        }
        // A photo: its thumbnail (a tap opens the chat's media at it); no reply progress is tracked here.
        else if (holder is app.chat.holder.ImageBubbleHolder && message != null) holder.run { disposables.clear()
            bindMessage(callback!!, channelType, message.sender, message, io.reactivex.rxjava3.core.Observable.never(), false, true, true) }
        // A location shows its address, underlined; a tap opens it.
        else if (holder is app.chat.holder.TextMessageHolder && message != null) holder.clearDisposables().also {
            holder.bindLocation(callback!!, channelType, message.sender, null, message, io.reactivex.rxjava3.core.Observable.never(), false, false, false)
        }
        // A video: its thumbnail, length and play mark (a tap opens the chat's media at it, where it plays).
        else if (holder is app.chat.holder.VideoMessageViewHolder2 && message != null) holder.run { disposables.clear()
            bindVideoMessage(callback!!, channelType, message.sender, null, message, io.reactivex.rxjava3.core.Observable.never(), false, true, true) }
        // A voice message: its play button, wave and length.
        else if (holder is app.chat.holder.AudioMessageViewHolder2 && message != null) holder.run { clearDisposables()
            bind(callback!!, channelType, message.sender, null, message, io.reactivex.rxjava3.core.Observable.never(), false, true, true) }
        // A message deleted for everyone shows as such in the plain row.
        else holder.itemView.findViewById<android.widget.TextView>(R.id.textTitle)?.text =
            if (message?.isDeleted == true) holder.itemView.context.getString(R.string.chat_message_deleted) else ""
    }

    /** The text with its mentions and the search keyword marked, as the holder builds it; then the timestamp beside it. */
    private fun bindText(holder: app.chat.holder.TextMessageViewHolder, message: Message2) {
        holder.clearDisposables()
        val mentionIds = (message.metadata as? app.chat.message.ChatAttachments)?.mentionUserIds.orEmpty().map { it.toString() }
        val color = app.action.getThemeColor(holder.itemView.context, R.attr.grapefruit)
        holder.observeMessages(message.message, mentionIds, color, searchState.first, searchState.second, callback!!)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.chat.holder.CaptionUpdateHandler(holder, false), app.chat.holder.ErrorLogHandler)
            .let { com.google.android.gms.internal.measurement.c2_2.g(it, holder.disposables) }
    }

    companion object {
        const val TEXT_TYPE = 1
        const val FILE_TYPE = 2
        const val IMAGE_TYPE = 3
        const val LOCATION_TYPE = 4
        const val VIDEO_TYPE = 5
        const val AUDIO_TYPE = 6
        val DIFF = object : DiffUtil.ItemCallback<Message2>() {
            override fun areItemsTheSame(a: Message2, b: Message2) = a.clientMessageId == b.clientMessageId
            override fun areContentsTheSame(a: Message2, b: Message2) = a == b
        }
    }
}
