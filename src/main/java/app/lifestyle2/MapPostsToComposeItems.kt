/*
 * Passes each post, with the fixed scroll position, through e0_2.f, giving a list of the same
 * length and order.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

internal class MapPostsToComposeItems(
    private val scrollPosition: Int
) : (List<ViewLifeStylePost>) -> List<Any> {
    override fun invoke(posts: List<ViewLifeStylePost>): List<Any> {
        return posts.map { androidx.compose.ui.platform.e0_2.f(it, scrollPosition) }
    }
}
