/*
 * Last mapping step of ReplyMessageViewHolder.bindMessage: passes the spannable text and its
 * ranges to the holder's linkifyUrls, with two callbacks that wrap the chat callback.
 */
package app.chat.holder

import android.text.SpannableString
import id.co.velrotro.app.page.chat.view.ChatViewHost

class ReplyProgressLambda(private val holder: ReplyMessageViewHolder, private val callback: ChatViewHost.ChatCallback) :
    (Pair<SpannableString, List<IntRange>>) -> CharSequence {
    override fun invoke(message: Pair<SpannableString, List<IntRange>>): CharSequence {
        return holder.linkifyUrls(message, MessageTextCallback(callback), ReplyTextCallbackRef(callback))
    }
}
