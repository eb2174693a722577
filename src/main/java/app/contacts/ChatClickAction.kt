/*
 * A click handler that runs the row item's onChatClick callback for any clicked view.
 */
package app.contacts

import android.view.View

class ChatClickAction(
    private val item: VoSearchContactNetwork
) : (View) -> Unit {
    override fun invoke(it: View) {
        item.onChatClick()
    }
}
