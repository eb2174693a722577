/*
 * Expands or collapses the terms text label4 on each tap, and relabels its toggle, text2, to
 * match.
 */
package app.galbemex

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class ToggleSeeMoreFirst(
  private val activity: BelreVoDetailActivity
) : (View) -> Unit {


  override fun invoke(it: View) {

    // maxLines is the only state. A value of 2 means collapsed, so the tap expands it. Any other
    // value is treated as expanded and goes back to 2.
    if (activity.binding.label4.maxLines == 2) {
      activity.binding.label4.maxLines = Int.MAX_VALUE
      activity.binding.text2.text = activity.getString(R.string.Btn_SeeLess)
    } else {
      activity.binding.label4.maxLines = 2
      activity.binding.text2.text = activity.getString(R.string.Btn_SeeMore)
    }
  }
}
