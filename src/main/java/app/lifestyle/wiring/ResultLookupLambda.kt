/*
 * Maps a Result holding a hashtag query to an Observable of results. A cached Pair is emitted at
 * once. Otherwise loading is flagged and searchHashtags runs once with a delayed emission.
 */
package app.lifestyle.wiring

import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import app.action.delayEmissionDefault
import androidx.lifecycle.i
import io.reactivex.Observable

class ResultLookupLambda(
    val activity: EditLifeStylePostActivity
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val result = value as Result<*>
        // getOrNull turns a failed Result into null, so a failure, like an empty query, leads to
        // Pair(null, null).
        val query = result.getOrNull() as String?
        return if (query != null && query.isNotEmpty()) {
            val cached = activity.viewModel.getCachedResults(query)
            if (cached != null) {
                Observable.just(Pair(cached.first, cached.second))
            } else {
                activity.viewModel.isLoading.i(true)
                // singleOrError makes the search fail if it emits nothing or more than one item,
                // instead of passing several results on.
                activity.viewModel.searchHashtags(query).singleOrError()
                    .delayEmissionDefault()
                    .toObservable()
            }
        } else {
            Observable.just(Pair(null, null))
        }
    }
}
