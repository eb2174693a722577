package span

import android.text.style.ClickableSpan
import android.view.View

/** A link in a message text: a tap and a long press each hand its [url] to their own action. */
class LinkSpan(
    val url: String,
    private val onClick: (String) -> Unit,
    private val onLongClick: (String) -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) = onClick(url)

    /** Called by the text view's touch handling when the link is pressed long. */
    fun onLongClick(widget: View) = onLongClick(url)
}
