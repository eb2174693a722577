/*
 * Renders a system notice row in the chat: an optional timestamp, top padding that differs for
 * others' messages, and a text built from the message's metadata type. bindSystemMessage picks a
 * string resource for each metadata subtype and fills its placeholders from names in the metadata.
 * Formatting errors and unmatched subtypes both fall back to the unsupported-message text, so the
 * row never stays empty.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Message2
import id.co.velrotro.app.R
import app.chat.message.ChatMessage
import app.chat.message.SystemAlreadyInGroup
import app.chat.message.SystemCallTurnOn
import app.chat.message.SystemChangeGroupName
import app.chat.message.SystemChangeGroupPhoto
import app.chat.message.SystemCreateGroup
import app.chat.message.SystemJoinFriend
import app.chat.message.SystemJoinGroup
import app.chat.message.SystemLeaveGroup
import app.chat.message.GroupMemberRemovedMetadata as SystemRemoveMember
import app.chat.message.UnviewableMetadata
import qz.g0_2

class SystemMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up on the first bind and reused for later binds of this holder.
     */
    val constraintLayoutLazy = lazy { itemView.findViewById<ConstraintLayout>(R.id.constraintLayout) }
    val systemMessageView: AppCompatTextView = itemView.findViewById(R.id.textSysMessage)
    val timestampView: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)

    /**
     * Reads no state from earlier binds, so each call fully resets timestamp, padding and text.
     */
    fun bindSystemMessage(message: Message2, showTimestamp: Boolean, isOthers: Boolean) {
        val textView = systemMessageView
        val chatMessage: ChatMessage = message.metadata
        val timestampView = this.timestampView

        if (showTimestamp) {
            timestampView.text = r_2.p(message.updatedAt)
            timestampView.visibility = View.VISIBLE
        } else timestampView.visibility = View.GONE

        // Others' rows take their top padding from chat_message_others_padding, own rows from
        // chat_message_padding; only the top edge is padded.
        if (isOthers) {
            constraintLayoutLazy.value.setPadding(0, g0_2.i(constraintLayoutLazy.value.context, R.dimen.chat_message_others_padding), 0, 0)
        } else {
            constraintLayoutLazy.value.setPadding(0, g0_2.i(constraintLayoutLazy.value.context, R.dimen.chat_message_padding), 0, 0)
        }

        // Name lists are joined with the default separator, so ["A", "B"] fills its placeholder as
        // "A, B"; any exception from format, such as a resource whose placeholders don't match the
        // arguments, yields null.
        val template: String? = try {
            when (chatMessage) {
                is SystemCreateGroup -> textView.context.getString(R.string.SysMsg_CreateGroup).format(chatMessage.nickname.joinToString())
                is SystemLeaveGroup -> textView.context.getString(R.string.SysMsg_LeaveGroup).format(chatMessage.nickname.joinToString())
                is SystemJoinGroup -> textView.context.getString(R.string.SysMsg_AddToGroup).format(chatMessage.inviter, chatMessage.nickname.joinToString())
                is SystemAlreadyInGroup -> textView.context.getString(R.string.SysMsg_AlreadyInGroup).format(chatMessage.nickname.joinToString())
                is SystemChangeGroupPhoto -> textView.context.getString(R.string.SysMsg_ChangeGroupPhoto).format(chatMessage.nickname.joinToString())
                is SystemChangeGroupName -> textView.context.getString(R.string.SysMsg_ChangeGroupName).format(chatMessage.nickname.joinToString(), chatMessage.channelName)
                is SystemRemoveMember -> {
                    // Here nickname is passed as is and members are joined with "," without a
                    // space, so ["A", "B"] becomes "A,B"; this branch uses itemView's context.
                    itemView.context.getString(R.string.SysMsg_RemoveMember).format(chatMessage.nickname, chatMessage.members.joinToString(","))
                }

                is SystemJoinFriend -> textView.context.getString(R.string.SysMsg_PN_FriendJoined).format(chatMessage.nickname.joinToString())
                is SystemCallTurnOn -> textView.context.getString(R.string.SysMsg_CallTurnOn).format(chatMessage.nickname.joinToString())

                is UnviewableMetadata -> textView.context.getString(R.string.SysMsg_UnableToViewMessage)
                else -> null
            }
        } catch (e: Exception) {
            null
        }

        // A null template, from an unmatched subtype or a caught exception, shows Msg_Unsupported.
        textView.text = template ?: textView.context.getString(R.string.Msg_Unsupported)
    }
}
