/*
 * Hands true to the view model's isLoading and ignores its argument; the save chain runs it on
 * subscription.
 */
package app.location.option

import androidx.lifecycle.i
class MarkSavingAction(private val viewModel: OptionsViewModel) : (gv.c_2) -> Unit {
    override fun invoke(_unused_: gv.c_2) {
        viewModel.isLoading.i(true)
    }
}
