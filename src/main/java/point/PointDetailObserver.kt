package point

import app.points.PointsInfo

/** Publishes the fetched points information to the view model's pointsInfo. */
class PointDetailObserver(private val viewModel: PointViewModel) : (PointsInfo) -> Unit {

    override fun invoke(it: PointsInfo) {
        viewModel.pointsInfo.value = it
    }

}
