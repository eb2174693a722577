/*
 * Wraps an AddFriendsItemBinding as a row holder and exposes view type 0 as a constant.
 */
package contacts

import androidx.recyclerview.widget.RecyclerView
import app.binding.AddFriendsItemBinding

class HostViewHolder(val binding: AddFriendsItemBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {

		const val viewType = 0
	}
}
