/*
 * Converts a LifeStylePostDetail to a feed row and passes it, with the stored zoom, to e0_2.f,
 * returning that result.
 */
package app.lifestyle2

import androidx.compose.ui.platform.e0_2
import app.lifestyle.LifeStylePostDetail

class ZoomItemMapper(private val zoom: Int): Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any {
        return e0_2.f((item as LifeStylePostDetail).toFeedRow(), zoom)
    }
}
