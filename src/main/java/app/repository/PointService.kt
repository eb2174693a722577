package app.repository

import app.paging.ExpiredPointPagingSource
import app.paging.UsedPointPagingSource
import app.points.EarnedPoint
import app.points.Point2
import app.points.PointsInfo
import app.points.UsedPoint
import io.reactivex.disposables.CompositeDisposable

interface PointService {
    /**
     * Both factories take the caller's CompositeDisposable and a required size, unlike the nullable size in
     * fetchEarnedPoint and fetchUsedPoint.
     */
    fun getUsePointsDataSourceFactory(disposables: CompositeDisposable, size: Int): UsedPointPagingSource.UsedPointDataSourceFactory

    fun getExpiredPointsDataSourceFactory(disposables: CompositeDisposable, size: Int): ExpiredPointPagingSource.Factory

    fun fetchEarnedPoint(page: Int, size: Int?): rv.w_2<List<EarnedPoint>>

    fun fetchPointsInfo(): rv.w_2<PointsInfo>

    fun fetchTotalPoints(userId: Int): rv.w_2<Point2>

    fun fetchUsedPoint(page: Int, size: Int?): rv.w_2<List<UsedPoint>>
}
