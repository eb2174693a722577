/*
 * Receives the latest blocked-user list and logs a screen event recording whether it is empty. It
 * then replaces the adapter's rows through a diff, and shows the empty page only when the list has
 * no users.
 */
package app.blockedlist

import android.support.v4.media.session.a_2
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.analytics.AnalyticsProvider
import app.model.BlockedUser
import id.co.velrotro.app.page.main.setting.blockedlist.view.BlockedListActivity

class BlockedListUpdater (
    private val activity: BlockedListActivity
) : (List<BlockedUser>) -> Unit {

    override fun invoke(p1: List<BlockedUser>) {
        val trackingHolder = (activity.analytics.value as AnalyticsProvider).trackingHolder()
        // The event params are built from the EMPTY key and "Y" for an empty list, or "N"
        // otherwise.
        val params = a_2.b(EMPTY, if (p1.isEmpty()) "Y" else "N")
        trackingHolder.tracker.logEvent(EVENT_NAME, params)

        val adapter = activity.adapter
        val users: ArrayList<BlockedUser> = adapter.blockedUsers
        val diffResult = DiffUtil.calculateDiff(BlockedListDiffCallback(users, p1))
        // Clearing comes after calculateDiff, because the callback reads this same ArrayList as
        // the old list.
        users.clear();users.addAll(p1)
        diffResult.dispatchUpdatesTo(adapter)
        activity.binding.emptyPage.visibility = if (p1.isNotEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        private const val EVENT_NAME = "settings_BlockedUsers_screen"
        private const val EMPTY = "empty?"
    }
}
