/*
 * Maps each post, with the stored zoom, through e0_2.f, keeping the list's order and size.
 */
package app.lifestyle2

import androidx.compose.ui.platform.e0_2
import app.view.ViewLifeStylePost

class ZoomMarkerMapper(private val zoom: Int): Function1<List<ViewLifeStylePost>, List<Any>>{
    override fun invoke(posts: List<ViewLifeStylePost>): List<Any> {
        return posts.map { e0_2.f(it, zoom) }
    }
}
