/*
 * Ignores its argument and sets the view model's canLoadMore to false.
 */
package app.lifestyle2

class ResetLoadingState(
    private val owner: PostFeedViewModel,
) : (gv.c_2) -> Unit {
    override fun invoke(value: gv.c_2) {
        owner.canLoadMore = false
    }
}
