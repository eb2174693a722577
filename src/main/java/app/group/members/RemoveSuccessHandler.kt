/*
 * On successful removal, posts the removed-member toast text through i; memberId is not used.
 */
package app.group.members

import androidx.lifecycle.i
import id.co.velrotro.app.R

class RemoveSuccessHandler(private val viewModel: EditMembersViewModel) : Function1<Int, Unit> {
  override fun invoke(memberId: Int) {
    viewModel.toastMessage.i(viewModel.getString(R.string.Toast_Removed))
  }
}
