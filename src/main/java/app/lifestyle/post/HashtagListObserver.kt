/*
 * Observer that submits each hashtag list to the adapter and shows the hashtag group only while
 * that list has items.
 */
package app.lifestyle.post

import app.action.setVisibleOrInvisible
import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class HashtagListObserver(
    private val activity: AddLifeStylePostActivity,
    private val hashtagAdapter: HashtagAdapter
) : Function1<List<LifestyleHashtag>, Unit> {

    override fun invoke(hashtags: List<LifestyleHashtag>) {
        // An empty list makes the group not visible, but it is still submitted to the adapter on
        // the next line.
        activity.binding.groupHashtag.setVisibleOrInvisible(hashtags.isNotEmpty())
        hashtagAdapter.submitList(hashtags)
    }
}
