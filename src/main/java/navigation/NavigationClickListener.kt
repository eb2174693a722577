package navigation

import android.app.Activity
import android.view.View

/** A toolbar's navigation (back) button: leaves the screen as the back key does. */
class NavigationClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as Activity).onBackPressed()
    }
}
