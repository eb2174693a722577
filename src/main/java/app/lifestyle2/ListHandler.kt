/*
 * Passes a list of comment items to the view model's mapPostsWithUserId and returns its result
 * unchanged, typed as Any?.
 */
package app.lifestyle2

import app.view.LifeStyleCommentItem

class ListHandler(
    val vm: PostFeedViewModel
) : Function1<List<LifeStyleCommentItem>, Any?> {

    override fun invoke(p1: List<LifeStyleCommentItem>): Any? {
        return vm.mapPostsWithUserId(p1)
    }
}
