package app.chat.ui

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// Library calls under the shrunk names the room's handlers use (RxJava 2 Single, LinearLayoutManager).

/** observeOn. */
internal fun <T : Any> Single<T>.n(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** observeOn. */
internal fun <T> Single<T>.h(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** subscribe with a success and an error consumer. */
internal fun <T : Any> Single<T>.q(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

/** LinearLayoutManager's findFirstVisibleItemPosition under its shrunk name. */
internal fun androidx.recyclerview.widget.LinearLayoutManager.S0(): Int = findFirstVisibleItemPosition()

/** LinearLayoutManager's findLastVisibleItemPosition under its shrunk name. */
internal fun androidx.recyclerview.widget.LinearLayoutManager.R0(): Int = findLastVisibleItemPosition()

/** Flowable's subscribe with an item and an error consumer under its shrunk name. */
internal fun <T : Any> io.reactivex.Flowable<T>.q(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, onError)

/** The room's keyword search for a keyword that may not be set yet (none: an empty keyword), its rows as they come. */
@Suppress("UNCHECKED_CAST")
internal fun app.repository.ChatService.searchMessages(channelId: Int, limit: Int, keyword: String?): Single<Any> =
    searchMessages(channelId, limit, keyword.orEmpty()) as Single<Any>
