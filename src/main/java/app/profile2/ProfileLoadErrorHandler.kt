/*
 * Forwards profile loading failures to the view model's handleThrowable.
 */
package app.profile2

internal class ProfileLoadErrorHandler(
    private val viewModel: SettingProfileViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
