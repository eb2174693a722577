/*
 * On a click, re-renders the reply holder's text from the full message, using the stored mention
 * ids, keyword, ownership flag and callback. Rendered output goes to TextBinder with flag and
 * errors go to LogErrorAction. The subscription is then passed with holder.disposables to c2_2.g.
 */
package app.chat.holder

import android.view.View
import app.model.Message2
import app.rx.ThreadUtils
import app.action.getThemeColor as resolveDimension
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class MentionClickListener(
    private val holder: ReplyMessageViewHolder,
    private val message: Message2,
    private val mentionIds: List<String>,
    private val isOwn: Boolean,
    private val keyword: String,
    private val callback: ChatCallback,
    private val flag: Boolean
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Runs before the rebinding starts, so the label disappears at once rather than after the
        // text arrives.
        holder.textReadMore.visibility = View.GONE
        holder.bindMessage(
            markdown = message.message,
            mentionIds = mentionIds,
            grapefruit = holder.itemView.context.resolveDimension(R.attr.grapefruit),
            isOwn = isOwn,
            keyword = keyword,
            callback = callback,
        )
            .observeOn(ThreadUtils.computationThread())
            .subscribe(
                TextBinder(holder, flag)::invoke,
                LogErrorAction::invoke
            ).also {
                c2_2.g(it, holder.disposables)
            }
    }
}
