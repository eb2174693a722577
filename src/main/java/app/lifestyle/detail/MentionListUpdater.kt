/*
 * Shows the mention suggestion list only when it has entries, hiding it as gone when empty, and
 * hands the same list to the adapter.
 */
package app.lifestyle.detail

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class MentionListUpdater(
    private val activity: LifeStylePostDetailActivity,
    private val mentionAdapter: MentionAdapter
) : (List<MentionAdapter.MentionMember>) -> Unit {
    override fun invoke(list: List<MentionAdapter.MentionMember>) {
        activity.binding.recyclerViewMentionList.setVisibleOrGone(list.isNotEmpty())
        mentionAdapter.submitList(list)
    }
}
