/*
 * Stores hashtag search results for a keyword in the main view model, or resets the search state
 * when the keyword or the results are missing.
 */
package app.lifestyle.detail

import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class LifeStyleKeywordHandler(private val activity: LifeStylePostDetailActivity) :
    (Pair<String?, List<Any>?>) -> Unit {
    override fun invoke(pair: Pair<String?, List<Any>?>) {
        val keyword = pair.first
        val results = pair.second
        val viewModel = activity.mainViewModel
        if (keyword != null && results != null) {
            // Only LifestyleHashtag entries are kept; results of any other type are dropped before
            // caching.
            HashtagSearchHelper.cacheResults(viewModel, keyword, results.filterIsInstance<app.lifestyle.LifestyleHashtag>())
        } else {
            HashtagSearchHelper.reset(viewModel)
        }
    }
}
