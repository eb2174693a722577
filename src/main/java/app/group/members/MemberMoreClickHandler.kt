/*
 * Unpacks the view and member from a more-icon tap and forwards both to the adapter's listener.
 */
package app.group.members

import android.view.View
import app.view.ViewMember

class MemberMoreClickHandler(private val adapter: MemberListAdapter) : Function1<Pair<View, ViewMember>, Unit> {
  override fun invoke(pair: Pair<View, ViewMember>) {
    val (view, member) = pair  // Destructure the pair
    adapter.listener.onMemberMoreClicked(view, member)
  }
}
