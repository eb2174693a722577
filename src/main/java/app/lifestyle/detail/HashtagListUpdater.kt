/*
 * Shows the hashtag suggestion list for the given results, passing whether the list is non-empty
 * to setVisibleOrInvisible and then submitting the same list to the adapter.
 */
package app.lifestyle.detail

import app.action.setVisibleOrInvisible
import app.lifestyle.post.HashtagAdapter
import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class HashtagListUpdater(
    private val activity: LifeStylePostDetailActivity,
    private val hashtagAdapter: HashtagAdapter
) : (List<LifestyleHashtag>) -> Unit {
    override fun invoke(hashtags: List<LifestyleHashtag>) {
        activity.binding.recyclerViewHashtagList.setVisibleOrInvisible(hashtags.isNotEmpty())
        hashtagAdapter.submitList(hashtags)
    }
}
