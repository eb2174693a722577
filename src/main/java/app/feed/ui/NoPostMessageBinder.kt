/*
 * Writes the String_NoPostMsg template, formatted with the given user's nickname, into the
 * holder's bound text view.
 */
package app.feed.ui

import app.model.User
import id.co.velrotro.app.R

class NoPostMessageBinder(private val holder: EmptyPostViewHolder) : (User) -> Unit {
    override fun invoke(user: User) {
        val textView = holder.binding.value.textView
        textView.text = String.format(
            holder.itemView.context.getString(R.string.String_NoPostMsg),
            user.nickname,
        )
    }
}
