/*
 * Passes each list of opening hours it receives, unchanged, to the wrapped holder through i.
 */
package openhour.daily.ui

import androidx.lifecycle.i
import androidx.lifecycle.b0_2
import app.lifestyle.OpeningHour

internal class ListUpdateHandler(private val liveData: b0_2<List<OpeningHour>>) : (List<OpeningHour>) -> Unit {
    override fun invoke(items: List<OpeningHour>) {
        liveData.i(items)
    }
}
