/*
 * Switches the detail screen to its reported-post error state. It sets the error text, shows the
 * error layout, and passes false to setHiddenOrInvisible for both the comment editor and the post
 * list. The Boolean argument is not read.
 */
package app.lifestyle.detail

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda

class ReportedPostHandler(val activity: LifeStylePostDetailActivity) : Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(isReported: Boolean?) {
        activity.binding.textError.text = activity.getString(R.string.String_PostReported)
        show(activity.binding.layoutError)
        setHiddenOrInvisible(activity.binding.layoutEditComment, false)
        setHiddenOrInvisible(activity.binding.recyclerPostDetail, false)
    }
}
