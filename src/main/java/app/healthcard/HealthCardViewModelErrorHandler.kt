/*
 * Forwards every Throwable, unchanged, to HealthCardViewModel.handleThrowable.
 */
package app.healthcard

class HealthCardViewModelErrorHandler(val viewModel: HealthCardViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }
}
