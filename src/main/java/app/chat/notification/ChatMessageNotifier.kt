/*
 * Builds the notification for one chat channel from a list of messages. build hands three lambdas
 * to NotificationSender.createNotificationWithIntent: one picks the notification type, one builds
 * the tap intent that opens ChatActivity through PushDispatcherActivity, and one fills in the
 * builder. The builder lambda turns each message into a MessagingStyle entry with a localized text
 * and a sender Person. Images, videos and stickers also get a downloaded file, shared through
 * FileProvider. build sets wrapper and context first, and the channel and several lookups are
 * fetched with blocking Rx calls, so the calling thread waits on them.
 */
package app.chat.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import chat.message.MessageType
import app.chat2.ChatInteractor
import app.chat2.FileDownloadUseCase
import app.chat2.MessageUseCase
import app.chat2.PhoneNumberMasker
import app.chat2.RepositoryHolder
import app.chat2.StickerDownloadService
import app.model.ChannelType
import app.model.CreateChannelRequest2
import app.model.Distinct
import app.model.GroupChannelType
import app.model.Message2
import app.notification.NotificationFactory
import app.notification.NotificationSender
import app.notification.NotificationType
import app.notification.selectOrSilent
import app.repository.ChatService
import app.utils.loadAvatarBitmap
import app.view.ViewMember
import id.co.velrotro.app.R
import id.co.velrotro.app.base.push.PushDispatcherActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.receiver.NotificationReceiver
import id.co.velrotro.domain.model.exception.NoResourceException
import app.chat.message.CallEndStatus
import app.chat.message.GroupMemberRemovedMetadata
import app.chat.message.ImageContent
import app.chat.message.Sticker
import app.chat.message.SystemAlreadyInGroup
import app.chat.message.SystemCallTurnOn
import app.chat.message.SystemChangeGroupName
import app.chat.message.SystemChangeGroupPhoto
import app.chat.message.SystemCreateGroup
import app.chat.message.SystemJoinFriend
import app.chat.message.SystemJoinGroup
import app.chat.message.SystemLeaveGroup
import app.chat.message.ChatAttachments as Text
import app.chat.message.UnviewableMetadata
import app.chat.message.VideoContent
import app.chat.message.VoIPContent as VoIP
import java.util.HashSet
import androidx.core.app.NotificationCompat
import kotlin.apply
import kotlin.apply as configure
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import org.koin.core.component.get

/**
 * messages is walked in reverse when added to the style, so the last element of this list is added
 * first. isEncrypted chooses between MessageType and SilentType, and chatId is forwarded to the
 * dispatcher intent.
 */
