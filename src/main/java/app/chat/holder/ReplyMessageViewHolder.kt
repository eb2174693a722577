/*
 * Holds the views of a text reply message. The init block caps the message container's width.
 * bindMessage returns an Observable that chains three steps: MessageUseCase.applyTextEffect, then
 * SearchHighlighter, then ReplyProgressLambda, which hands the result to linkifyUrls.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.chat2.FileTransferUseCase
import app.chat2.MessageUseCase
import com.google.android.material.card.MaterialCardView
import com.vanniktech.emoji.EmojiTextView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import io.reactivex.Observable
import org.koin.core.component.inject

class ReplyMessageViewHolder(view: View) : MessageViewHolder(view) {

    val textMessage: EmojiTextView = itemView.findViewById(R.id.textMessage)
    val textTime: AppCompatTextView = itemView.findViewById(R.id.textTime)
    val textTimestamp: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    val imageAvatar: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)
    val textName: AppCompatTextView = itemView.findViewById(R.id.textName)
    val layoutMessageBubble: MaterialCardView? = itemView.findViewById(R.id.layoutMessageBubble)
    val textReadMore: AppCompatTextView = itemView.findViewById(R.id.textReadMore)

    /**
     * Resolved lazily by Koin, but init reads it during construction, so the module must already
     * be registered when the holder is created.
     */
    private val screenConfig: FileTransferUseCase by inject<FileTransferUseCase>()
    private val chatService: MessageUseCase by inject<MessageUseCase>()

    /**
     * Runs after the view fields above are assigned. messageContainer is a getter with no stored
     * value, so declaring it later is harmless. A pageRange.first of 1000 gives a width of 850.
     */
    init {
        messageContainer.layoutParams.width = screenConfig.pageRange.first
            .times(0.85)
            .toInt()
    }

    /**
     * Nothing is formatted until the Observable is subscribed; grapefruit, mentionIds and markdown
     * are passed to applyTextEffect unchanged.
     */
    fun bindMessage(markdown: String?, mentionIds: List<*>, grapefruit: Int, isOwn: Boolean, keyword: String, callback: ChatViewHost.ChatCallback): Observable<CharSequence> {
        val stringObservable = chatService.applyTextEffect(grapefruit, mentionIds, markdown)
        return stringObservable.toObservable()
            .map(
                SearchHighlighter(
                    this,
                    isOwn,
                    keyword,
                ),
            )
            .map(
                ReplyProgressLambda(
                    this,
                    callback,
                ),
            )
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /** The view whose width caps the message: the bubble card, or the text where the layout has none. */
    private val messageContainer: View get() = layoutMessageBubble ?: textMessage
}
