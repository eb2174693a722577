/*
 * Holds the binding whose four SMS app slots the adapter fills or hides.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactItemBinding

class SmsAppsViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)
