/*
 * Pushes each channel request it receives into the view model's stateLiveData through its k
 * method.
 */
package app.contacts

import androidx.lifecycle.k
import app.model.CreateChannelRequest2

internal class ResultForwarder(private val viewModel: SearchContactNetworkViewModel) :
	(CreateChannelRequest2) -> Unit {

	override fun invoke(request: CreateChannelRequest2) {
		viewModel.stateLiveData.k(request)
	}
}
