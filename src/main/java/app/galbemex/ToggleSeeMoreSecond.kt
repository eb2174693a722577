package app.galbemex

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class ToggleSeeMoreSecond(
  private val activity: BelreVoDetailActivity
) : (View) -> Unit {

  override fun invoke(it: View) {
    // Same rule as the terms toggle: two lines means collapsed, and anything else collapses.
    if (activity.binding.textRemark.maxLines == 2) {
      activity.binding.textRemark.maxLines = Int.MAX_VALUE
      activity.binding.toggleRemark.text = activity.getString(R.string.Btn_SeeLess)
    } else {
      activity.binding.textRemark.maxLines = 2
      activity.binding.toggleRemark.text = activity.getString(R.string.Btn_SeeMore)
    }
  }
}
