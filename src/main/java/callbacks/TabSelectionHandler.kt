package callbacks

import id.co.velrotro.app.R
import id.co.velrotro.app.widget.CustomTabItemView
import id.co.velrotro.app.widget.CustomTabView
import io.reactivex.functions.Consumer

/** Shows each unread count that arrives on the chat tab's badge of [tabView]. */
class TabSelectionHandler(private val tabView: CustomTabView) : Consumer<Int> {
    override fun accept(count: Int) {
        tabView.findViewById<CustomTabItemView>(R.id.tabChat).updateBadge(count)
    }
}
