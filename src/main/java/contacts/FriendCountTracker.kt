/*
 * Sends the number of loaded friends to analytics as an event, taking the count as its only
 * argument.
 */
package contacts

class FriendCountTracker(private val viewModel: FriendListViewModel) :
	Function1<@ParameterName(name = "friendCount") Int, Unit> {

	override fun invoke(friendCount: Int) {
		viewModel.getAnalytics().trackerComposite
			.trackEventWithProperties("Contact_Main_LoadFriendList",
			                          mapOf("count_of_friends" to friendCount))
	}
}
