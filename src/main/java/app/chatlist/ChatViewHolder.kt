package app.chatlist

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.p
import androidx.compose.ui.platform.t
import androidx.compose.ui.platform.y
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.CallEndStatus
import app.chat2.MessageUseCase
import app.model.ChannelDetail
import app.model.ChannelDetailType
import app.model.ChatMessage
import app.model.Distinct
import app.model.GroupChannelType
import chat.message.MessageType
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.response.CloudVoipMetaData
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import java.util.Date

/**
 * One row of the chat list (and of the chat-request list): the channel's avatar, name, last
 * message, typing state, time, unread count and mute mark. [item] is the channel it shows; the
 * row's subscriptions live in [disposables] and are cleared when the row is bound again.
 */
class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {
    var item: ChannelDetail? = null
    val avatarView: AppCompatImageView = view.findViewById(R.id.imageAvatar)
    val nameView: TextView = view.findViewById(R.id.textName)
    val subtitleView: TextView = view.findViewById(R.id.textSubtitle)
    val typingView: TextView = view.findViewById(R.id.textTyping)
    val timeView: TextView = view.findViewById(R.id.textTime)
    val mentionHintView: TextView = view.findViewById(R.id.textMention)
    val unreadView: TextView = view.findViewById(R.id.textUnreadCount)
    val muteView: View = view.findViewById(R.id.imageMute)
    val chatLazy: Lazy<MessageUseCase> = lazy(MessageUseCaseProvider(this))
    val disposables = CompositeDisposable()

    /** The time of the last message: its time of day when it is from today, else its date. */
    fun formatTimestamp(date: Date, context: Context): CharSequence = when {
        !DateUtils.isToday(date.time) -> date.p()
        DateFormat.is24HourFormat(context) -> date.t()
        else -> date.y()
    }

    /**
     * Which kind of last message a row shows, by the message's type name and the channel: group
     * rows prefix the sender, private rows do not. System and place messages look the same in
     * both.
     */
    companion object {
        private fun ChatMessage.isType(type: MessageType) = this.type == type.typeName

        private fun isGroup(type: ChannelDetailType, m: ChatMessage, vararg types: MessageType) =
            type is GroupChannelType && types.any { m.isType(it) }

        private fun isPrivate(type: ChannelDetailType, m: ChatMessage, vararg types: MessageType) =
            type is Distinct && types.any { m.isType(it) }

        fun isSystem(m: ChatMessage) = m.isType(MessageType.SystemType)
        fun isPoi(m: ChatMessage) = m.isType(MessageType.PoiType)
        fun isGroupText(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.TextType)
        fun isPrivateText(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.TextType)
        fun isGroupImage(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.ImageType)
        fun isPrivateImage(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.ImageType)
        fun isGroupVideo(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.VideoType)
        fun isPrivateVideo(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.VideoType)
        fun isGroupAudio(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.AudioType)
        fun isPrivateAudio(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.AudioType)
        fun isGroupFile(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.FileType)
        fun isPrivateFile(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.FileType)
        fun isGroupSticker(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.StickerType)
        fun isPrivateSticker(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.StickerType)
        fun isGroupLocation(t: ChannelDetailType, m: ChatMessage) = isGroup(t, m, MessageType.LocationType)
        fun isPrivateLocation(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.LocationType)
        fun isPrivateVoip(t: ChannelDetailType, m: ChatMessage) = isPrivate(t, m, MessageType.VoipType)
        fun isGroupContact(t: ChannelDetailType, m: ChatMessage) =
            isGroup(t, m, MessageType.ContactType, MessageType.ContactV2Type)
        fun isPrivateContact(t: ChannelDetailType, m: ChatMessage) =
            isPrivate(t, m, MessageType.ContactType, MessageType.ContactV2Type)
        fun isGroupPost(t: ChannelDetailType, m: ChatMessage) =
            isGroup(t, m, MessageType.PostType, MessageType.PostV2Type)
        fun isPrivatePost(t: ChannelDetailType, m: ChatMessage) =
            isPrivate(t, m, MessageType.PostType, MessageType.PostV2Type)

        /** The call icon before a call's row text: accepted for an ended call, cancelled otherwise. */
        fun setCallStatusDrawable(view: TextView, meta: CloudVoipMetaData) {
            val drawable = when (meta.status) {
                null -> 0
                CallEndStatus.END ->
                    if (meta.isVideo) R.drawable.ic_msg_video_call_accept else R.drawable.ic_msg_audio_call_accept
                else ->
                    if (meta.isVideo) R.drawable.ic_msg_video_call_cancel else R.drawable.ic_msg_audio_call_cancel
            }
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
        }
    }
}
