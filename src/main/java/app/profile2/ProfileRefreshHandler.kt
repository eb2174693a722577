/*
 * Resets the retry repository and then shows loading with an empty message.
 */
package app.profile2

import io.reactivex.disposables.Disposable as DataEvent

internal class ProfileRefreshHandler(private val viewModel: SettingProfileViewModel) : (DataEvent) -> Unit {

    private val shouldClear = true

    /**
     * The Disposable it is given is ignored.
     */
    override fun invoke(event: DataEvent) {
        viewModel.userInfoUseCase.retryRepository.reset()
        if (shouldClear) {
            viewModel.showLoading("")
        }
    }
}
