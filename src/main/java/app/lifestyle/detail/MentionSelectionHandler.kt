/*
 * Inserts a chosen member as a colored mention span in the comment box, replacing the '@' token
 * before the cursor, unless the text already holds 20 or more mentions, in which case it shows a
 * limit toast.
 */
package app.lifestyle.detail

import android.text.SpannableString
import android.text.Spanned
import android.widget.Toast
import app.action.getThemeColor
import app.base.ItemClickListener
import app.post.MentionParser
import chat.ui.model.NicknameColorSpan
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class MentionSelectionHandler(
    private val activity: LifeStylePostDetailActivity
) : ItemClickListener<MentionAdapter.MentionMember> {
    override fun onItemClick(member: MentionAdapter.MentionMember) {
        val mentions = MentionParser.extractMentions(activity.binding.commentEditText.text as CharSequence)
        val mentionCount = mentions.size
        // A comment may hold at most 20 mentions
        if (mentionCount < 20) {
            activity.postListViewModel.userInfoResults.postValue(emptyList())
            // The trailing space sits outside the span, which covers indices 0 to length - 1.
            val mentionText = "@${member.coloredName} "
            SpannableString(mentionText).run {
                val mentionStart = 0
                // mentionEnd is the cursor position and bounds the replaced text.
                val mentionEnd = activity.binding.commentEditText.selectionStart
                val color = getThemeColor(activity, R.attr.grey02)
                val username = member.coloredName.toString()
                val userId = member.userId
                setSpan(NicknameColorSpan(color, userId, username), mentionStart, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Replace the "@..." token being typed before the cursor with the mention span
                val text = activity.binding.commentEditText.text?.subSequence(0, mentionEnd)
                // Example: with 'hi @jo' and the cursor at 6, the last '@' is at 3, so characters
                // 3 to 6 are replaced by the span text. With no '@' before the cursor, nothing is
                // inserted.
                val lastIndexOf = text?.lastIndexOf('@') ?: -1
                if (lastIndexOf != -1) {
                    activity.binding.commentEditText.text?.replace(lastIndexOf, mentionEnd, this)
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.Toast_CommentMentionLimit), Toast.LENGTH_SHORT).show()
        }
    }
}
