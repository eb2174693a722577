/*
 * Hands a received channel list to groupsLiveData's k, so it can serve as a callback for
 * group-list results.
 */
package contacts

import androidx.lifecycle.k
import app.model.Channel

class GroupListSetter(private val viewModel: FriendListViewModel) :
	Function1<@ParameterName(name = "value") List<Channel>, Unit> {

	override fun invoke(value: List<Channel>) {
		viewModel.groupsLiveData.k(value)
	}
}
