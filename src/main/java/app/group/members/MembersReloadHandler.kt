/*
 * Shows the view model's loading indicator when the removal subscription starts.
 */
package app.group.members

import gv.c_2

class MembersReloadHandler(private val viewModel: EditMembersViewModel) : Function1<c_2, Unit> {
  override fun invoke(disposable: c_2) {
    this.viewModel.showLoading()
  }
}
