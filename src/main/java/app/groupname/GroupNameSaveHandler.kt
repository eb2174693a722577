/*
 * On a save event, ignores the event data and shows the view model's loading state.
 */
package app.groupname

import app.event.DataEvent
import kotlin.jvm.internal.Lambda

class GroupNameSaveHandler(val viewModel: GroupNameViewModel) : Lambda<Unit>(1), (DataEvent) -> Unit {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
