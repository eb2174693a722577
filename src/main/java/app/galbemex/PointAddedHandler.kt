/*
 * Acts on a true or false result. True opens the points page, closes this screen and shows a
 * point-added toast. False only shows a failure toast, and the screen stays open.
 */
package app.galbemex

import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class PointAddedHandler(
  private val activity: BelreVoDetailActivity
) : (Boolean) -> Unit {

  override fun invoke(it: Boolean) {
    if (it) {
      PointActivity.start(activity, false)
      activity.finish()
      Toast.makeText(activity, R.string.Toast_PointAdded, Toast.LENGTH_SHORT).show()
    } else {
      Toast.makeText(activity, R.string.Toast_AddPointFail, Toast.LENGTH_SHORT).show()
    }
  }
}
