/*
 * Shows a list of ChooseBsdItemVo as title and content rows in a RecyclerView. ListAdapter diffs
 * each submitted list with the inner callback. Every row uses a ChooseItemViewHolder built from
 * item_bsd_choose, so onBindViewHolder can cast the holder without checking.
 */
package app.choose

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.inflateView
import id.co.velrotro.app.R

class ChooseAdapter : ListAdapter<ChooseBsdItemVo, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ChooseBsdItemVo>() {
    override fun areItemsTheSame(
        oldItem: ChooseBsdItemVo,
        newItem: ChooseBsdItemVo
    ): Boolean {
        // Rows are matched by id alone, so edited text counts as a change to a row, not a remove
        // plus an insert.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ChooseBsdItemVo,
        newItem: ChooseBsdItemVo
    ): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChooseItemViewHolder(parent.inflateView(R.layout.item_bsd_choose))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChooseItemViewHolder
        val listItem = getItem(position)
        viewHolder.binding.apply {
            textTitle.text = listItem.title
            textContent.text = listItem.content
            root.setOnClickListener {
            }
        }
    }
}
