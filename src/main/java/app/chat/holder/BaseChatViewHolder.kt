package app.chat.holder

import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the chat room's message holders: a [MessageViewHolder] whose subclasses keep their click
 * and load subscriptions in [disposables], released when the row is rebound.
 */
open class BaseChatViewHolder(view: View) : MessageViewHolder(view) {
    val disposables = CompositeDisposable()

    override fun clearDisposables() {
        super.clearDisposables()
        disposables.clear()
    }
}
