/*
 * Applies a successful forward result. The pair's first collection is appended to forwardChannels
 * and its second to forwardContacts. forwardSuccess is set to true only after both are filled, so
 * anything reacting to it sees the updated lists. Modes 2001 and 2002 each track their own event,
 * and any other mode tracks nothing.
 */
package app.chat.room

import app.view.ViewSelectableForwardChannel

internal class ForwardResultHandler(val viewModel: ListViewModel, val mode: Int) :
    (
        @JvmSuppressWildcards Pair<
                @JvmSuppressWildcards Collection<ViewSelectableForwardChannel>,
                @JvmSuppressWildcards Collection<ViewSelectableForwardChannel>
                >
    ) -> Unit {
    override operator fun invoke(result: @JvmSuppressWildcards Pair<
            @JvmSuppressWildcards Collection<ViewSelectableForwardChannel>,
            @JvmSuppressWildcards Collection<ViewSelectableForwardChannel>
            >) {
        viewModel.forwardChannels.addAll(result.first)
        viewModel.forwardContacts.addAll(result.second)
        viewModel.forwardSuccess.value = true
        if (mode == 2001) {
            viewModel.getAnalytics().trackerComposite.trackEvent("Chat_Room_ForwardMessage")
        } else if (mode == 2002) {
            viewModel.getAnalytics().trackerComposite.trackEvent("Chat_Room_DirectlyForwardMessage")
        }
    }
}
