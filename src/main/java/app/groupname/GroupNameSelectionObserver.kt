/*
 * Takes the first channel of a list into selectedGroup; an empty list leaves the earlier selection
 * as it was.
 */
package app.groupname

import app.model.ChannelDetail
import kotlin.jvm.internal.Lambda

class GroupNameSelectionObserver(val viewModel: GroupNameViewModel) : Lambda<Unit>(1), (List<ChannelDetail>) -> Unit {
    override fun invoke(list: List<ChannelDetail>) {
        var concreteItem = list.firstOrNull()

        if (concreteItem != null) {
            viewModel.selectedGroup.setValue(concreteItem)
        }
    }
}
