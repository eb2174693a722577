/*
 * Error callback that re-enables paging by setting canLoadMore to true for any throwable, undoing
 * ClearFlagAction.
 */
package app.lifestyle2

class ErrorFlagHandler(
    val vm: PostFeedViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        vm.canLoadMore = true
    }
}
