/*
 * Reports a failure to the view model's error stream, then to its handleThrowable.
 */
package app.healthcard

class ErrorCallback(private val viewModel: HealthCardDetailViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.errorLiveData.postValue(throwable)
        viewModel.handleThrowable(throwable)
    }
}
