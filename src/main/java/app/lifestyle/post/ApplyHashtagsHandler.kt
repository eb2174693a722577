/*
 * Receives a (query, hashtags) pair and either caches that hashtag list for the query in
 * HashtagSearchStore or resets the store.
 */
package app.lifestyle.post

import app.chat.search.HashtagSearchStore

import app.lifestyle.LifestyleHashtag
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class ApplyHashtagsHandler(
    private val activity: AddLifeStylePostActivity
) : Function1<Pair<Any?, Any?>, Unit> {

    override fun invoke(pair: Pair<Any?, Any?>) {
        val (query, hashtags) = pair
        val config = activity.mainViewModel
        // If either side of the pair is null, the store is reset instead of cached.
        // HashtagSearchResultHandler emits such a (null, null) pair for an empty query.
        if (query != null && hashtags != null) {
            HashtagSearchStore.HashtagSearchHelper.cacheResults(config, query as String, hashtags as List<LifestyleHashtag>)
        } else {
            HashtagSearchStore.HashtagSearchHelper.reset(config)
        }
    }
}
