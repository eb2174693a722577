/*
 * Success callback that hands the removed member id to removedMemberId through i.
 */
package app.group.members

import androidx.lifecycle.i

class MemberRemovedObserver(private val viewModel: EditMembersViewModel) : Function1<Int, Unit> {
    override fun invoke(memberId: Int) {
        viewModel.removedMemberId.i(memberId)
    }
}
