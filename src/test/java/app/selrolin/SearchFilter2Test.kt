/*
 * SearchFilter2 keeps the channels whose group name contains the query, ignoring case. It marks a
 * kept channel as selected when an equal channel, built separately, is in the picked list.
 */
package app.selrolin

import app.model.Channel
import app.model.ChannelType
import app.view.ViewSelectableForwardChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchFilter2Test {

    private fun group(id: Int, name: String) = ViewSelectableForwardChannel(
        group = Channel(id, "", ChannelType.GroupType, null, null, name, "", emptyList(), true, false, emptyList(), null, 0, false)
    )

    @Test
    fun keepsGroupsWhoseNameHasTheQueryAndTicksPickedOnes() {
        val family = group(1, "Family Chat")
        val work = group(2, "Work")
        val picked = listOf(group(1, "Family Chat"))

        // fAmIlY matches Family Chat, so case does not matter, and Work is dropped.
        val result = SearchFilter2("fAmIlY", picked)(listOf(family, work))

        assertEquals(listOf(family), result)
        assertTrue(family.isSelected)
    }
}
