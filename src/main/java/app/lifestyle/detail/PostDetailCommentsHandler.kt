/*
 * Applies an UpdatePostAndComment result to the activity's adapter. highlightedId becomes the
 * userId of the first ViewLifeStylePost in the items, or null if there is none.
 */
package app.lifestyle.detail

import app.view.ViewLifeStylePost
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda

class PostDetailCommentsHandler(private val activity: LifeStylePostDetailActivity) :
    Lambda<Unit>(1), (UpdatePostAndComment) -> Unit {
    override fun invoke(result: UpdatePostAndComment) {
        val adapter = activity.adapter
        val commentList = result.items
        adapter.highlightedId = commentList.filterIsInstance<ViewLifeStylePost>().firstOrNull()?.userId
        val onCommited = CommentScrollAction(result, activity)
        // An empty result leaves the list as it is and never runs the CommentScrollAction;
        // otherwise that action runs from submitList's callback.
        if (commentList.isNotEmpty()) {
            adapter.submitList(commentList) {
                onCommited()
            }
        }
    }
}
