/*
 * Checks two things. OptionAdapter lets only a selectable item become its selection, yet passes a
 * click on any item to its listener. SpaceItem.addLayoutRows lays out rows of ListItems with a
 * fill between rows and padding in a shorter row.
 */
package ly.img.android.lannovo.ui.adapter

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem
import ly.img.android.lannovo.ui.panels.item.SpaceItem
import ly.img.android.lannovo.utils.DataSourceArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OptionAdapterTest {

    @Test
    fun onlySelectableItemsAreSelectedAndClicksReachTheListener() {
        val size = OptionItem(1, 0, ImageSource.create(0))
        val undo = DisabledQuickOption(3, 0)
        val clicked = ArrayList<AdapterItem?>()
        val adapter = OptionAdapter().apply {
            setItems(listOf(size, undo))
            itemClickListener = OptionAdapter.OnItemClickListener<AdapterItem?> { clicked.add(it) }
        }
        // Index 1 is the DisabledQuickOption, so selecting it must leave the selection null.
        adapter.select(1)
        assertNull(adapter.selection)
        adapter.select(0)
        assertSame(size, adapter.selection)
        // A click on the item that could not be selected still reaches the listener.
        adapter.dispatchClick(undo)
        assertEquals(listOf<AdapterItem?>(undo), clicked)
    }

    @Test
    fun shorterRowsAreCentredAndRowsAreSeparatedByAFill() {
        val a = ListItem("a")
        val b = ListItem("b")
        val c = ListItem("c")
        val rows = DataSourceArrayList<ListItem>()
        // There are two rows: a full one of two items and one of a single item.
        SpaceItem.addLayoutRows(rows, listOf(listOf(a, b), listOf(c)))
        // The first row is full; the second is shorter by one cell and, lying after the middle,
        // is padded before its cell.
        assertEquals(listOf(a, b), rows.take(2))
        // Index 2 holds the SpaceFillItem that separates the first row from the second.
        assertEquals(SpaceFillItem::class.java, rows[2].javaClass)
        // The padding cell put before c has size 48.
        assertEquals(48, (rows[3] as SpaceItem).size)
        assertSame(c, rows[4])
        // The list holds five entries: a, b, the fill, the padding and c.
        assertEquals(5, rows.size)
    }
}
