/*
 * Calls showLoading on the view model and ignores its argument.
 */
package profile2

import kotlin.jvm.internal.Lambda

class ProfileRefreshLambda(@JvmField val profileViewModel: ProfileViewModel) : Lambda<Unit>(1), (gv.c_2) -> Unit {
    override fun invoke(disposable: gv.c_2) {
        profileViewModel.showLoading()
    }
}
