/*
 * Highlights case-insensitive matches of a search query in message text, returning a spannable
 * copy with the given ranges passed through unchanged. A match that starts inside any supplied
 * range, or ends right before one begins, is left unpainted.
 */
package app.chat.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import app.entity.CameraConfigMerger
import id.co.velrotro.app.R
import java.util.regex.Pattern

class SearchHighlightMapper(
    private val holder: TextMessageViewHolder,
    private val highlightEnabled: Boolean,
    private val query: String
) : (Pair<CharSequence, List<IntRange>>) -> Pair<SpannableString, List<IntRange>> {
    override fun invoke(pair: Pair<CharSequence, List<IntRange>>): Pair<SpannableString, List<IntRange>> {
        val text = pair.first
        val ranges = pair.second
        val spannable = SpannableString(text)

        // A blank query or disabled highlighting returns the text as a spannable with no spans
        // added.
        if (highlightEnabled && !query.isBlank()) {
            // Pattern.quote makes regex characters in the query literal, so "a.b" matches only
            // that exact text.
            val pattern =
                ("(?i)" + Pattern.quote(query)).toRegex()

            pattern.findAll(text).forEach { matchResult ->
                val isInsideRange = ranges.any {
                    // range.last + 1 is the exclusive end; a match at 4..6 counts as inside the
                    // range 7..9 because 7 is in it.
                    matchResult.range.first in it || matchResult.range.last + 1 in it
                }

                if (!isInsideRange) {
                    spannable.setSpan(
                        BackgroundColorSpan(
                            app.action.getThemeColor(holder.itemView.context, R.attr.settingYellow)
                        ),
                        matchResult.range.first,
                        matchResult.range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return Pair(spannable, ranges)
    }
}
