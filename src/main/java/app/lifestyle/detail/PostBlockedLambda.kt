/*
 * When a Boolean arrives, switches the post detail screen to its error layout with the
 * post-blocked message.
 */
package app.lifestyle.detail

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class PostBlockedLambda(private val activity: LifeStylePostDetailActivity) : (Any?) -> Unit {

    override fun invoke(p1 : Any?) {
        // Only the type is checked, so true and false both lead to the same blocked-post layout.
        p1 as Boolean
        activity.binding.errorText.text = activity.getString(R.string.String_PostBlocked)
        activity.binding.layoutError.show()
        activity.binding.layoutEditComment.setHiddenOrInvisible(false)
        activity.binding.recyclerPostDetail.setHiddenOrInvisible(false)
    }
}
