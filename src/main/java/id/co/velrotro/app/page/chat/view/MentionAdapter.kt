/*
 * A list adapter for mention candidates. It gives every row one layout, binds through
 * BaseListAdapter and forwards row taps to ClickDispatcher2. MentionDiffCallback matches rows by
 * userId, so list updates animate per member.
 */
package id.co.velrotro.app.page.chat.view

import app.base.BaseListAdapter
import app.base.BaseViewHolder
import id.co.velrotro.app.page.chat.view.MentionAdapter.MentionMember
import adapter.ClickListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import app.chat.ui.ClickDispatcher2

class MentionAdapter(val clickListener: ClickListener<MentionMember>?) : BaseListAdapter<MentionMember, BaseViewHolder>(MentionDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // Every row returns the same layout id as its view type.
        return R.layout.item_mention_list_member
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder as BaseViewHolder
        super.bindItem(holder, position)

        // The position is read at click time, so rows shifted without rebinding report their current position.
        holder.itemView.setOnClickListener { v ->
            val current = holder.adapterPosition
            // NO_POSITION appears while a row is being removed or before layout settles, and such
            // taps are dropped.
            if (current != RecyclerView.NO_POSITION) {
                ClickDispatcher2(current, 0, this@MentionAdapter).onClick(v)
            }
        }
    }

    class MentionDiffCallback : DiffUtil.ItemCallback<MentionMember>() {
        override fun areItemsTheSame(oldItem: MentionMember, newItem: MentionMember): Boolean {
            // Identity is by userId alone, so a member whose name or avatar changed is updated in
            // place rather than reinserted.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: MentionMember, newItem: MentionMember): Boolean {
            // Data-class equality compares userId, coloredName and avatarUrl, so a change in any
            // of them rebinds the row.
            return oldItem == newItem
        }
    }

    data class MentionMember(
        val userId: Int,
        val coloredName: CharSequence,
        val avatarUrl: String
    )
}
