package app.chat.holder

import androidx.recyclerview.widget.GridLayoutManager
import chat.ui.model.ViewItemGroupVideo

class GridSpanSizeLookup(val items: ArrayList<ViewItemGroupVideo>) : GridLayoutManager.SpanSizeLookup() {
    // the last item of an odd-sized grid spans both columns
    override fun getSpanSize(position: Int): Int {
        // The size is read on each call. For example, with 3 items index 2 returns 2, and with 4
        // items every index returns 1.
        val isOdd = items.size % 2 != 0
        return when {
            isOdd && position == items.lastIndex -> 2
            else -> 1
        }
    }
}
