/*
 * Click listener that calls onPostPinned with its post and the holder's layoutPosition, read at
 * click time so it matches where the row sits at that moment.
 */
package app.feed.ui

import android.view.View
import app.lifestyle2.LifeStyleAdapter
import app.view.ViewLifeStylePost

class PostLikeClickAction(
    private val callback: LifeStyleAdapter.AdapterCallback,
    private val post: ViewLifeStylePost,
    private val holder: PostViewHolder
) : (View) -> Unit {

    override fun invoke(it: View) {
        callback.onPostPinned(post, holder.layoutPosition)
    }
}
