package app.paging

import androidx.paging.DataSource
import androidx.paging.ItemKeyedDataSource
import app.log.Logger2
import app.points.EarnedPoint
import app.repository.PointService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The earned points, each with its expiry date, keyed like UsedPointPagingSource: each later page
 * is requested with the id of the last loaded point.
 */
class ExpiredPointPagingSource(
    private val pointRepository: PointService,
    private val disposable: CompositeDisposable,
    private val userId: Int
) : ItemKeyedDataSource<Int, EarnedPoint>() {
    override fun getKey(item: EarnedPoint): Int = item.id

    class Factory(
        private val pointRepository: PointService,
        private val disposable: CompositeDisposable,
        private val userId: Int
    ) : DataSource.Factory<Int, EarnedPoint>() {
        override fun create(): DataSource<Int, EarnedPoint> = ExpiredPointPagingSource(pointRepository, disposable, userId)
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<EarnedPoint>) {
        load(null) { callback.onResult(it) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<EarnedPoint>) {
        load(params.key) { callback.onResult(it) }
    }

    /** Nothing comes before the first page. */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<EarnedPoint>) = Unit

    // On error the callback is not called and the error is only logged, as for the used points.
    private fun load(key: Int?, onResult: (List<EarnedPoint>) -> Unit) {
        pointRepository.fetchEarnedPoint(userId, key)
            .subscribeBy(onError = { Logger2.forest.info(it) }, onSuccess = onResult)
            .addTo(disposable)
    }
}
