package work

import app.action.addToAppComposite
import app.model.Message
import app.paging.FrontLoadHandler
import app.paging.MessageBoundaryCallback
import id.co.velrotro.app.base.App
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import loader.PagingLoader

/**
 * The chat paging's request for the page of messages newer than the front item ([kind] 8 of the
 * shrunk dispatcher): nothing is loaded when the item's stored range already is the channel's
 * newest one; otherwise the page after the item is fetched and FrontLoadHandler stores it.
 */
class WorkTask(private val item: Any, private val kind: Int, private val target: Any) : PagingLoader.Request {
    @Suppress("UNCHECKED_CAST")
    override fun run(callback: PagingLoader.Request.Callback) {
        val itemAtFront = item as Message
        val boundaryCallback = target as MessageBoundaryCallback
        val channelId = boundaryCallback.channelId
        Single.fromCallable {
            val id = itemAtFront.id ?: throw IgnoreException()
            val dao = boundaryCallback.itemStoreLazy.value
            if (dao.getRanges(channelId).firstOrNull() == dao.getRangesContaining(channelId, id).first()) throw IgnoreException()
            id
        }
            .flatMap { id -> boundaryCallback.getMessageRepository().updateReadState(channelId, 1, id + 1L) as Single<List<Message>> }
            .doOnSuccess { FrontLoadHandler(boundaryCallback, callback, itemAtFront)(it) }
            .doOnError { callback.onError(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { MessageBoundaryCallback.UnignoredErrorLogger(it) })
            .addToAppComposite(App.instance!!)
    }
}
