package app.chat.holder

class ReplyTextProvider(
    private val holder: MessageViewHolder
) : a4.t_2.a_2<String>() {

    override fun a(): Int {
        return holder.adapterPosition
    }

    /**
     * Returns null while the holder has no message bound.
     */
    override fun b(): String? {
        val message = holder.message
        return message?.clientMessageId
    }
}
