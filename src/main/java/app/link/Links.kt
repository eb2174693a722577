package app.link

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Makes the links of [mask] (Linkify's kinds, 1 = web addresses) in the text tappable. A tap first
 * tells [onLinkClick], then opens the link.
 */
fun TextView.addLinks(mask: Int, onLinkClick: (() -> Unit)?) {
    val spannable = SpannableString(text)
    if (!Linkify.addLinks(spannable, mask)) return
    if (onLinkClick != null) {
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    onLinkClick()
                    super.onClick(widget)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
