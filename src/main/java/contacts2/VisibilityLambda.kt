/*
 * Shows the loading view when given true and sets it to GONE, so it takes no layout space, when
 * given false.
 */
package contacts2

import android.view.View
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class VisibilityLambda(private val activity: NewChatActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val binding = activity.binding
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
