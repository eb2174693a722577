/*
 * Hands any error it is invoked with to the view model's handleThrowable.
 */
package contacts

class FriendListErrorHandler(private val viewModel: FriendListViewModel) :
	Function1<@ParameterName(name = "error") Throwable, Unit> {

	override fun invoke(error: Throwable) {
		viewModel.handleThrowable(error)
	}
}
