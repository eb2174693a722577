/*
 * Marks each search result as found or not found in an analytics event, then logs it and hands it
 * to the view model's mutableSearchResult, in that order.
 */
package ir

import androidx.lifecycle.k
import app.log.Logger2
import app.analytics2.TrackingHolder
import app.model.ContactEntry

/**
 * Receives the search [ContactEntry] and:
 *  1. Fires an analytics event
 *  2. Writes it to [AddFriendViewModel.mutableSearchResult]
 */
class SearchUserResultHandler(
    val tracker: TrackingHolder,
    val viewModel: AddFriendViewModel
) : Function1<ContactEntry, Unit> {

    override fun invoke(result: ContactEntry) {
        // Only ContactEntry.Empty counts as NotFound, and any other entry, such as a Stranger,
        // counts as Found.
        val searchSuccess = result !is ContactEntry.Empty
        val props = if (!searchSuccess)
            mapOf("search_result" to "NotFound")
        else
            mapOf("search_result" to "Found")

        tracker.eventTracker.trackEventWithProperties(
            "Contact_AddFriend_SearchPhoneResult",
            props
        )

        Logger2.forest.verbose("SearchUserResult = $result")
        viewModel.mutableSearchResult.k(result)
    }
}
