/*
 * Maps an allow flag to a UI state, with true giving UiStateFirst and false UiStateSecond, set on
 * the calling thread.
 */
package app.callbacks2

class AllowChangedHandler(
    private val viewModel: ChatViewModel2,
) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        viewModel.allowLiveData.setValue(
            if (allow) UiState2.UiStateFirst else UiState2.UiStateSecond
        )
    }
}
