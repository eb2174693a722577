/*
 * Passes any search stream error to the view model's handleThrowable.
 */
package sharecontact

class ShareContactErrorHandler(private val viewModel: ShareContactViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
