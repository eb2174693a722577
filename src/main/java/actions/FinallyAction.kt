package actions

import androidx.lifecycle.k
import app.lifestyle.explore.LifestyleExploreViewModel
import io.reactivex.functions.Action

/** A load of the explore screen ended (done, failed or dropped): [kind] 6 clears its loading flag. */
class FinallyAction(val kind: Int, private val viewModel: LifestyleExploreViewModel) : Action {
    override fun run() = viewModel.loadingStarted.k(false)
}
