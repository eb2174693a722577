/*
 * Each call shows the given text as a short Toast in the chat activity, using the activity as
 * context.
 */
package id.co.velrotro.app.page.chat.view

import android.widget.Toast

// ── Toast helper ──────────────────────────────────────────────────────

internal class ChatToastShower(private val activity: ChatActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
