/*
 * Ignores the received c_2 value and calls the view model's showLoading.
 */
package app.addmember

import gv.c_2

class ContactRefreshHandler(private val viewModel: AddMemberViewModel) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        viewModel.showLoading()
    }
}
