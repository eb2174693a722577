package app.searchphone

import android.view.KeyEvent
import android.widget.TextView
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity

/**
 * Editor action listener untuk keyboard search action.
 * Trigger search operation saat key down.
 */
class SearchEditorActionListener(private val activity: SearchPhoneActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Acts on key-down (action 0) or a keyboard action with no key event, so one press searches
        // once; other cases return false and get default handling.
        if (event != null && event.getAction() != 0) {
            return false
        }
        this.activity.searchPhone()
        return true
    }
}
