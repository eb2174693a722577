package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class SearchLoadStateAdapter : LoadStateAdapter<LoadingViewHolder>() {

	override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) {
		val view = holder.binding.value
		// The progress bar shows only while the state is Loading. Any other load state hides it.
		val isLoading = loadState is LoadState.Loading
		view.progressBar.setVisibleOrInvisible(isLoading)
	}

	override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
		LoadingViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_network_search_progress, parent, false)
		)
}
