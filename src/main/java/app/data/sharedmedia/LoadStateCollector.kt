/*
 * Mirrors the adapter's refresh state onto the activity's views. The loading indicator follows a
 * running refresh, and the header layout follows a refresh that failed with NoResourceException.
 * The footer layout follows any other refresh error. Append and prepend states are not consulted,
 * and the call suspends while collection runs.
 */
package app.data.sharedmedia

import androidx.paging.LoadState
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.domain.model.exception.NoResourceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectLoadStates(activity: SharedMediaActivity) {
    activity.adapter.loadStateFlow.collectLatest { loadState ->
        activity.binding.loadingIndicator.setVisibleOrInvisible(loadState.refresh is LoadState.Loading)
        activity.binding.headerLayout.setVisibleOrInvisible(loadState.refresh is LoadState.Error && (loadState.refresh as LoadState.Error).error is NoResourceException)
        activity.binding.footerLayout.setVisibleOrInvisible(loadState.refresh is LoadState.Error && (loadState.refresh as LoadState.Error).error !is NoResourceException)
    }
}
