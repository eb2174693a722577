package app.chat.holder

import android.view.View
import app.model.Message
import com.google.android.material.card.MaterialCardView

/**
 * Base of the chat room's message holders: a [MessageViewHolder] whose subclasses keep their click
 * and load subscriptions in its [disposables], released when the row is rebound.
 */
open class BaseChatViewHolder(view: View) : MessageViewHolder(view) {

    /** MessageViewHolder's card and status helpers in the static form that some holders call. */
    companion object {
        fun getStatusDrawable(message: Message): Int = MessageViewHolder.getStatusDrawable(message)

        fun makeCardTransparent(card: MaterialCardView) = with(MessageViewHolder) { card.makeCardTransparent() }

        fun setCardColor(context: MessageViewHolder, card: MaterialCardView, colorAttr: Int) =
            with(context) { card.setCardColor(colorAttr) }
    }

    /** [setCardColor] under the second name some holders call it by. */
    fun MaterialCardView.setCardColor2(colorAttr: Int) = setCardColor(colorAttr)
}
