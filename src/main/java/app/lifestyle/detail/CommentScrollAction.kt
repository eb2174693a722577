/*
 * Scrolls the detail list to position 1 when invoked, if a comment was added or the screen came
 * from a comment, and none was removed.
 */
package app.lifestyle.detail

import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class CommentScrollAction(private  val state: CommentListResult, private val activity: LifeStylePostDetailActivity)  : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        if ((state.isAddComment || activity.fromComment) && state.isRemoveComment.not()) {
            activity?.binding?.recyclerView?.scrollToPosition(1)
        }
    }

}
