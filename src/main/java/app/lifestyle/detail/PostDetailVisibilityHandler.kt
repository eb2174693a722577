/*
 * Ignores its Boolean argument. It calls setHiddenOrInvisible(false) on viewLine2,
 * layoutEditComment and recyclerPostDetail, then shows textDelete. Last, it opens an AlertDialog2
 * built with a PostDeletedDialogConfigurer for the same activity.
 */
package app.lifestyle.detail

import app.action.setHiddenOrInvisible
import app.action.show
import app.selection.AlertDialog2
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda

class PostDetailVisibilityHandler(private val activity: LifeStylePostDetailActivity) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        activity.binding.viewLine2.setHiddenOrInvisible(false)
        activity.binding.layoutEditComment.setHiddenOrInvisible(false)
        activity.binding.recyclerPostDetail.setHiddenOrInvisible(false)
        activity.binding.textDelete.show()
        AlertDialog2(activity, PostDeletedDialogConfigurer(activity)).show()
    }
}
