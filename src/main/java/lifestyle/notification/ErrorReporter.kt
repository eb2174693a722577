/*
 * Passes each received throwable on to the view model's handleThrowable.
 */
package lifestyle.notification

class ErrorReporter(private val viewModel: LifeStyleNotificationViewModel): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.handleThrowable(p1)
    }

}
