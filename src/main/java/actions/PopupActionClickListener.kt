package actions

import android.view.View
import android.widget.PopupWindow

/**
 * A popup menu's action: the popup closes, then [action] runs with [item]. [kind] names the menu
 * (2: a blocked user's unblock).
 */
class PopupActionClickListener(
    val kind: Int,
    private val popup: PopupWindow,
    action: Function1<*, Unit>,
    private val item: Any?
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    private val action = action as (Any?) -> Unit

    override fun onClick(v: View) {
        popup.dismiss()
        action(item)
    }
}
