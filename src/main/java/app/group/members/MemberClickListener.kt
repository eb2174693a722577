/*
 * Row-tap and more-icon callbacks; the adapter passes memberId as position.
 */
package app.group.members

import android.view.View
import app.view.ViewMember

interface MemberClickListener {
    fun onPositionChanged(position: Int)
    fun onMemberMoreClicked(view: View, viewMember: ViewMember)
}
