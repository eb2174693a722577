/*
 * Puts a single String_Groups header before the groups in a new list; with no groups it returns an
 * empty list, so no header appears without groups under it.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel
import id.co.velrotro.app.R

object GroupHeaderBuilder : (List<ViewSelectableForwardChannel>) -> List<ViewSelectableForwardChannel> {
    override fun invoke(
        groups: List<ViewSelectableForwardChannel>
    ): List<ViewSelectableForwardChannel> {
        val result = mutableListOf<ViewSelectableForwardChannel>()
        if (groups.isNotEmpty()) {
            result.add(ViewSelectableForwardChannel(headerRes = R.string.String_Groups))
            result.addAll(groups)
        }
        return result
    }
}
