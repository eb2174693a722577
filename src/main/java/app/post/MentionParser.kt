package app.post

import android.text.Spanned
import chat.ui.model.NicknameColorSpan

/** Reads the mentions typed into a text box: each is a [NicknameColorSpan] over "@nickname". */
object MentionParser {
    /** The mention spans of [text] in their order; none when the text holds no spans. */
    fun extractMentions(text: CharSequence): List<NicknameColorSpan> =
        (text as? Spanned)?.getSpans(0, text.length, NicknameColorSpan::class.java)
            ?.sortedBy { text.getSpanStart(it) }
            .orEmpty()
}
