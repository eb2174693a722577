/*
 * Turns the API's point endpoints into the app's point models. Each fetch maps its response inside
 * the Single and subscribes on the IO scheduler. The two factories pass this repository, the
 * caller's disposables and a page size to the paging sources.
 */
package app.mapper

import app.paging.ExpiredPointPagingSource
import app.paging.UsedPointPagingSource
import app.points.EarnedPoint
import app.points.Point2
import app.points.PointsInfo
import app.points.PointsInfoContent
import app.points.UsedPoint
import app.repository.PointService
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's points from the API: the balance, the rules text, and the earned and used records,
 * which are paged by the id of the last record loaded (null for the first page).
 */
class PointsRepositoryImpl(private val api: Api) : PointService {
    /**
     * Each call builds a new factory from the caller's disposables and page size.
     */
    override fun getUsePointsDataSourceFactory(disposables: CompositeDisposable, size: Int) =
        UsedPointPagingSource.UsedPointDataSourceFactory(this, disposables, size)

    override fun getExpiredPointsDataSourceFactory(disposables: CompositeDisposable, size: Int) =
        ExpiredPointPagingSource.Factory(this, disposables, size)

    /**
     * A null size is passed to the API unchanged.
     */
    override fun fetchEarnedPoint(page: Int, size: Int?): Single<List<EarnedPoint>> =
        api.fetchEarnedPoint(page, size).map { list -> list.map { it.toEarnedPoint() } }
            .subscribeOn(Schedulers.io())

    /**
     * Keeps the header and rebuilds each content entry as a title and description, in the server's
     * order.
     */
    override fun fetchPointsInfo(): Single<PointsInfo> =
        api.fetchPointsInfo().map { info ->
            PointsInfo(info.header, info.contents.map { PointsInfoContent(it.title, it.description) })
        }.subscribeOn(Schedulers.io())

    /**
     * Only the response's point total is kept.
     */
    override fun fetchTotalPoints(userId: Int): Single<Point2> =
        api.fetchTotalPoints(userId).map { Point2(it.point) }.subscribeOn(Schedulers.io())

    override fun fetchUsedPoint(page: Int, size: Int?): Single<List<UsedPoint>> =
        api.fetchUsedPoint(page, size).map { list -> list.map { it.toUsedPoint() } }
            .subscribeOn(Schedulers.io())
}
