/*
 * Passes a list of open-hour items to the activity's adapter through submitList, which diffs it
 * against the rows already shown.
 */
package app.openhour

import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.OpenHourActivity

class ListSubmitLambda(
    private val activity: OpenHourActivity
) : Function1<List<VoOpenHour>, Unit> {
    override fun invoke(list: List<VoOpenHour>) {
        val adapter = activity.adapter
        adapter.submitList(list)
    }
}
