/*
 * Checks the converters between id lists and their text column, and between dates and timestamps,
 * including how empty and null values read back.
 */
package app.data.converter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class StringListConverterTest {

    @Test
    fun aChannelsIdListSurvivesTheTextColumn() {
        val stored = StringListConverter.fromList(listOf(7, 42, 9))
        // Values and their order survive the round trip.
        assertEquals(listOf(7, 42, 9), StringListConverter.toList(stored))
    }

    @Test
    fun theColumnDefaultAndNullReadAsNoIds() {
        // admin_user_ids was added with DEFAULT '' (migration 12→13); old rows must not fail to load.
        assertEquals(emptyList<Int>(), StringListConverter.fromString(""))
        assertEquals(emptyList<Int>(), StringListConverter.fromString(null))
    }

    @Test
    fun aMissingDateStaysMissing() {
        assertNull(DateConverter.fromTimestamp(null))
        assertNull(DateConverter.dateToTimestamp(null))
        // A date goes to its millisecond timestamp and back unchanged.
        assertEquals(Date(1234L), DateConverter.toDate(DateConverter.toTimestamp(Date(1234L))))
    }
}
