/*
 * Shows the copied toast on the post detail activity for any Boolean value, whether true or false.
 */
package app.lifestyle.detail

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class CopiedToastLambda(private val activity: LifeStylePostDetailActivity) : (Any?) -> Unit {

    override fun invoke(p1 : Any?) {
        activity.showToast(activity.getString((p1 as Boolean).let { R.string.Toast_Copied }))
    }
}
