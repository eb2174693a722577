package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R
import w3.b1_2
import w3.c1_2

class SearchLoadStateAdapter : c1_2<LoadingViewHolder>() {

	override fun O(holder: LoadingViewHolder, loadState: b1_2) {
		val view = holder.binding.value
		// The progress bar shows only while the state is b1_2.b_2. Any other load state hides it.
		val isLoading = loadState is b1_2.b_2
		view.progressBar.setVisibleOrInvisible(isLoading)
	}

	override fun Q(parent: ViewGroup, loadState: b1_2) =
		LoadingViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_network_search_progress, parent, false)
		)
}
