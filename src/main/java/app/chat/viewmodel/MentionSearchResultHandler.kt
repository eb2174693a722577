package app.chat.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.callbacks2.ChatViewModel2
import app.model.Contact
import id.co.velrotro.app.page.chat.view.MentionAdapter.MentionMember

/**
 * The members found for the @[keyword] typed: each becomes a row of the mention list, the part of
 * its nickname that matches the keyword in [highlightColor].
 */
class MentionSearchResultHandler(
    private val viewModel: ChatViewModel2,
    private val keyword: String,
    private val highlightColor: Int,
) : (Any?) -> Unit {
    override fun invoke(members: Any?) {
        val rows = (members as List<*>).filterIsInstance<Contact>().map { contact ->
            val name = SpannableString(contact.nickname)
            val start = if (keyword.isEmpty()) -1 else contact.nickname.indexOf(keyword, ignoreCase = true)
            if (start >= 0) {
                name.setSpan(ForegroundColorSpan(highlightColor), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            MentionMember(contact.userId, name, contact.avatarUrl)
        }
        viewModel.mentionResults.setValue(rows)
    }
}