class ChatMessageNotifier(
    private val channelId: Int,
    private val messages: List<Message2>,
    private val isEncrypted: Boolean = false,
    private val chatId: String? = null
) : NotificationFactory {

    /**
     * Resolved from Koin on first use. Here it is only read through isDataAvailable, which gates
     * the notification type.
     */
    private val preferences: RepositoryHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<RepositoryHolder>() }
    private val textFormatter: MessageUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageUseCase>() }
    private val chatRepository: ChatService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatService>() }
    private val messageRepository: ChatInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatInteractor>() }
    /**
     * Loaded once on first access by blocking on fetchUserBlocked and taking its first element.
     * Every later read of channel (title, avatar, group check, when-time) reuses that single
     * result.
     */
    private val channel by lazy { chatRepository.fetchUserBlocked(channelId).blockingGet().first() }

    /**
     * Assigned at the start of build. The lambdas read wrapper and context when they run, so
     * neither may be touched before build.
     */
    private lateinit var wrapper: NotificationSender
    private lateinit var context: Context

    override fun build(notificationSender: NotificationSender): NotificationCompat.Builder {
        wrapper = notificationSender
        context = notificationSender.context
        // The second lambda supplies the tap intent and the trailing lambda configures and returns
        // the builder.
        return NotificationSender.createNotificationWithIntent(notificationSender, {
            // The encrypted flag only picks the preferred type; selectOrSilent then receives
            // isDataAvailable to decide the final value.
            val permission: NotificationType =
                if (isEncrypted) NotificationType.MessageType else NotificationType.SilentType
            permission.selectOrSilent(preferences.isDataAvailable())
        }, {
            // The channel request in the extras tells ChatActivity which conversation to open. A
            // channel whose detail type is Distinct opens as a distinct channel, and every other
            // type opens as a group.
            PushDispatcherActivity.createIntent(context, ChatActivity::class.java.name, "MESG", chatId).apply {
                putExtras(ChatActivity.Navigator.createIntent(notificationSender.context,
                    CreateChannelRequest2(
                        name = channel.getDisplayName(get<PhoneNumberMasker>(), context.getString(R.string.display_phone_number_format)),
                        avatar = channel.getDisplayAvatar(),
                        userIds = channel.userIds,
                        channelId = channelId,
                        channelType = if (channel.channelDetailType is Distinct) ChannelType.DistinctChannelType else ChannelType.GroupType
                    )
                ))
            }
        }) { mBuilder ->
            mBuilder.setSmallIcon(R.drawable.ic_notification)
            // On NotificationCompat these values mean high priority, the message category and
            // private visibility. setGroup bundles all chat notifications under the "message" key.
            mBuilder.setPriority(1)
            mBuilder.setAutoCancel(true)
            mBuilder.setCategory("msg")
            mBuilder.setVisibility(0)
            mBuilder.setGroup("message")
            mBuilder.setLargeIcon(loadAvatarBitmap(context, channel.getDisplayAvatar()))

            // The current user becomes the MessagingStyle owner. Messages whose senderId matches
            // the stored user id reuse this same Person.
            val you = messageRepository.getCurrentUser()
            val youPerson = Person.Builder().apply {
                setKey("" + you.id)
                setName(context.getString(R.string.String_You))
                setIcon(IconCompat.createWithBitmap(loadAvatarBitmap(context, you.avatarUrl)))
            }.build()

            // configure is an alias of apply, so inside this block this is the MessagingStyle.
            val messageStyle = NotificationCompat.MessagingStyle(youPerson).configure {
                setConversationTitle(if (channel.channelDetailType is GroupChannelType) channel.getDisplayName(get<PhoneNumberMasker>(), context.getString(R.string.display_phone_number_format)) else null)
                setGroupConversation(channel.channelDetailType is GroupChannelType)
                // this.messages here is the style's own message list, not the constructor list.
                // Adding to messageList therefore adds to what the notification shows.
                val messageList = this.messages
                // The loop appends oldest-first if the input is newest-first. For 30 displayable
                // messages, the last five appends each drop the head, leaving the first 25 of the
                // original list.
                for (message in this@ChatMessageNotifier.messages.reversed()) {
                    val type = message.messageType
                    val sender = message.sender
                    val metadata = message.metadata
                    val messageText = if (type is MessageType.TextType) {
                        // Text messages must carry ChatAttachments metadata, or the cast throws.
                        // Mentions are rewritten only when mentionUserIds is non-empty, with a
                        // blocking formatter call.
                        val textMeta = metadata as Text
                        val isMentionUser = !textMeta.mentionUserIds.isNullOrEmpty()
                        var contentMessage = message.message
                        contentMessage = if (isMentionUser) textFormatter.formatTextMentions(
                            contentMessage,
                            textMeta.mentionUserIds ?: emptyList()
                        ).blockingGet().toString() else contentMessage
                        contentMessage
                    } else if (type is MessageType.VoipType) {
                        // Only cancelled, busy and auto-cancelled calls produce a line. Any other
                        // status yields null and the call is left out.
                        when ((metadata as VoIP).status) {
                            CallEndStatus.CANCEL -> context.getString(R.string.Msg_PN_CancelCallReceiver)
                            CallEndStatus.BUSY, CallEndStatus.AUTO_CANCEL -> context.getString(R.string.Msg_PN_AutoCancelCallReceiver)
                            else -> null
                        }
                    } else if (type is MessageType.ImageType) context.getString(R.string.Msg_PN_PhotoReceiver)
                    else if (type is MessageType.VideoType) context.getString(R.string.Msg_PN_VideoReceiver)
                    else if (type is MessageType.StickerType) context.getString(R.string.Msg_PN_StickerReceiver)
                    else if (type is MessageType.FileType) context.getString(R.string.Msg_PN_FileReceiver)
                    else if (type is MessageType.AudioType) context.getString(R.string.Msg_PN_AudioReceiver)
                    else if (type is MessageType.LocationType) context.getString(R.string.Msg_PN_LocationReceiver)
                    else if (type is MessageType.ContactType || type == MessageType.ContactV2Type) context.getString(R.string.Msg_PN_ContactReceiver)
                    else if (type is MessageType.PostType || type == MessageType.PostV2Type) context.getString(R.string.String_SharedPost)
                    else if (type is MessageType.PoiType) context.getString(R.string.Msg_PN_SharedLocation, sender?.nickname ?: context.getString(R.string.String_Unknown))
                    else if (type is MessageType.SystemType) {
                        // Each system event fills its string resource with nicknames joined by
                        // commas. Unknown metadata gives null, so that message is skipped.
                        when (metadata) {
                            is SystemCreateGroup -> wrapper.context.run {
                                getString(R.string.SysMsg_CreateGroup).format(metadata.nickname.joinToString())
                            }
                            is SystemLeaveGroup -> wrapper.context.getString(R.string.SysMsg_LeaveGroup).format(metadata.nickname.joinToString())
                            is SystemJoinGroup -> wrapper.context.getString(R.string.SysMsg_AddToGroup).format(metadata.inviter, metadata.nickname.joinToString())
                            is SystemAlreadyInGroup -> wrapper.context.getString(R.string.SysMsg_AlreadyInGroup).format(metadata.nickname.joinToString())
                            is SystemChangeGroupPhoto -> wrapper.context.getString(R.string.SysMsg_ChangeGroupPhoto).format(metadata.nickname.joinToString())
                            is SystemChangeGroupName -> wrapper.context.getString(R.string.SysMsg_ChangeGroupName).format(metadata.nickname.joinToString(), metadata.channelName)
                            is GroupMemberRemovedMetadata -> wrapper.context.getString(R.string.SysMsg_RemoveMember).format(metadata.nickname, metadata.members.joinToString(","))
                            is SystemJoinFriend -> wrapper.context.getString(R.string.SysMsg_PN_FriendJoined).format(metadata.nickname.joinToString())
                            is SystemCallTurnOn -> wrapper.context.getString(R.string.SysMsg_CallTurnOn).format(metadata.nickname.joinToString())
                            is UnviewableMetadata -> wrapper.context.getString(R.string.SysMsg_UnableToViewMessage)
                            else -> null
                        }
                    } else null

                    // A message whose text resolved to null adds no entry. It still counts in
                    // setNumber below.
                    if (messageText != null) {
                        val time = message.updatedAt.time
                        val person = let {
                            val me = messageRepository.userRepository.getUserId()
                            // Messages from the current user reuse youPerson, so the style shows
                            // them as the owner's own lines.
                            if (message.senderId == me) youPerson
                            else {
                                val groupConversation = channel.channelDetailType is GroupChannelType
                                Person.Builder().apply {
                                    setKey(message.senderId.toString())
                                    setName(when {
                                        // The sender name is chosen in order. A negative senderId
                                        // is a system sender, and a missing sender is Unknown. An
                                        // approved sender, or an unapproved one in a group, shows
                                        // the nickname. Only an unapproved sender in a one-to-one
                                        // chat falls back to ViewMember's formatted phone.
                                        message.senderId < 0 -> context.getString(R.string.SysMsg_PN_SystemSender)
                                        sender == null -> context.getString(R.string.String_Unknown)
                                        sender.isApproved() || (sender.isNotApproved() && groupConversation) -> sender.nickname
                                        else -> ViewMember(
                                            sender.userId,
                                            sender.nickname,
                                            sender.phone,
                                            sender.avatarUrl,
                                            sender.isNotApproved()
                                        ).formattedPhone
                                    })
                                    // A missing sender passes an empty URL to loadAvatarBitmap.
                                    // Negative sender ids are also marked as bots.
                                    setIcon(IconCompat.createWithBitmap(loadAvatarBitmap(context, sender?.avatarUrl ?: "")))
                                    setBot(message.senderId < 0)
                                }.build()
                            }
                        }

                        messageList.add(NotificationCompat.MessagingStyle.Message(messageText, time, person).apply {
                            // Images and videos download the first attachment's url or thumbUrl,
                            // and stickers come from the sticker service; each call blocks. An
                            // empty attachment list makes first() throw.
                            val stickerFile = when (metadata) {
                                is ImageContent -> get<FileDownloadUseCase>().downloadFile(metadata.attachment.first().url).blockingFirst() as java.io.File
                                is VideoContent -> get<FileDownloadUseCase>().downloadFile(metadata.attachment.first().thumbUrl).blockingFirst() as java.io.File
                                is Sticker -> get<StickerDownloadService>().getStickerFile(metadata).blockingGet()
                                else -> null
                            }
                            stickerFile?.run {
                                // The file is exposed under the authority packageName plus
                                // ".provider", so the manifest must declare a FileProvider with
                                // that authority.
                                val fileProviderUri: Uri = FileProvider.getUriForFile(wrapper.context, "${wrapper.context.packageName}.provider", this@run)
                                setData("image/", fileProviderUri)
                            }
                        })

                        // The cap is checked after every append and drops the head, so the style
                        // never holds more than 25 entries.
                        val maxSize = 25
                        if (messageList.size > maxSize) {
                            messageList.removeAt(0)
                        }
                    }
                }
                // When no message produced text, building stops with NoResourceException instead
                // of showing an empty notification.
                if (messageList.isEmpty()) {
                    throw NoResourceException()
                }
            }
            mBuilder.setStyle(messageStyle)

            // The badge count uses the full input list, so skipped and trimmed messages still
            // count. The timestamp is the channel's updatedAt, not the newest message's.
            mBuilder.setNumber(messages.size)
            mBuilder.setWhen(channel.updatedAt.time)
            mBuilder.setShowWhen(true)

            // Direct reply action
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val replyLabel = context.getString(R.string.String_Reply)
                // The typed reply is stored under key_reply_message in the result bundle that
                // NotificationReceiver gets.
                val remoteInput = RemoteInput.Builder("key_reply_message").setLabel(replyLabel).setAllowFreeFormInput(true).build()

                val replyIntent = Intent(context, NotificationReceiver::class.java).apply {
                    action = "id.co.velrotro.app.directreply.REPLY_ACTION"
                    // The channel id and the full message history travel with the reply broadcast.
                    putExtra("key_reply_channel_id", channelId)
                    putExtra(
                        "key_reply_history_msg",
                        messages.toTypedArray()
                    )
                }

                // Using channelId as the request code gives each channel its own PendingIntent.
                // FLAG_UPDATE_CURRENT replaces the extras with the latest history. From Android 12
                // the mutability flag is required, and it must be mutable so the system can add
                // the typed reply.
                val replyActionPendingIntent = PendingIntent.getBroadcast(
                    context,
                    channelId,
                    replyIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )

                // A null icon with only a label is enough for a reply action. Generated replies
                // let the system suggest answers.
                val replyAction = NotificationCompat.Action.Builder(
                    null,
                    replyLabel,
                    replyActionPendingIntent,
                ).apply {
                    addRemoteInput(remoteInput)
                    setAllowGeneratedReplies(true)
                }.build()

                mBuilder.addAction(replyAction)
            }
            // The configured builder is returned to createNotificationWithIntent.
            mBuilder
        }
    }
}
