/*
 * Holds the binding of a header row, whose titleText the adapter fills.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import androidx.recyclerview.widget.RecyclerView
import app.binding.ToggleBinding

class HeaderViewHolder(val binding: ToggleBinding) : RecyclerView.ViewHolder(binding.rootGroup)
