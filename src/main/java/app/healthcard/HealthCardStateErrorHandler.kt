/*
 * Hands each Throwable straight to the view model's handleThrowable.
 */
package app.healthcard

class HealthCardStateErrorHandler(val viewModel: HealthCardViewModel) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }
}
