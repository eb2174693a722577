/*
 * Reacts to each change of the comment text by setting the send text and icon colour, and by
 * warning when the text reaches the length limit.
 */
package app.lifestyle.detail

import android.graphics.PorterDuff
import android.widget.Toast
import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class CommentTextChangeHandler(private val activity: LifeStylePostDetailActivity) :
    (String) -> Unit {
    override fun invoke(text: String) {
        // The send controls get the grapefruit colour only when the text has a non-space character
        // and the adapter holds at least one item; otherwise both get grey01.
        if (text.trim().isNotBlank() && (activity.adapter.itemCount > 0)) {
            activity.binding.sendText.setTextColor(activity.getThemeColor(R.attr.grapefruit))
            activity.binding.sendIcon.setColorFilter(
                activity.getThemeColor(R.attr.grapefruit),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            activity.binding.sendText.setTextColor(activity.getThemeColor(R.attr.grey01))
            activity.binding.sendIcon.setColorFilter(
                activity.getThemeColor(R.attr.grey01),
                PorterDuff.Mode.SRC_IN
            )
        }
        // The toast shows again on every change while the text is 500 characters or longer, not
        // just when it first reaches 500.
        if (text.length >= 500) {
            Toast.makeText(
                activity, R.string.Toast_CommentLimit, Toast.LENGTH_LONG
            ).show()
        }
    }
}
