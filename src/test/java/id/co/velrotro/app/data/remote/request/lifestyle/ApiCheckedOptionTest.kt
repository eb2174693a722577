/*
 * Checks fromCheckedOptionValue: an empty multiple or opening-hours choice gives null and is left
 * out, a non-empty multiple choice keeps its list, and a single choice serialises with Gson under
 * attribute_key and option_value.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import app.lifestyle.MultipleChoice
import app.lifestyle.OpeningHoursChoice
import app.lifestyle.SingleChoice
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiCheckedOptionTest {

    @Test
    fun anOptionWithNothingChosenIsLeftOutOfTheRequest() {
        assertNull(ApiCheckedOption.fromCheckedOptionValue("wifi", MultipleChoice(emptyList())))
        assertNull(ApiCheckedOption.fromCheckedOptionValue("hours", OpeningHoursChoice(emptyList())))
        assertEquals(listOf(3, 5), ApiCheckedOption.fromCheckedOptionValue("wifi", MultipleChoice(listOf(3, 5)))?.value)
    }

    @Test
    fun aSingleChoiceIsSentUnderTheServersKeys() {
        val option = ApiCheckedOption.fromCheckedOptionValue("parking", SingleChoice(7))
        // option_value holds the bare number 7, not a list.
        assertEquals("""{"attribute_key":"parking","option_value":7}""", Gson().toJson(option))
    }
}
