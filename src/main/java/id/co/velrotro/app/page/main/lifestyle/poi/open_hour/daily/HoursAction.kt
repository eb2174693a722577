/*
 * Actions for editing daily opening hours: four carry no data, and the others carry a list of
 * periods, one period or a key.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily

sealed class HoursAction {
    object ClearHours : HoursAction()
    object SaveHours : HoursAction()
    object DiscardHours : HoursAction()
    object ToggleHours : HoursAction()

    data class SetHours(val period: List<List<String>>) : HoursAction()
    data class AddHours(val period: List<String>) : HoursAction()
    data class RemoveHours(val key: String) : HoursAction()
}
