/*
 * Maps each post, together with the position fixed at construction, through e0_2.f into a list of
 * rows.
 */
package app.lifestyle2

import app.view.ViewLifeStylePost

internal class ListToPostsMapper(private val position: Int) : (List<ViewLifeStylePost>) -> List<Any> {
    override fun invoke(postList: List<ViewLifeStylePost>) = postList.map { androidx.compose.ui.platform.e0_2.f(it, position) }
}
