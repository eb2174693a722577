/*
 * A tap callback for hashtags. It opens the hashtag screen through
 * LifestyleHashtagActivity.HashtagNavigator, using the detail activity as context and passing the
 * tag's id and name.
 */
package app.lifestyle.detail

import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity
import app.shared.LinkTag

class HashtagClickHandler(private val activity: LifeStylePostDetailActivity) : (LinkTag) -> Unit {

    override fun invoke(hashtag: LinkTag) {
        LifestyleHashtagActivity.HashtagNavigator.start(activity, hashtag.id, hashtag.name)
    }
}
