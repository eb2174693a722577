/*
 * Error callback that sets the owner's canLoadMore flag to true.
 */
package app.lifestyle2

class ErrorFlagSetter(private val owner: PostFeedViewModel)
    : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        owner.canLoadMore = true
    }
}
