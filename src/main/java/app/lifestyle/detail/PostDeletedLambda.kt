/*
 * Confirms a deletion with a toast and then leaves the post detail screen through the back action.
 */
package app.lifestyle.detail

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class PostDeletedLambda(private val activity: LifeStylePostDetailActivity) : (Any?) -> Unit {

    override fun invoke(p1 : Any?) {
        (p1 as Boolean)
        activity.showToast(activity.getString(R.string.Toast_Deleted))
        activity.onBackPressed()
    }
}
