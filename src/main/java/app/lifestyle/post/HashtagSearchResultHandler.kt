/*
 * Turns the Result from HashtagSearchAction into an observable pair of query and hashtags. It
 * gives an empty pair when there is no query, the cached pair when one exists, and otherwise a
 * delayed remote search.
 */
package app.lifestyle.post

import app.chat.search.HashtagSearchStore

import app.action.delayEmissionDefault
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import io.reactivex.Observable

class HashtagSearchResultHandler(
    private val activity: AddLifeStylePostActivity
) : Function1<Result<Any?>, Observable<Any?>> {

    override fun invoke(result: Result<Any?>): Observable<Any?> {
        // A failed Result or a null value becomes a null query, which takes the empty-pair branch.
        val query = result.getOrNull() as String?
        return if (query.isNullOrEmpty()) {
            Observable.just(Pair(null, null))
        } else {
            val config = activity.mainViewModel
            val cached = HashtagSearchStore.HashtagSearchHelper.getCachedHashtag(config, query)
            if (cached != null) {
                Observable.just(Pair(cached.first, cached.second))
            } else {
                // The loading flag is raised only on the uncached path, just before the search
                // Single is started.
                activity.mainViewModel.loading.value = true
                (HashtagSearchStore.HashtagSearchHelper.searchHashtags(activity.mainViewModel, query) as io.reactivex.Single<Any?>)
                    .delayEmissionDefault()
                    .toObservable()
            }
        }
    }
}
