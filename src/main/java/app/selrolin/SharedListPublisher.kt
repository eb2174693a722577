/*
 * Sets alertStateLiveData to u_2.u0 applied to the sorted list; the value setter must run on the
 * main thread.
 */
package app.selrolin

import model.RecentChannel
import mw.u_2

internal val sharedListPublisher: (ReceiveSharedViewModel) -> (List<RecentChannel>) -> Unit = { viewModel ->
    { sortedList ->
        viewModel.alertStateLiveData.value = u_2.u0(sortedList)
    }
}
