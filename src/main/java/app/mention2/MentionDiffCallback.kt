/*
 * Lets ListAdapter match mentions by userId, and treats a row as unchanged only when the old and
 * new objects are equal.
 */
package app.mention2

import androidx.recyclerview.widget.DiffUtil
import app.lifestyle.Mention

class MentionDiffCallback : DiffUtil.ItemCallback<Mention>() {
    override fun areContentsTheSame(oldItem: Mention, newItem: Mention): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Mention, newItem: Mention): Boolean {
        return oldItem.userId == newItem.userId
    }
}
