/*
 * Checks that RejectFilter keeps only the channels marked shown, in their original order.
 */
package app.chat2

import app.model.ChannelDetail
import app.model.GroupChannelType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class RejectFilterTest {
    /**
     * The Boolean after the member list is the shown flag; all other fields are fixed.
     */
    private fun room(id: Int, shown: Boolean) =
        ChannelDetail(id, "", GroupChannelType, Date(), Date(), "room $id", "", listOf(1), shown, false, emptyList(), 0)

    @Test
    fun chatListKeepsOnlyShownRooms() {
        val rooms = RejectFilter(listOf(room(1, true), room(2, false), room(3, true))) as List<*>
        assertEquals(listOf(1, 3), rooms.map { (it as ChannelDetail).channelId })
    }
}
