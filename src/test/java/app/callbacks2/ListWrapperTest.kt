/*
 * Checks that ListWrapper emits only the first channel of a list and then completes, and that it
 * completes without values for an empty list.
 */
package app.callbacks2

import app.model.ChannelDetail
import app.model.GroupChannelType
import java.util.Date
import org.junit.Test

class ListWrapperTest {
    private fun channel(id: Int) =
        ChannelDetail(id, "", GroupChannelType, Date(0), Date(0), "g$id", "", listOf(1), true, false, emptyList(), 0)

    @Test
    fun emitsTheFirstChannelOnly() {
        ListWrapper(listOf(channel(7), channel(8))).test().assertResult(channel(7))
    }

    @Test
    fun completesEmptyForNoChannels() {
        ListWrapper(emptyList()).test().assertNoValues().assertComplete()
    }
}
