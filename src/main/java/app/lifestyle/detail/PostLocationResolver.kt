/*
 * Turns the hashtag text found by SubSequenceMapper into an Observable of hashtag data. A failed,
 * null or empty result emits one pair of nulls. A cached entry for the query emits its pair
 * directly. Otherwise it returns the view model's searchHashtags stream passed through
 * delayEmissionDefault.
 */
package app.lifestyle.detail

import androidx.lifecycle.i
import app.action.delayEmissionDefault
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class PostLocationResolver(val activity: LifeStylePostDetailActivity) :
    Lambda<Observable<*>>(1), Function1<Result<String?>, Observable<*>> {
    override fun invoke(it: Result<String?>): Observable<*> {
        // getOrNull maps a failed Result to null, so exceptions caught by SubSequenceMapper's
        // runCatching end up in the empty branch.
        val query = it.getOrNull()
        if (query.isNullOrEmpty()) {
            return io.reactivex.Observable.just(Pair(null, null))
        }

        // Check cache first
        val cachedHashtag = activity.mainViewModel.getCachedHashtag(query)
        if (cachedHashtag != null) {
            return io.reactivex.Observable.just(Pair(cachedHashtag.first, cachedHashtag.second))
        }

        // Otherwise search for the hashtag
        activity.mainViewModel.isLoading.i(true)
        return activity.mainViewModel.searchHashtags(query)
            .delayEmissionDefault()
            .m()
    }
}
