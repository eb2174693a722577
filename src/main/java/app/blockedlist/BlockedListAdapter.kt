/*
 * Shows blocked users in a RecyclerView, one row per user with avatar, nickname, an optional badge
 * and a menu button that passes the row's user to onUnblockClicked. Rows are built from
 * item_blocked_list through TabItemBinding. The list is replaced either by submitList or by
 * BlockedListUpdater, and both diff against blockedUsers before overwriting it.
 */
package app.blockedlist

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrGone
import app.binding.TabItemBinding
import com.bumptech.glide.request.RequestOptions
import app.koin2.KoinOwner
import app.layout.LayoutInflaterUtil
import app.lifestyle2.MenuClickListener
import app.model.BlockedUser
import app.model.ValueCode
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import id.co.velrotro.app.R

class BlockedListAdapter : RecyclerView.Adapter<BlockedListAdapter.BlockedListViewHolder>(), KoinOwner {
    /**
     * These are the backing rows, changed in place. BlockedListDiffCallback gets a reference to
     * this same list, not a copy.
     */
    val blockedUsers: ArrayList<BlockedUser> = arrayListOf()
    var onUnblockClicked: (BlockedUser) -> Unit = { }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedListViewHolder {
        val view = LayoutInflaterUtil.inflate("parent", parent, R.layout.item_blocked_list, parent, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = R.id.imageAvatar
        // Each required child is looked up in turn, and the first null leaves missingId naming
        // that view. For example, a missing imageMore throws with the imageMore resource name.
        val imageAvatar = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageAvatar) as AppCompatImageView?
        if (imageAvatar != null) {
            missingId = R.id.imageMore
            val imageMore = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageMore) as AppCompatImageView?
            if (imageMore != null) {
                missingId = R.id.imageOAMark
                val imageOAMark = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageOAMark) as ImageView?
                if (imageOAMark != null) {
                    missingId = R.id.textDisplayName
                    val textDisplayName = ViewBindings.findChildViewById<android.view.View>(view, R.id.textDisplayName) as AppCompatTextView?
                    if (textDisplayName != null) {
                        val binding = TabItemBinding(
                            view as ConstraintLayout,
                            imageAvatar,
                            imageMore,
                            imageOAMark,
                            textDisplayName,
                            2
                        )
                        return BlockedListViewHolder(binding)
                    }
                }
            }
        }
        // This is reached only when a lookup failed, so a layout lacking any of the four views
        // fails at inflation instead of binding nulls.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount() = blockedUsers.size

    /**
     * Loads the avatar as a circle with a placeholder and sets the nickname. It shows the badge
     * only for users whose userType is SecondValueCode, and wires the menu button to the unblock
     * callback.
     */
    override fun onBindViewHolder(holder: BlockedListViewHolder, position: Int) {
        val item = blockedUsers[position]
        // The listener and item are captured into the click listener, so the button reports this
        // row's user with the callback set at bind time, even if onUnblockClicked changes later.
        val listener = onUnblockClicked
        val binding = holder.binding
        Glide.with(holder.itemView.context)
            .load(item.avatarUrl)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imageView as AppCompatImageView)

        (binding.textTitleView as AppCompatTextView).text = item.nickname

        (binding.tabBadgeView as ImageView).setVisibleOrGone(item.userType == ValueCode.SecondValueCode)

        (binding.remindPointView as AppCompatImageView).setOnClickListener(
            MenuClickListener(2, holder, listener, item)
        )
    }

    /**
     * Holds the binding so onBindViewHolder reaches the row's views without new lookups.
     */
    class BlockedListViewHolder(
        val binding: TabItemBinding
    ) : RecyclerView.ViewHolder(binding.constraintRoot()) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /** Shows [list]: the diff runs against the rows before they are replaced, as BlockedListUpdater does. */
    fun submitList(list: List<BlockedUser>) {
        // calculateDiff reads blockedUsers right away, so it must run before clear. Updates are
        // dispatched only after addAll, so getItemCount already returns the new size.
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(BlockedListDiffCallback(blockedUsers, list))
        blockedUsers.clear()
        blockedUsers.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }
}
