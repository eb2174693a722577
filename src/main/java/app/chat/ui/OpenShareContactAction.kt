/*
 * Starts ShareContactActivity for a result under 1006, so the chat activity's result handling can
 * pick out what that screen returns.
 */
package app.chat.ui

import android.content.Intent
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import kotlin.jvm.internal.Lambda

/**
 * Opens ShareContactActivity for a result.
 */
internal class OpenShareContactAction(
    private val activity: ChatActivity,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(Intent(activity, ShareContactActivity::class.java), 1006)
    }
}
