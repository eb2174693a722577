package point

import app.points.PointsInfo

/**
 * Receives each PointsInfo and passes it on to the view model's pointsInfo.
 */
class PointDetailObserver2(private val viewModel: PointViewModel) : (PointsInfo) -> Unit {

    override fun invoke(info: PointsInfo) {
        viewModel
            .pointsInfo.postValue(info)
    }

}
