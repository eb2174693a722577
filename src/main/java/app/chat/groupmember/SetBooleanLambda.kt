/*
 * Sets addMemberEnabled directly. LiveData requires this setter to be called on the main thread.
 */
package app.chat.groupmember

internal class SetBooleanLambda(
    private val  stateViewModel: ChannelMediaViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        stateViewModel.addMemberEnabled.value = enabled
    }
}
