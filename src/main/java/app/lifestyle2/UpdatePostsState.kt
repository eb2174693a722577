/*
 * Casts the fragment's eventTracker value to PoiInfoViewModel and passes each item's toString form
 * to participantNames through i.
 */
package app.lifestyle2

import androidx.lifecycle.i

import poi.info.support.PoiInfoViewModel

internal class UpdatePostsState(
    private val fragment: LifestyleFragment
) : (List<*>) -> Unit {
    override fun invoke(posts: List<*>) {
        (fragment.eventTracker.value as PoiInfoViewModel).participantNames.i(posts.map { it.toString() })
    }
}
