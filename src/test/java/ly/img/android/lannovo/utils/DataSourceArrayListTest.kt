/*
 * Tests DataSourceArrayList in two ways. Elements that implement LinkedElement must have their
 * neighbour links set again on each insert and removal. A registered a_2 callback must hear each
 * list change in order. Each override in the callback records a label, and the assertion fixes the
 * sequence for add, addAll, set, removeAt and clear.
 */
package ly.img.android.lannovo.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DataSourceArrayListTest {

    /**
     * Records the neighbours the list hands it, so the test can read them back.
     */
    private class Part : DataSourceArrayList.LinkedElement<Part> {
        var previous: Part? = null
        var next: Part? = null
        override fun setPreviousPart(previous: Part?) { this.previous = previous }
        override fun setNextPart(next: Part?) { this.next = next }
    }

    @Test
    fun partsStayLinkedToTheirNeighbours() {
        val (a, b, c) = listOf(Part(), Part(), Part())
        val list = DataSourceArrayList<Part>()
        list.addAll(listOf(a, c))
        // Inserting b between a and c must relink both sides: a gets b as next, and b gets a and
        // c.
        list.add(1, b)
        assertSame(b, a.next)
        assertSame(a, b.previous)
        assertSame(c, b.next)
        // Once b is removed, a and c become direct neighbours again.
        list.remove(b)
        assertSame(c, a.next)
        // c is now last, so it has no next part.
        assertNull(c.next)
    }

    @Test
    fun callbacksHearOfEachChange() {
        val heard = mutableListOf<String>()
        val list = DataSourceArrayList<String>()
        list.E(object : DataSourceArrayList.a_2 {
            override fun c(index: Int, list: List<*>) { heard += "changed $index" }
            // This override records nothing, so a call to it would not show up in the expected
            // sequence.
            override fun e(fromIndex: Int, list: List<*>, toIndex: Int) {}
            override fun i(index: Int, list: List<*>) { heard += "added $index" }
            override fun I(index: Int, list: List<*>) { heard += "removing ${list[index]}" }
            override fun J(fromIndex: Int, list: List<*>, toIndex: Int) { heard += "added $fromIndex until $toIndex" }
            override fun N(fromIndex: Int, list: List<*>, toIndex: Int) { heard += "clearing $fromIndex to $toIndex" }
            override fun P(list: List<*>) { heard += "list of ${list.size}" }
        })
        // Six labels are expected: one each for add, addAll, set and removeAt, and two for clear.
        list.add("x")
        list.addAll(listOf("y", "z"))
        list[0] = "w"
        // The list is w, y, z here, so index 1 is y. The label reads "removing y", which shows the
        // element is still present when the callback runs.
        list.removeAt(1)
        // Clearing the remaining two elements, w and z, is reported as "clearing 0 to 1" followed
        // by "list of 0".
        list.clear()
        assertEquals(
            listOf("added 0", "added 1 until 3", "changed 0", "removing y", "clearing 0 to 1", "list of 0"),
            heard
        )
    }
}
