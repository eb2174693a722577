/*
 * Holds the binding of a common row, whose icon, text and click the adapter sets.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import androidx.recyclerview.widget.RecyclerView
import app.binding.AddFriendsItemBinding

class CommonItemViewHolder(val binding: AddFriendsItemBinding) : RecyclerView.ViewHolder(binding.root)
