package channel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.lifestyle.Mention
import app.listener.ItemConsumer
import app.model.Contact
import chat.ui.model.NicknameColorSpan

/**
 * Mentions in lifestyle comments: sent as "@{user_id,N}" placeholders, typed and shown as
 * "@nickname" under a [NicknameColorSpan] whose rank is the user id.
 */
object MentionParser {

    private val PLACEHOLDER = Regex("@\\{user_id,(\\d+)\\}")

    /** The user ids mentioned in [text]: its mention spans, then its placeholders. */
    fun extractIds(text: CharSequence): Sequence<Int> {
        val spanned = (text as? Spanned)?.let { it.getSpans(0, it.length, NicknameColorSpan::class.java).map { span -> span.rank } }
        return (spanned.orEmpty().asSequence() + PLACEHOLDER.findAll(text).map { it.groupValues[1].toInt() }).distinct()
    }

    /**
     * [content] with each placeholder of a known contact drawn as "@nickname" in [color]; a tap on
     * it hands the mention to [callback]. Placeholders of unknown users stay as they are.
     */
    fun buildSpannable(content: String, contacts: Map<Int, Contact>, color: Int, callback: ItemConsumer<Mention>?): CharSequence {
        val builder = SpannableStringBuilder()
        var last = 0
        PLACEHOLDER.findAll(content).forEach { match ->
            val contact = contacts[match.groupValues[1].toInt()]
            builder.append(content, last, match.range.first)
            if (contact == null) {
                builder.append(match.value)
            } else {
                val start = builder.length
                builder.append("@").append(contact.nickname)
                builder.setSpan(NicknameColorSpan(color, contact.userId, contact.nickname), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (callback != null) {
                    val mention = Mention(contact.avatarUrl, contact.nickname, contact.phone, contact.userId)
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = callback.accept(mention)
                    }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            last = match.range.last + 1
        }
        return builder.append(content, last, content.length)
    }
}
