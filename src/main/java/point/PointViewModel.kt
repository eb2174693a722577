/*
 * Holds the points screen's live data: the total, the paged earned and used lists, and points
 * info. loadTotalPoints fetches the total for the current user and delivers the result or the
 * error on the main thread. refresh reloads the total and invalidates both paged lists so that
 * their data sources load again.
 */
package point

import androidx.lifecycle.MutableLiveData
import app.page.pointused.VoUsedPoint
import app.points.Point2
import app.points.PointsInfo
import app.points.earned.EarnedPointItem
import app.base.BaseViewModel
import androidx.paging.PagedList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.chat2.PointAndUserHolder
import app.action.addToViewModelComposite

class PointViewModel(
    val pointUseCase: PointAndUserHolder
) : BaseViewModel() {

    val totalPoints  = MutableLiveData<Point2>()
    val earnedPoints  = MutableLiveData<PagedList<EarnedPointItem>>()
    val usedPoints  = MutableLiveData<PagedList<VoUsedPoint>>()
    val pointsInfo = MutableLiveData<PointsInfo>()


    fun loadTotalPoints() {
        val userId = pointUseCase.userRepository.getUserId()
        val disposable =
            pointUseCase
                .pointRepository
                .fetchTotalPoints(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    { handleThrowable(it) },
                    { totalPoints.postValue(it) }
                )
        disposable.addToViewModelComposite(this)
    }
    fun refresh() {
        loadTotalPoints()
        // Any exception thrown while invalidating is swallowed; if the earned list fails, the used
        // list is not invalidated, and the caller is not told.
        runCatching {
            earnedPoints.value?.dataSource?.invalidate()
            usedPoints.value?.dataSource?.invalidate()
        }
    }
}
