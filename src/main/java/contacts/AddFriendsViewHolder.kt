/*
 * Holds an AddFriendsItemBinding whose root is the row view. The adapter sets the row's icon, text
 * and click subscription through binding.
 */
package contacts

import androidx.recyclerview.widget.RecyclerView
import app.binding.AddFriendsItemBinding

class AddFriendsViewHolder(val binding: AddFriendsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
