/*
 * Turns a list of ViewMember into RecyclerView rows: a title, up to five members, an optional
 * view-all row and a final leave-group row. submitMembers builds the ChannelContact rows with
 * flags taken from the admin filter, and ListAdapter diffs them through MemberDiffCallback.
 * getItemViewType maps each row to a layout resource, which onCreateViewHolder inflates directly.
 * onBindViewHolder fills the row and routes its clicks to the MemberItemClickListener. Set filter
 * before calling submitMembers, because the edit and admin flags are computed only at submission.
 */
package id.co.velrotro.app.page.group.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.action.setVisibleOrGone
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ItemGroupMemberBinding
import id.co.velrotro.app.databinding.ItemGroupMemberTitleBinding
import app.view.ViewMember
import app.model.GroupAdmins
import org.koin.core.component.KoinComponent
import io.reactivex.disposables.CompositeDisposable

class MemberListAdapter(
    val itemClickListener: MemberItemClickListener
) : ListAdapter<ChannelContact, RecyclerView.ViewHolder>(MemberDiffCallback()), KoinComponent {
    /**
     * Admin user ids used to flag rows. While this is null, no row is editable and none is marked
     * admin.
     */
    var filter: GroupAdmins? = null
    val asyncDiffer = CompositeDisposable()

    fun submitMembers(list: List<ViewMember>) {
        // The first member is the reference. Rows are editable only if that member is an admin,
        // and that member's own row never is. For an empty list, -1 is looked up instead, so
        // nothing is editable.
        val admin = list.elementAtOrNull(0)
        val canEdit = filter?.adminUserIds?.contains(admin?.memberId ?: -1) == true

        // Example: 7 members, the first an admin, give a title of 7, five member rows (the first
        // one not editable), a view-all row and the leave row, 8 rows in all.
        val members = list.take(5).map { member ->
            val canEditMember = canEdit && member.memberId != admin?.memberId
            MemberItem(
                member = member,
                isEditable = canEditMember,
                isAdmin = filter?.adminUserIds?.contains(member.memberId) == true
            )
        }
        val resultList = mutableListOf<ChannelContact>()
        // The title counts the whole list, not only the five rows that are shown.
        resultList.add(GroupTitleItem(list.size))
        resultList.addAll(members)
        if (list.size > 5) {
            resultList.add(NoOpItem)
        }
        resultList.add(EmptyItem)
        this.submitList(resultList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = GroupMemberViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MemberItem -> R.layout.item_group_member
            NoOpItem -> R.layout.item_group_member_view_all
            EmptyItem -> R.layout.item_leave_group
            is GroupTitleItem -> R.layout.item_group_member_title
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as GroupMemberViewHolder
        // The type is derived again from the position, and the casts below rely on getItemViewType
        // returning the layout that matches each item class.
        when (getItemViewType(position)) {
            R.layout.item_group_member -> {
                val item = getItem(position) as MemberItem
                with(ItemGroupMemberBinding.bind(holder.itemView)) {
                    Glide.with(imageAvatar)
                        .load(item.member.avatarUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageAvatar)
                    imageOnlineIndicator.setVisibleOrInvisible(item.member.isOnline)
                    val peerName = item.member.nickname
                    // A null or true isStranger shows the formatted phone as the title with the
                    // nickname as a subtitle. Only false shows the nickname alone.
                    textTitle.text = if (item.member.isStranger != false) {
                        item.member.formattedPhone
                    } else {
                        peerName
                    }
                    textSubtitle.setVisibleOrGone(item.member.isStranger != false)
                    textSubtitle.text = peerName
                    imageMore.setVisibleOrGone(item.isEditable)
                    // Listeners are set on every bind, so a recycled view calls back with its
                    // current item rather than the one it showed before.
                    imageMore.setOnClickListener {
                        itemClickListener.onMemberOptionsClick(
                            anchor = it,
                            member = item.member
                        )
                    }
                    root.setOnClickListener {
                        itemClickListener.onMemberClick(
                            userId = item.member.memberId
                        )
                    }
                    textAdmin.setVisibleOrGone(item.isAdmin)
                }
            }

            R.layout.item_group_member_view_all -> {
                holder.itemView.setOnClickListener { itemClickListener.onViewAllClick() }
            }

            R.layout.item_leave_group -> {
                holder.itemView.setOnClickListener { itemClickListener.onLeaveGroupClick() }
            }

            R.layout.item_group_member_title -> {
                val item = getItem(position) as GroupTitleItem
                with(ItemGroupMemberTitleBinding.bind(holder.itemView)) {
                    // The string resource is used as a format pattern and receives the total
                    // member count.
                    val memberText = holder.itemView.context.getString(R.string.String_GroupMember).format(item.count)
                    textTitle.text = memberText
                }
            }
        }
    }

    interface MemberItemClickListener {
        fun onMemberClick(userId: Int)
        fun onLeaveGroupClick()
        fun onViewAllClick()
        fun onMemberOptionsClick(anchor: View, member: ViewMember)
    }

    class MemberDiffCallback : DiffUtil.ItemCallback<ChannelContact>() {
        override fun areItemsTheSame(
            oldItem: ChannelContact, newItem: ChannelContact
        ): Boolean {
            // Rows match only when they are equal by ==. DiffUtil therefore calls
            // areContentsTheSame only for equal pairs, and a row whose equality changes is removed
            // and re-added rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ChannelContact, newItem: ChannelContact
        ): Boolean {
            return when {
                oldItem is MemberItem && newItem is MemberItem -> {
                    // Member rows compare by memberId alone; every other row type compares by ==.
                    oldItem.member.memberId == newItem.member.memberId
                }

                else -> {
                    oldItem == newItem
                }
            }
        }
    }
}
