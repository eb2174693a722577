package functions

import app.base.BaseViewModel
import io.reactivex.functions.Action

/** Runs when a view model's request ends, whether it succeeded or failed: hides its loading. [kind] only told the shrunk build's copies apart. */
class ViewModelFinallyActions(private val kind: Int, private val viewModel: BaseViewModel) : Action {
    override fun run() {
        viewModel.hideLoading()
    }
}
