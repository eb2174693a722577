/*
 * Casts the incoming value to Throwable and passes it to handleThrowable.
 */
package app.lifestyle2

class ErrorLogger2(private val owner: PostFeedViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.handleThrowable(value as Throwable)
    }
}
