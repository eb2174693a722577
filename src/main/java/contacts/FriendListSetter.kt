/*
 * Hands a received contact list to friendsLiveData's k, so it can serve as a callback for
 * friend-list results.
 */
package contacts

import androidx.lifecycle.k
import app.model.Contact

class FriendListSetter(private val viewModel: FriendListViewModel) :
	Function1<@ParameterName(name = "value") List<Contact>, Unit> {

	override fun invoke(value: List<Contact>) {
		viewModel.friendsLiveData.k(value)
	}
}
