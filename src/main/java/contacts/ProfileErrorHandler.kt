/*
 * Sends errors to handleThrowable with false as its second argument, unlike the list error
 * handlers.
 */
package contacts

class ProfileErrorHandler(private val viewModel: FriendListViewModel) :
	Function1<@ParameterName(name = "error") Throwable, Unit> {

	override fun invoke(error: Throwable) {
		viewModel.handleThrowable(error, false)
	}
}
