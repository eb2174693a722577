/*
 * Gives every grid item one span, except the last item of an odd-sized list, which gets two; for
 * example, three items get spans 1, 1, 2.
 */
package app.chat.holder

import androidx.recyclerview.widget.GridLayoutManager
import chat.ui.model.ViewItemGroupVideo

class MessageSpanSizeLookup(
    private val items: List<ViewItemGroupVideo>
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (items.size % 2 == 0) {
            1
        } else {
            if (position != items.size - 1) {
                1
            } else {
                2
            }
        }
    }
}
