/*
 * Runs a message search in one channel for a keyword and page, and feeds the results into the
 * search view model. An empty keyword posts an empty list at once. Otherwise any earlier search is
 * disposed and a new Single is built, with SearchRefresher wrapped for the subscribe step and
 * ActionRunnable(14, this) for termination. Its success goes through ResultsObserver and its error
 * through LogErrorLambda. The subscription is then stored as searchJob, so the next call can
 * cancel it.
 */
package app.chat.searchdetail

import app.action.delayEmissionDefault
import app.model.Message2
import app.report.callback.ResultConsumer
import app.signup.ForwardingConsumer
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.searchchatdatail.SearchChatDetailActivity
import recorder.ActionRunnable
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

class KeywordSearch(
    private val activity: SearchChatDetailActivity,
    private val pageIndex: Int,
    private val keyword: String
) : Function1<Int, Unit> {
    override fun invoke(channelId: Int) {
        with(activity.mainViewModel) {
            val EMPTY = emptyList<Message2>()
            if (keyword.isEmpty()) {
                searchResults.postValue(EMPTY)
            } else {
                // Disposing first stops an earlier, slower search from posting its results over
                // those of the newer keyword.
                searchJob?.let { it.dispose() }
                val job = SingleDoFinally(
                    SingleDoOnSubscribe(
                        (when {
                            // a single character is not searched on the server
                            keyword.length <= 1 -> dv.w_2.just(EMPTY)
                            else -> chatUseCase.chatRepository.searchMessages(pageIndex, channelId, keyword)
                        })
                            .delayEmissionDefault()
                            .observeOn(fv.a_2.a()),
                        ForwardingConsumer(3, SearchRefresher(this) as (Any?) -> Unit)
                    ),
                    ActionRunnable(14, this)
                ).subscribe(ResultConsumer(5, ResultsObserver(this)), CallbackConsumer(0, LogErrorLambda))
                c2_2.g(job, disposables)
                searchJob = job
            }
        }
    }
}
