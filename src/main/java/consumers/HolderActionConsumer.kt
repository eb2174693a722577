package consumers

import android.content.Intent
import android.net.Uri
import app.lifestyle2.CommentAdapter
import io.reactivex.functions.Consumer

/**
 * A tap on a comment's link preview opens its page: through [listener] when there is one, else in
 * the browser. [kind] 8 names the comment row's preview.
 */
class HolderActionConsumer(
    private val listener: ((String) -> Unit)?,
    val kind: Int,
    private val holder: CommentAdapter.CommentViewHolder
) : Consumer<Any> {
    override fun accept(t: Any) {
        val url = holder.previewUrl ?: return
        listener?.invoke(url) ?: holder.itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
