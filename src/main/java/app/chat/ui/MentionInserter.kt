package app.chat.ui

import android.text.Spanned
import app.action.getThemeColor
import app.base.ItemClickListener
import chat.ui.model.NicknameColorSpan
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.MentionAdapter

/**
 * A member picked from the room's mention list: the "@" and the part of the name typed before the cursor become
 * "@nickname " under a [NicknameColorSpan] of that member, which the send turns into the member's mention.
 */
class MentionInserter(private val activity: ChatActivity) : ItemClickListener<MentionAdapter.MentionMember> {
    override fun onItemClick(item: MentionAdapter.MentionMember) {
        val input = activity.binding.messageInput
        val text = input.text!!
        val end = input.selectionEnd
        val start = text.lastIndexOf('@', end - 1)
        val name = item.coloredName.toString()
        text.replace(start, end, "@$name ")
        text.setSpan(NicknameColorSpan(activity.getThemeColor(R.attr.grapefruit), item.userId, name), start, start + name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
