/*
 * A result callback that appends each received batch of post and comment items to the detail
 * activity's adapter through addAllItems.
 */
package app.lifestyle.detail

import app.action.addAllItems
import app.view.LifeStyleCommentItem
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class PostListObserver(private val activity: LifeStylePostDetailActivity) : (List<LifeStyleCommentItem>) -> Unit {

    override fun invoke(items: List<LifeStyleCommentItem>) {
        activity.adapter.addAllItems(items)
    }
}
