/*
 * Watches the paging adapter's load states for the contact search. Any error raises a toast. Each
 * finished refresh of a paged search logs a no-result or success event, shows the empty state or
 * the list, and hides the progress bar. run suspends while it collects, so it lasts as long as the
 * coroutine that calls it.
 */
package app.contacts

import android.widget.Toast
import app.action.setVisibleOrInvisible
import app.action.show
import app.search.SearchState
import id.co.velrotro.app.R
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.d
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class ObserveAdapterJob(private val activity: SearchContactNetworkActivity) {

  // Shows a toast on load errors and reacts when a refresh has finished.
  suspend fun run() {
    val adapter = activity.adapterLazy.value
    // onEach sits upstream of the refresh-only filter, so the toast can fire for every emitted
    // state holding an error, including append errors repeated while refresh stays the same.
    var f: Flow<CombinedLoadStates> =
      adapter.loadStateFlow.onEach { v ->
        if ((v.refresh is LoadState.Error) || (v.append is LoadState.Error)) {
          Toast.makeText(activity, R.string.Toast_ErrorUnknown, Toast.LENGTH_SHORT).show()
        }
      }
    // The block below reruns only when the refresh state changes. collectLatest cancels an unfinished run
    // when a newer value arrives.
    f = f.distinctUntilChangedBy(ResultSelector)
    f.collectLatest {
      if (it.refresh is LoadState.NotLoading) {
        // Only a Paged search reacts here; under any other search state a finished refresh changes
        // nothing.
        if (activity.mainViewModel.searchState.d() is SearchState.Paged) {
          // itemCount is read once the refresh has settled, so 0 means the paged search returned
          // no rows.
          if (activity.adapterLazy.value.itemCount == 0) {
            activity.dependencyLazy.value.eventTracker
              .trackEvent("Contact_AddFriend_SearchUsernameNoResult")

            SearchContactNetworkActivity.showNoResults(activity)
          } else {
            activity.dependencyLazy.value.eventTracker
              .trackEventWithProperties("Contact_AddFriend_SearchUsernameSuccess", mapOf("type" to "official account"))
            activity.binding.layoutRecyclerview.show()
          }

          activity.binding.progress.setVisibleOrInvisible(false)
        }
      }
    }
  }
}
