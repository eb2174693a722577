package app.paging

import app.action.addToAppComposite
import app.model.Message
import id.co.velrotro.app.base.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import loader.PagingLoader

/**
 * The chat paging's request for the page of messages older than the end item ([kind] 7 of the
 * shrunk dispatcher): the page before the item is fetched and AfterLoadHandler stores it.
 */
class EndLoadTask(private val item: Any, private val kind: Int, private val target: Any) : PagingLoader.Request {
    @Suppress("UNCHECKED_CAST")
    override fun run(callback: PagingLoader.Request.Callback) {
        val itemAtEnd = item as Message
        val boundaryCallback = target as MessageBoundaryCallback
        Single.defer { boundaryCallback.getMessageRepository().updateReadState(boundaryCallback.channelId, 0, itemAtEnd.id!!) as Single<List<Message>> }
            .doOnSuccess { AfterLoadHandler(boundaryCallback, callback, itemAtEnd)(it) }
            .doOnError { callback.onError(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { MessageBoundaryCallback.UnignoredErrorLogger(it) })
            .addToAppComposite(App.instance!!)
    }
}
