package app.text

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.shared.LinkTag

/**
 * Replaces each "#name" of [hashtagIds] (id to name) in the text by the piece that [bind] makes
 * of it; bind gets the piece alone and the tag it stands for. Other text and spans stay.
 */
fun CharSequence.bindSpans(
    hashtagIds: Map<String, String>,
    bind: (Spannable, LinkTag) -> Spannable
): Spannable {
    val result = SpannableStringBuilder(this)
    for ((id, name) in hashtagIds) {
        val tag = "#$name"
        var index = result.indexOf(tag)
        while (index >= 0) {
            val end = index + tag.length
            // Only whole tags: the next character must not continue the name.
            if (end == result.length || !(result[end].isLetterOrDigit() || result[end] == '_')) {
                val piece = bind(SpannableString(result.subSequence(index, end)), LinkTag(id, name))
                result.replace(index, end, piece)
                index = result.indexOf(tag, index + piece.length)
            } else {
                index = result.indexOf(tag, end)
            }
        }
    }
    return result
}
