/*
 * Gives RecyclerView selection the row's adapter position and uses the message's clientMessageId
 * as the selection key. With no message bound, the key is null.
 */
package app.chat.holder

import androidx.recyclerview.selection.ItemDetailsLookup

class ReplyTextProvider(
    private val holder: MessageViewHolder
) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getPosition(): Int {
        return holder.adapterPosition
    }

    override fun getSelectionKey(): String? {
        val message = holder.message
        return message?.clientMessageId
    }
}
