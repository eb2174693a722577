package app.chat.holder

import android.view.View

/**
 * Base of the chat room's message holders: a [MessageViewHolder] whose subclasses keep their click
 * and load subscriptions in its [disposables], released when the row is rebound.
 */
open class BaseChatViewHolder(view: View) : MessageViewHolder(view)
