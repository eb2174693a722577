/*
 * Tests a ToggleAspectItem over two aspect items. setSelectedId makes the toggle show the matching
 * item and leaves it unchanged for an unknown id. The crop list's click steps through the items
 * and wraps around. Equality and hash depend on the items, not on which one is shown.
 */
package ly.img.android.lannovo.ui.panels.item

import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.CropViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class ToggleAspectItemTest {

    /**
     * A minimal IdItem that carries a name and gives the abstract layout and view-holder members
     * fixed answers.
     */
    private class Aspect(id: String, name: String) : IdItem(id) {
        init {
            this.name = name
        }

        override fun getLayout() = 0

        override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>> = CropViewHolder::class.java
    }

    private fun toggle() = ToggleAspectItem(Aspect("4_3", "4 : 3"), Aspect("3_4", "3 : 4"))

    @Test
    fun selectingAnIdShowsItsItemAndTheListsClickWrapsAround() {
        val toggle = toggle()
        toggle.setSelectedId("3_4")
        assertEquals("3 : 4", toggle.name)
        // "16_9" matches neither item, so the toggle keeps showing "3_4".
        toggle.setSelectedId("16_9")
        assertEquals("3_4", toggle.id)
        // The crop list's click on a selected toggle, as CropViewHolder does it
        toggle.d = (toggle.d + 1) % toggle.b.size
        // With two items the step from the second wraps, as (1 + 1) % 2 = 0, back to the first.
        assertEquals("4_3", toggle.id)
    }

    @Test
    fun togglesOverTheSameItemsAreEqualWhateverTheyShow() {
        val shown = toggle().apply { setSelectedId("3_4") }
        // The toggle is equal to a fresh one although it shows the other item.
        assertEquals(toggle(), shown)
        assertEquals(toggle().hashCode(), shown.hashCode())
    }
}
