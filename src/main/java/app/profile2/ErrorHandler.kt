/*
 * Passes every throwable to the view model's handleThrowable.
 */
package app.profile2


internal class ErrorHandler(private val owner: SettingProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        owner.handleThrowable(value)
    }
}
