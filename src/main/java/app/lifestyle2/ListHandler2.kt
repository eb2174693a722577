/*
 * Casts the value to a list of posts and returns mapPostsWithUserId applied to it.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

class ListHandler2(private val owner: PostFeedViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return owner.mapPostsWithUserId(value as List<ViewLifeStylePost>)
    }
}
