/*
 * Empties the activity's search field on click; if the field's text is null, nothing happens.
 */
package app.contacts

import android.view.View
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

class ClearSearchTextAction(
    private val activity: SearchContactNetworkActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.binding.editSearch.text?.clear()
    }
}
