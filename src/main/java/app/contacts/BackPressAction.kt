/*
 * A click handler that sends any click, whatever the view, to the activity's back-press handling.
 */
package app.contacts

import android.view.View
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

class BackPressAction(
    private val activity: SearchContactNetworkActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.onBackPressed()
    }
}
