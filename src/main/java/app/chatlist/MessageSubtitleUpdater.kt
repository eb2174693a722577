/*
 * Builds the subtitle and time text for one chat-list row from the row's latest message and a
 * typing flag. Each invoke call first shows or hides the typing and subtitle views. It then picks
 * one text per message kind through a first-match when chain and writes that text and a formatted
 * timestamp into the holder's views. System messages are rendered from their metadata into string
 * templates. Media, sticker, location, contact and post messages collapse to a fixed label, which
 * may be prefixed by the sender in group channels or decorated with an error or schedule icon from
 * the sending state.
 */
package app.chatlist

import app.action.setVisibleOrInvisible
import app.util.dpToPx
import androidx.compose.ui.platform.r_2
import app.chat.message.CallEndStatus
import app.chat.message.ChatAttachments
import app.chat.message.ChatMessage.Parser as ChatContent
import app.chat.message.GroupMemberRemovedMetadata
import app.chat.message.SystemAlreadyInGroup
import app.chat.message.SystemCallTurnOn
import app.chat.message.SystemChangeGroupName
import app.chat.message.SystemChangeGroupPhoto
import app.chat.message.SystemCreateGroup
import app.chat.message.SystemJoinFriend
import app.chat.message.SystemJoinGroup
import app.chat.message.SystemLeaveGroup
import app.log.Logger2
import app.model.ChannelDetail
import app.model.ChatMessage
import chat.message.SortOrder
import com.google.gson.JsonSyntaxException
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.response.CloudVoipMetaData
import java.util.Date

/**
 * Implements Function1 over a (message, isTyping) pair, so an instance can be passed wherever a
 * plain function of that pair is expected. The holder and channel detail are fixed at
 * construction, and channelDetailType is read from state on every call rather than cached.
 */
