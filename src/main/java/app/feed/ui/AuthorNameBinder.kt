/*
 * Formats the String_NoPostMsg template with the first contact's nickname into the holder's text
 * view, using String_Unknown when the list is empty or that nickname is null.
 */
package app.feed.ui

import app.model.Contact
import id.co.velrotro.app.R

class AuthorNameBinder(private val holder: EmptyPostViewHolder) : (List<Contact>) -> Unit {
    override fun invoke(contacts: List<Contact>) {
        val textView = holder.binding.value.textView
        val template = holder.itemView.context.getString(R.string.String_NoPostMsg)
        val firstContact = contacts.firstOrNull()
        val name = firstContact?.nickname ?: holder.itemView.context.getString(R.string.String_Unknown)
        textView.text = String.format(template, name)
    }
}
