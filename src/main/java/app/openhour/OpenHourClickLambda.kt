/*
 * A click listener that ignores the clicked view and calls OpenHourActivity.saveAndFinish with the
 * activity it was built with.
 */
package app.openhour

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity

class OpenHourClickLambda(
    private val activity: OpenHourActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val activity = this.activity
        OpenHourActivity.saveAndFinish(activity)
        return
    }
}
