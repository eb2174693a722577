/*
 * Shows the deleted-post toast on the detail activity each time it is invoked, whatever Boolean it
 * receives, including null.
 */
package app.lifestyle.detail

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda

class DeletedPostHandler(val activity: LifeStylePostDetailActivity) : Lambda<Unit>(1),
    Function1<Boolean?, Unit> {
    override fun invoke(isDeleted: Boolean?) {
        activity.showToast(activity.getString(R.string.Toast_Deleted))
    }
}
