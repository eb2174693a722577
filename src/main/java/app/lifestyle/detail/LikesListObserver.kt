/*
 * A result callback for the likes screen that appends each received list of ViewLifeStyleLike rows
 * to the activity's adapter through addAllItems.
 */
package app.lifestyle.detail

import app.action.addAllItems
import app.view.ViewLifeStyleLike
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity

class LikesListObserver(private val activity: LifeStylePostViewLikesActivity) : (List<ViewLifeStyleLike>) -> Unit {

    override fun invoke(result: List<ViewLifeStyleLike>) {
        activity.adapter.addAllItems(result)
    }
}
