/*
 * Forwards every throwable it is given to the view model's handleThrowable.
 */
package lifestyle.notification

class ErrorLogger(private val viewModel: LifeStyleNotificationViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.handleThrowable(e)
    }

}
