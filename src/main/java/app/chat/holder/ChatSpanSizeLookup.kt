/*
 * Gives each grid cell one span, except the last cell of an odd-length list, which gets two; with
 * three items, position 2 returns 2.
 */
package app.chat.holder

import androidx.recyclerview.widget.GridLayoutManager
import chat.ui.model.ViewItemGroupImage

class ChatSpanSizeLookup(
    private val items: List<ViewItemGroupImage>
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (items.size % 2 == 0) {   
            1
        } else {
            if (position == items.size - 1) {   
                2
            } else { 
                1
            }
        }
}
