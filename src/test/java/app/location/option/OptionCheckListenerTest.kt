/*
 * Checks that OptionCheckListener reports the option's id on both checking and unchecking a box.
 */
package app.location.option

import android.widget.CheckBox
import app.lifestyle.OptionValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OptionCheckListenerTest {
    @Test
    fun checkingAndUncheckingBothReportTheOptionId() {
        val reported = mutableListOf<Int>()
        val box = CheckBox(RuntimeEnvironment.getApplication())
        // The listener wraps an option whose OptionValue has id 7, so two state changes must
        // report [7, 7].
        box.setOnCheckedChangeListener(OptionCheckListener(VoMultipleOption(OptionValue(7, "Parking", 1), false)) { reported += it })
        box.isChecked = true
        box.isChecked = false
        assertEquals(listOf(7, 7), reported)
    }
}
