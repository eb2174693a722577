/*
 * On tap, hides the holder's read-more label and rebuilds the message text through
 * holder.observeMessages. The call passes the mention ids, the value resolveDimension gives for
 * R.attr.grapefruit, and the highlight and keyword settings.
 */
package app.chat.holder

import android.view.View
import app.action.getThemeColor as resolveDimension
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.model.Message

class MentionClickListener2(val holder: TextMessageViewHolder, val message: Message, val mentionIds: List<String>, val highlight: Boolean, val keyword: String, val callback: ChatViewHost.ChatCallback, val scrollOnSuccess: Boolean) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.readMoreText.visibility = View.GONE
        // Results go to CaptionUpdateHandler, which receives scrollOnSuccess, and errors go to
        // ErrorLogHandler.
        c2_2.g(holder.observeMessages(message.message, mentionIds, holder.itemView.context.resolveDimension(R.attr.grapefruit), highlight, keyword, callback)
                .observeOn(fv.a_2.a())
                .subscribe(CaptionUpdateHandler(holder, scrollOnSuccess), ErrorLogHandler), holder.disposables)
    }

}
