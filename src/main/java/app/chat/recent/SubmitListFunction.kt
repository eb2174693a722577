/*
 * Publishes the list to shareDataLive after distinct(), which drops later duplicates by equals and
 * keeps the order in which items were first seen.
 */
package app.chat.recent

import app.view.ViewSelectableForwardChannel

class SubmitListFunction(
    @JvmField val viewModel: ShareViewModel
) : (List<ViewSelectableForwardChannel>) -> Unit {
    override fun invoke(list: List<ViewSelectableForwardChannel>) {
        viewModel.shareDataLive.value = list.distinct()
    }
}
