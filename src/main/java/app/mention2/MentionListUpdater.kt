/*
 * Passes each received mention list to the activity adapter's submitList, which diffs it against
 * the rows shown before.
 */
package app.mention2

import app.lifestyle.Mention
import id.co.velrotro.app.page.main.lifestyle.mention.MentionListActivity

class MentionListUpdater(private val activity: MentionListActivity) :
    (List<Mention>) -> Unit {

    override fun invoke(p1: List<Mention>) {
        activity.adapter.submitList(p1)
    }
}
