/*
 * Footer adapter for paging load state. Each row shows the retry button only on error and the
 * progress bar only while loading, and every holder receives the retry callback.
 */
package app.data.sharedmedia

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.action.setVisibleOrGone

class SharedMediaLoadStateAdapter(val retry: () -> Unit) : LoadStateAdapter<LoadingViewHolder>() {

    override fun onBindViewHolder(
        holder: LoadingViewHolder,
        loadState: LoadState
    ) {
        holder.retryButton.setVisibleOrGone(loadState is LoadState.Error)
        holder.progressBar.setVisibleOrGone(loadState is LoadState.Loading)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadingViewHolder = LoadingViewHolder(parent, retry)
}
