/*
 * Shows the message as a toast, through runOnUiThread, so any thread may call it.
 */
package app.contacts

import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

class ShowMessageAction(
    private val activity: SearchContactNetworkActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.runOnUiThread { activity.showToast(message) }
    }
}
