package mention

import android.text.Spannable
import app.shared.LinkTag
import app.text.bindSpans

/** A comment's text with each of its hashtags made by [bind] (a piece the user can tap). */
object MentionFormatter {
    fun format(content: CharSequence, hashtagIds: Map<String, String>, bind: (Spannable, LinkTag) -> Spannable): Spannable =
        content.bindSpans(hashtagIds, bind)
}
