package app.contacts

import androidx.lifecycle.k
import id.co.velrotro.app.data.remote.request.CreateChannelRequest

internal class ResultForwarder(private val viewModel: SearchContactNetworkViewModel) :
	(CreateChannelRequest) -> Unit {

	/**
	 * Pushes each request unchanged into the view model's stateLiveData.
	 */
	override fun invoke(request: CreateChannelRequest) {
		viewModel.stateLiveData.k(request)
	}
}
