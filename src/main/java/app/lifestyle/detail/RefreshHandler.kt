/*
 * Calls the view model's showLoading each time it is invoked, ignoring its argument.
 */
package app.lifestyle.detail

import kotlin.jvm.internal.Lambda

class RefreshHandler(val viewModel: LifeStylePostDetailViewModel) : Lambda<Unit>(1),
    Function1<gv.c_2, Unit> {
    override fun invoke(it: gv.c_2) {
        viewModel.showLoading()
    }
}
