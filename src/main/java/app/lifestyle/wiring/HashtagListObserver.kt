/*
 * Shows the hashtag suggestion group only for a non-empty list, and hands every list, empty ones
 * included, to the adapter so stale suggestions are replaced.
 */
package app.lifestyle.wiring

import app.action.setVisibleOrInvisible
import app.lifestyle.LifestyleHashtag
import app.lifestyle.post.HashtagAdapter
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class HashtagListObserver(
    private val activity: EditLifeStylePostActivity,
    private val hashtagAdapter: HashtagAdapter,
) : (List<LifestyleHashtag>) -> Unit {
    override fun invoke(hashtags: List<LifestyleHashtag>) {
        activity.binding.groupHashtag.setVisibleOrInvisible(hashtags.isNotEmpty())
        hashtagAdapter.updateHashtags(hashtags)
    }
}
