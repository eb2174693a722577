/*
 * Expands or collapses the remark text label2 on each tap, and relabels its toggle, text1, to
 * match.
 */
package app.galbemex

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class ToggleSeeMoreSecond(
  private val activity: BelreVoDetailActivity
) : (View) -> Unit {

  override fun invoke(it: View) {
    // maxLines is the only state. A value of 2 means collapsed, so the tap expands it. Any other
    // value is treated as expanded and goes back to 2.
    if (activity.binding.label2.maxLines == 2) {
      activity.binding.label2.maxLines = Int.MAX_VALUE
      activity.binding.text1.text = activity.getString(R.string.Btn_SeeLess)
    } else {
      activity.binding.label2.maxLines = 2
      activity.binding.text1.text = activity.getString(R.string.Btn_SeeMore)
    }
  }
}
