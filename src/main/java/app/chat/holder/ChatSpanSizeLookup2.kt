/*
 * Every item spans 1 except the last item of an odd count, which spans 2; for example, three items
 * give 1, 1, 2.
 */
package app.chat.holder

import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import chat.ui.model.ViewItemGroupImage

class ChatSpanSizeLookup2(
    private val items: List<ViewItemGroupImage>
) : SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (items.size % 2 == 0 || position != items.size - 1) 1 else 2
    }
}
