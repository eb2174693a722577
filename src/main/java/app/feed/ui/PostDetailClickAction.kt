/*
 * Click listener that ignores the clicked view and reports its stored post to the callback's
 * onPostHidden.
 */
package app.feed.ui

import android.view.View
import app.lifestyle2.LifeStyleAdapter
import app.view.ViewLifeStylePost

class PostDetailClickAction(
    private val post: ViewLifeStylePost,
    private val callback: LifeStyleAdapter.AdapterCallback
) :
    (View) -> Unit {

    override fun invoke(it: View) {
        callback.onPostHidden(post)
    }
}
