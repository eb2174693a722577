package app.items

import ly.img.android.lannovo.utils.DataSourceArrayList
import org.junit.Assert.assertEquals
import org.junit.Test

class FilteredListTest {

    /** Wired as the main menu wires its quick options: the list follows its source through the filter. */
    @Test
    fun mirrorsTheSourceThroughItsFilter() {
        val source = DataSourceArrayList<Int>()
        source.addAll(listOf(1, 2, 3, 4))
        val items = FilteredList<Int>()
        items.source = source
        source.addCallback(items)
        items.filter = { it % 2 == 0 }
        items.refresh()
        assertEquals(listOf(2, 4), items)

        source.add(6)
        source.add(7)
        assertEquals(listOf(2, 4, 6), items)

        items.filter = { it > 2 }
        items.refresh()
        assertEquals(listOf(3, 4, 6, 7), items)
    }
}
