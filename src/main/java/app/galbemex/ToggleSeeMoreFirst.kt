package app.galbemex

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.detail.BelreVoDetailActivity

class ToggleSeeMoreFirst(
  private val activity: BelreVoDetailActivity
) : (View) -> Unit {


  override fun invoke(it: View) {

    // Exactly two lines counts as collapsed, so expand fully. Any other maxLines value collapses
    // back to two.
    if (activity.binding.textTermCondition.maxLines == 2) {
      activity.binding.textTermCondition.maxLines = Int.MAX_VALUE
      activity.binding.toggleTermCondition.text = activity.getString(R.string.Btn_SeeLess)
    } else {
      activity.binding.textTermCondition.maxLines = 2
      activity.binding.toggleTermCondition.text = activity.getString(R.string.Btn_SeeMore)
    }
  }
}
