/*
 * Builds a SpannableString from message text and marks case-insensitive literal hits of the search
 * query, returning the given ranges untouched alongside it.
 */
package app.chat.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import app.action.getThemeColor as resolveColor
import id.co.velrotro.app.R

/**
 * Adds search query highlighting as background color spans.
 *
 * Matches whose start or end position falls inside one of the given ranges are left without a
 * highlight.
 */
internal class SearchHighlighter(
        val holder: ReplyMessageViewHolder,
        val searchEnabled: Boolean,
        val query: String,
) : (Pair<CharSequence, List<IntRange>>) -> Pair<SpannableString, List<IntRange>> {

    override fun invoke(stage: Pair<CharSequence, List<IntRange>>): Pair<SpannableString, List<IntRange>> {
        val (text, highlights) = stage
        val spannable = SpannableString(text)
        // Disabled search or a blank query yields the plain spannable with no spans added.
        if (!searchEnabled || query.isBlank()) return spannable to highlights
        // Escaping keeps the query literal, so "a.b" matches "A.B" but not "axb".
        val pattern = Regex("(?i)" + Regex.escape(query))
        pattern.findAll(text).forEach { match ->
            val overlapsKeyHit = highlights.any { hl ->
                hl.contains(match.range.first) || hl.contains(match.range.last + 1)
            }
            if (!overlapsKeyHit) {
                val bg = holder.itemView.context.resolveColor(R.attr.settingYellow)
                spannable.setSpan(
                        BackgroundColorSpan(bg),
                        match.range.first,
                        match.range.last + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable to highlights
    }
}
