/*
 * Feeds one user's used-point records into the legacy item-keyed DataSource API, using each item's
 * id as its key. The nested factory builds a fresh source with the same repository, disposable and
 * user on each create call. The initial load fetches with a null key, each later page fetches
 * after the last loaded id, and every subscription is added to the shared CompositeDisposable so
 * it can be disposed with it.
 */
package app.paging

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import androidx.paging.ItemKeyedDataSource.LoadInitialCallback
import androidx.paging.ItemKeyedDataSource.LoadInitialParams
import androidx.paging.ItemKeyedDataSource.LoadCallback
import androidx.paging.ItemKeyedDataSource.LoadParams
import app.log.Logger2
import app.points.UsedPoint
import app.repository.PointService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class UsedPointPagingSource(
    private val pointRepository: PointService,
    private val disposable: CompositeDisposable,
    private val userId: Int
) : ItemKeyedDataSource<Int, UsedPoint>() {
    override fun getKey(item: UsedPoint): Int = item.id

    class UsedPointDataSourceFactory(
        private val pointRepository: PointService,
        private val disposable: CompositeDisposable,
        private val userId: Int
    ) : DataSource.Factory<Int, UsedPoint>() {
        override fun create(): DataSource<Int, UsedPoint> {
            return UsedPointPagingSource(pointRepository, disposable, userId)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<UsedPoint>
    ) {
        // The key is the id that getKey returned for the last loaded item.
        val key: Int = params.key
        // On error the failure is only logged and the callback receives no result for this page.
        pointRepository.fetchUsedPoint(userId, key)
            .subscribeBy(
                onError = { e: Throwable -> Logger2.forest.info(e) },
                onSuccess = { usedPoints -> callback.onResult(usedPoints) }
            )
            .addTo(this.disposable)
    }

    /**
     * Left empty, so the list only grows forward from the initial load.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<UsedPoint>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<UsedPoint>
    ) {
        pointRepository.fetchUsedPoint(userId, null)
            .subscribeBy(
                onError = { e: Throwable -> Logger2.forest.info(e) },
                onSuccess = { usedPoints -> callback.onResult(usedPoints) }
            )
            .addTo(disposable)
    }
}
