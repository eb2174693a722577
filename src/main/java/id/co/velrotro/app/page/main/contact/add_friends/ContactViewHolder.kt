/*
 * Holds a contact row's binding and can switch its button to the invited look: no background, the
 * Invited text in core_grapefruit, and disabled. The adapter calls markAsInvited for invited items
 * and after an invite tap, and restores the Invite look otherwise.
 */
package id.co.velrotro.app.page.main.contact.add_friends

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddFriendsContactBinding as ButtonRowBinding
import id.co.velrotro.app.R

class ContactViewHolder(val binding: ButtonRowBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    fun markAsInvited() {
        (binding.button as AppCompatButton).apply {
            background = null
            text = itemView.context.getString(R.string.String_Invited)
            setTextColor(ContextCompat.getColor(itemView.context, R.color.core_grapefruit))
            isEnabled = false
        }
    }
}
