/*
 * Binds member rows from the members vector and adminInfo. Changing either does not notify the
 * adapter on its own. Each bind loads a circular avatar, decides which labels show from stranger
 * and admin status, and sends row and more-icon taps to the listener.
 */
package app.group.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.model.GroupAdmins
import app.view.ViewMember
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import com.bumptech.glide.request.RequestOptions
import java.util.Vector

class MemberListAdapter(
    val listener: MemberClickListener
) : RecyclerView.Adapter<MemberViewHolder>() {

    val members = Vector<ViewMember>()
    var adminInfo: GroupAdmins? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member_edit_list, parent, false)
        return MemberViewHolder(view)
    }

    override fun getItemCount() = members.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        val moreClickHandler = MemberMoreClickHandler(this)
        with(holder.getBinding()) {
            Glide.with(holder.itemView.context)
                .load(member.avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(RequestOptions.circleCropTransform())
                .into(avatarView)
            val updatedNickname = member.nickname
            timeView.text =
                if (member.isStranger) member.formattedPhone else updatedNickname
            subtitleView.text = updatedNickname
            subtitleView.setVisibleOrGone(member.isStranger)
            titleView.setVisibleOrGone(
                adminInfo?.adminUserIds?.contains(member.memberId) == true
            )

            // The more icon shows only for members not in adminUserIds and only when
            // adminInfo.isAdmin is true; with null adminInfo both checks are false. E.g.
            // adminUserIds [5] and isAdmin true: member 7 gets the icon, member 5 does not.
            iconView.setVisibleOrGone(
                adminInfo?.adminUserIds?.contains(member.memberId)
                    ?.not() == true && adminInfo?.isAdmin == true
            )

            iconView.setOnClickListener { view ->
                moreClickHandler(Pair(view, member))
            }

            holder.itemView.setOnClickListener {
                // The member id, not the adapter position, is passed to onPositionChanged.
                listener.onPositionChanged(member.memberId)
            }
        }
    }

}
