package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.VideoPreviewViewHolder
import id.co.velrotro.app.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the feed's teaching row: its video, whose address is a string resource, opens through
 * [listener]. [kind] is the row kind the adapter passes (10, the teaching video).
 */
class ArticleClickConsumer(
    private val listener: VideoPreviewViewHolder.ArticleClickListener,
    val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : Consumer<Unit> {
    override fun accept(click: Unit) {
        listener.onArticleClick(holder.itemView.context.getString(R.string.Notice_TeachingPostVideo))
    }
}