class MessageSubtitleUpdater(
    private val holder: ChatViewHolder,
    private val state: ChannelDetail,
) : Function1<Pair<ChatMessage?, Boolean>, Unit> {
    /**
     * pair.first may be null, meaning there is no message. In that case both the subtitle text and
     * the time text are set to null, while the typing view still follows pair.second.
     */
    override fun invoke(pair: Pair<ChatMessage?, Boolean>) {
        val (message, isTyping) = pair

        // The typing indicator follows the flag alone, whether or not a message exists.
        setVisibleOrInvisible(holder.typingView, isTyping)

        // The subtitle is shown only when there is a message and no typing. The text below is
        // still built and assigned while typing hides it.
        val showMessage = message != null && !isTyping
        val messageView = holder.subtitleView
        setVisibleOrInvisible(messageView, showMessage)

        val channelDetailType = state.channelDetailType

        // Clears all four compound drawables first. Only the VoIP branch passes the view on to
        // setCallStatusDrawable afterwards, so every other branch relies on this reset to leave
        // nothing from an earlier call on the same view.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // The icon size for every createSpannableWithIcon call, computed once per invoke from 14
        // through dpToPx and shared by all branches.
        val iconSize = holder.itemView.context.dpToPx(14)

        // These SortOrder values are compared against message.getSendingState. In the photo,
        // video, audio and file branches, equal gives the plain label, less the error icon and
        // greater the schedule icon. In the text, sticker, location, contact, post and POI
        // branches, any state other than equal gets the schedule icon.
        val equal = SortOrder.Equal
        val greater = SortOrder.Greater
        val less = SortOrder.Less

        val messageText = when {
            message != null -> {
                // The raw message body: for system messages it is the key matched below, and for
                // text messages it is the content shown.
                val original = message.message
                // What the branches hand to parseJson or ChatContent.parse to read per-kind
                // details.
                val metadata = message.metadata
                // extra acts as the sender: null is treated as the current user's own message (see
                // the branch comments), and non-null as another participant whose name the group
                // branches show.
                val sender = message.extra

                // Branches are tested top to bottom and the first match wins. isSystem therefore
                // takes precedence over every type check, and isPoi is reached only after all
                // group and private checks fail. If nothing matches, the result is
                // Msg_Unsupported.
                when {
                    ChatViewHolder.isSystem(message) -> {
                        // Any Exception from parsing or formatting inside this try yields null,
                        // which falls back to Msg_Unsupported below.
                        val text: CharSequence? = try {
                            // The raw body is the system key. Each key parses its own metadata
                            // class and fills the matching template through String.format, and an
                            // unknown key gives null.
                            when (original) {
                                "SysMsg_ChangeGroupPhoto" -> {
                                    val metadata = parseJson(SystemChangeGroupPhoto::class.java, metadata)
                                    // joinToString() with no argument uses the default ", "
                                    // separator, so nicknames ["A", "B"] fill the placeholder as
                                    // "A, B".
                                    messageView.context.getString(R.string.SysMsg_ChangeGroupPhoto).format(metadata.nickname.joinToString())
                                }

                                "SysMsg_PN_CreateGroup" -> {
                                    val metadata = parseJson(SystemCreateGroup::class.java, metadata)
                                    // The same ", " separator is given explicitly here.
                                    messageView.context.getString(R.string.SysMsg_CreateGroup).format(metadata.nickname.joinToString(", "))
                                }

                                "SysMsg_PN_AddToGroup" -> {
                                    val metadata = parseJson(SystemJoinGroup::class.java, metadata)
                                    // Takes two arguments in order: the inviter first, then the
                                    // joined nicknames.
                                    messageView.context.getString(R.string.SysMsg_AddToGroup).format(metadata.inviter, metadata.nickname.joinToString())
                                }

                                "SysMsg_UnableToViewMessage" -> messageView.context.getString(R.string.SysMsg_UnableToViewMessage)

                                "SysMsg_AlreadyInGroup" -> {
                                    val metadata = parseJson(SystemAlreadyInGroup::class.java, metadata)
                                    messageView.context.getString(R.string.SysMsg_AlreadyInGroup).format(metadata.nickname.joinToString(", "))
                                }

                                "SysMsg_LeaveGroup" -> {
                                    val metadata = parseJson(SystemLeaveGroup::class.java, metadata)
                                    messageView.context.getString(R.string.SysMsg_LeaveGroup).format(metadata.nickname.joinToString(", "))
                                }

                                "SysMsg_RemoveMember" -> {
                                    val metadata = parseJson(GroupMemberRemovedMetadata::class.java, metadata)
                                    // Takes a single nickname, then the members joined with ","
                                    // and no space, so members ["A", "B"] become "A,B".
                                    holder.itemView.context.getString(R.string.SysMsg_RemoveMember).format(
                                        metadata.nickname,
                                        metadata.members.joinToString(",")
                                    )
                                }

                                "SysMsg_PN_FriendJoined" -> {
                                    val metadata = parseJson(SystemJoinFriend::class.java, metadata)
                                    messageView.context.getString(R.string.SysMsg_PN_FriendJoined).format(metadata.nickname.joinToString(", "))
                                }

                                "SysMsg_ChangeGroupName" -> {
                                    val metadata = parseJson(SystemChangeGroupName::class.java, metadata)
                                    // The joined nicknames go to the first placeholder and the
                                    // channel name to the second.
                                    messageView.context.getString(R.string.SysMsg_ChangeGroupName).format(metadata.nickname.joinToString(), metadata.channelName)
                                }

                                "SysMsg_CallTurnOn" -> {
                                    val metadata = parseJson(SystemCallTurnOn::class.java, metadata)
                                    messageView.context.getString(R.string.SysMsg_CallTurnOn).format(metadata.nickname.joinToString(", "))
                                }

                                else -> null
                            }
                        } catch (ex: Exception) {
                            // Swallows the failure without logging, unlike the VoIP branch.
                            null
                        }
                        // The elvis covers both an unknown key and a caught failure.
                        text ?: messageView.context.getString(R.string.Msg_Unsupported)
                    }

                    // Group text: the mention user ids come from the metadata parsed as a "TEXT"
                    // attachment, and a missing list becomes empty through orEmpty.
                    ChatViewHolder.isGroupText(channelDetailType, message) -> {
                        // The cast to ChatAttachments sits outside any try, so a different return
                        // type throws ClassCastException out of invoke.
                        val chatAttch = ChatContent.parse("TEXT", metadata, null) as ChatAttachments
                        // chatLazy is a Lazy, so the first access here initialises its value.
                        val textMention = holder.chatLazy.value.formatTextMentions(original, chatAttch.mentionUserIds.orEmpty())
                        // blockingGet waits on the calling thread until the mention formatting
                        // emits. The result is then turned into a String and passed through
                        // unescapeHtml.
                        val text = textMention.blockingGet().toString().unescapeHtml()
                        // Only the equal state shows the text plain; every other state gets the
                        // schedule icon.
                        val displayedText = if (message.getSendingState == equal) {
                            text
                        } else {
                            createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, text)
                        }
                        // prependWithSender runs after the icon decision, so any icon is already
                        // part of the text it receives.
                        prependWithSender(sender, displayedText)
                    }

                    // Private text shows no sender, only the body passed through unescapeHtml,
                    // with the same icon rule as group text.
                    ChatViewHolder.isPrivateText(channelDetailType, message) -> {
                        val escaped = original.unescapeHtml()
                        if (message.getSendingState == equal) {
                            escaped
                        } else createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, escaped)
                    }

                    // Group image: for your own message (sender null), the label depends on the
                    // sending state. Another participant's image shows "sender: label" with no
                    // icon; for example, extra "A" gives "A: " followed by the Msg_Photo string.
                    ChatViewHolder.isGroupImage(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                // less gets the error icon, equal the plain label and greater the
                                // schedule icon.
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Photo)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Photo)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Photo)
                                )

                                else -> {
                                    // A sending state other than the three throws
                                    // NoWhenBranchMatchedException, which nothing in invoke
                                    // catches.
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_Photo)}"
                        }
                    }

                    // Private image: the same sending-state rule for your own message, but another
                    // participant's image shows only the label, without the sender.
                    ChatViewHolder.isPrivateImage(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Photo)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Photo)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Photo)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else { // message sent by other participant
                            holder.itemView.context.getString(R.string.Msg_Photo)
                        }
                    }

                    // Group video follows the group image pattern exactly, with Msg_Video.
                    ChatViewHolder.isGroupVideo(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Video)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Video)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Video)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_Video)}"
                        }
                    }

                    // Private video follows the private image pattern, with Msg_Video and no
                    // sender prefix.
                    ChatViewHolder.isPrivateVideo(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Video)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Video)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Video)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else { // message sent by other participant
                            holder.itemView.context.getString(R.string.Msg_Video)
                        }
                    }

                    // Group audio follows the group image pattern, with Msg_Audio.
                    ChatViewHolder.isGroupAudio(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Audio)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Audio)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Audio)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_Audio)}"
                        }
                    }

                    // Private audio follows the private image pattern, with Msg_Audio.
                    ChatViewHolder.isPrivateAudio(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Audio)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_Audio)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_Audio)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else { // message sent by other participant
                            holder.itemView.context.getString(R.string.Msg_Audio)
                        }
                    }

                    // Group file follows the group image pattern, with Msg_File.
                    ChatViewHolder.isGroupFile(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_File)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_File)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_File)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_File)}"
                        }
                    }

                    // Private file follows the private image pattern, with Msg_File.
                    ChatViewHolder.isPrivateFile(channelDetailType, message) -> {
                        if (sender == null) {
                            when {
                                message.getSendingState == less -> createSpannableWithIcon(
                                    R.drawable.ic_error, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_File)
                                )

                                message.getSendingState == equal -> holder.itemView.context.getString(R.string.Msg_File)

                                message.getSendingState == greater -> createSpannableWithIcon(
                                    R.drawable.ic_send_message_schedule, iconSize, messageView.context,
                                    holder.itemView.context.getString(R.string.Msg_File)
                                )

                                else -> {
                                    throw NoWhenBranchMatchedException()
                                }
                            }
                        } else { // message sent by other participant
                            holder.itemView.context.getString(R.string.Msg_File)
                        }
                    }

                    // Stickers have no error icon: less and greater both get the schedule icon,
                    // and no state throws.
                    ChatViewHolder.isGroupSticker(channelDetailType, message) -> {
                        if (sender == null) {
                            if (message.getSendingState == equal) {
                                holder.itemView.context.getString(R.string.Msg_Sticker)
                            } else {
                                createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.Msg_Sticker))
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_Sticker)}"
                        }
                    }

                    // Private stickers ignore the sender entirely; only the sending state matters.
                    ChatViewHolder.isPrivateSticker(channelDetailType, message) -> {
                        if (message.getSendingState == equal) {
                            holder.itemView.context.getString(R.string.Msg_Sticker)
                        } else
                            createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.Msg_Sticker))
                    }

                    // Group location uses the sticker rule: plain when equal, otherwise the
                    // schedule icon, and "sender: label" for others.
                    ChatViewHolder.isGroupLocation(channelDetailType, message) -> {
                        if (sender == null) {
                            if (message.getSendingState == equal) {
                                holder.itemView.context.getString(R.string.Msg_Location)
                            } else {
                                createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.Msg_Location))
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.Msg_Location)}"
                        }
                    }

                    // Private location ignores the sender and uses only the equal check.
                    ChatViewHolder.isPrivateLocation(channelDetailType, message) -> {
                        if (message.getSendingState == equal) {
                            holder.itemView.context.getString(R.string.Msg_Location)
                        } else
                            createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.Msg_Location))
                    }

                    // Only JsonSyntaxException is caught here; any other exception from parseJson
                    // propagates out of invoke. A failed parse is logged with the raw message body
                    // rather than the metadata.
                    ChatViewHolder.isPrivateVoip(channelDetailType, message) -> {
                        val chatMetadata = try {
                            parseJson(CloudVoipMetaData::class.java, metadata)
                        } catch (ex: JsonSyntaxException) {
                            Logger2.debug("could not parse metadata: $original")
                            null
                        }

                        // Without metadata the text is Msg_Unsupported, and setCallStatusDrawable
                        // is skipped, so the view keeps the cleared drawables.
                        if (chatMetadata == null) {
                            messageView.context.getString(R.string.Msg_Unsupported)
                        } else {
                            // Called before the status is checked, so even statuses that end in
                            // Msg_Unsupported reach it.
                            ChatViewHolder.setCallStatusDrawable(messageView, chatMetadata)

                            when (chatMetadata.status) {
                                // END shows the result of r_2.s applied to the call's time instead
                                // of a string resource.
                                CallEndStatus.END -> r_2.s(chatMetadata.time)
                                CallEndStatus.CANCEL -> {
                                    if (sender == null) { // message sent by me
                                        messageView.context.getString(R.string.Msg_CancelCallSender)
                                    } else { // message sent by other participant
                                        messageView.context.getString(R.string.Msg_CancelCallReceiver)
                                    }
                                }
                                // DECLINE picks between sender and receiver strings in the same
                                // way as CANCEL.
                                CallEndStatus.DECLINE -> {
                                    if (sender == null) {
                                        messageView.context.getString(R.string.Msg_DeclineCallSender)
                                    } else messageView.context.getString(R.string.Msg_DeclineCallReceiver)
                                }
                                // AUTO_CANCEL and BUSY share one pair of strings.
                                CallEndStatus.AUTO_CANCEL, CallEndStatus.BUSY -> {
                                    if (sender == null) {
                                        messageView.context.getString(R.string.Msg_AutoCancelCallSender)
                                    } else {
                                        messageView.context.getString(R.string.Msg_AutoCancelCallReceiver)
                                    }
                                }

                                else -> {
                                    // Any other status falls back to Msg_Unsupported.
                                    messageView.context.getString(R.string.Msg_Unsupported)
                                }
                            }
                        }
                    }

                    // Group contact: another participant's contact fills a template with the
                    // sender as its argument, rather than the "sender: label" concatenation. Your
                    // own contact follows the plain-or-schedule rule.
                    ChatViewHolder.isGroupContact(channelDetailType, message) -> {
                        if (sender != null) { // message sent by other participant
                            messageView.context.getString(R.string.Msg_ContactReceiver_Group, sender)
                        } else {
                            val contact = messageView.context.getString(R.string.Msg_Contact)
                            if (message.getSendingState == equal) {
                                contact
                            } else {
                                createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, contact)
                            }
                        }
                    }

                    // Private contact ignores the sender and applies only the sending-state rule.
                    ChatViewHolder.isPrivateContact(channelDetailType, message) -> {
                        val contactText = messageView.context.getString(R.string.Msg_Contact)
                        if (message.getSendingState == equal) {
                            contactText
                        } else {
                            createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, contactText)
                        }
                    }

                    // Group post follows the sticker pattern, with String_SharedPost.
                    ChatViewHolder.isGroupPost(channelDetailType, message) -> {
                        if (sender == null) {
                            // only show icon if message is not yet sent
                            if (message.getSendingState == equal) {
                                holder.itemView.context.getString(R.string.String_SharedPost)
                            } else {
                                createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.String_SharedPost))
                            }
                        } else {
                            "$sender: ${holder.itemView.context.getString(R.string.String_SharedPost)}"
                        }
                    }

                    // Private post ignores the sender and applies only the equal check.
                    ChatViewHolder.isPrivatePost(channelDetailType, message) -> {
                        if (message.getSendingState == equal) {
                            holder.itemView.context.getString(R.string.String_SharedPost)
                        } else {
                            createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, holder.itemView.context.getString(R.string.String_SharedPost))
                        }
                    }

                    // POI is checked after every typed check, so a message matching an earlier
                    // check never reaches it. Your own POI uses the plain-or-schedule rule, and
                    // another participant's POI fills a template with the sender.
                    ChatViewHolder.isPoi(message) -> {
                        if (sender == null) {
                            val text = holder.itemView.context.getString(R.string.Msg_YouSharedLocation)
                            if (message.getSendingState == equal) {
                                text
                            } else {
                                createSpannableWithIcon(R.drawable.ic_send_message_schedule, iconSize, messageView.context, text.unescapeHtml())
                            }
                        } else {
                            holder.itemView.context.getString(R.string.Msg_SharedLocation, sender)
                        }
                    }

                    else -> {
                        // Reached when no check matches, so an unknown kind still gets a visible
                        // label.
                        messageView.context.getString(R.string.Msg_Unsupported)
                    }
                }
            }

            else -> null
        }
        // Assigns null when there is no message, which leaves the subtitle empty.
        messageView.text = messageText

        // Date(long) reads message.timestamp as milliseconds since the epoch, so 0 would be the
        // epoch itself. holder.formatTimestamp then chooses the displayed form.
        val timestamp = if (message != null) {
            val timestamp = Date(message.timestamp)
            holder.formatTimestamp(timestamp, holder.itemView.context)
        } else {
            null
        }
        // The time is set whenever a message exists, even while typing hides the subtitle.
        holder.timeView.text = timestamp
    }
}
