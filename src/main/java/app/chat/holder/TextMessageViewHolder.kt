/*
 * A text-message holder that caps its bubble's width at construction and builds a text pipeline
 * for a message. Both use cases come lazily from Koin, and the file-transfer one is fetched during
 * init for its pageRange. observeMessages wraps the text-effect result from MessageUseCase with a
 * SearchHighlightMapper and then a ResultHandler, and returns the outermost s_2.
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
import org.koin.core.component.get
import rv.s_2

class TextMessageViewHolder(
    view: View
) : BaseChatViewHolder(view) {

    private val messageBubble: MaterialCardView = itemView.findViewById(R.id.cardMessageBubble)

    val messageText: EmojiTextView = itemView.findViewById(R.id.textMessage)

    private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)

    val footerLayout: View = itemView.findViewById(R.id.layoutFooter)

    private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)

    private val sendStatusIcon: AppCompatImageView = itemView.findViewById(R.id.imageSendMessageStatus)

    val readMoreText: AppCompatTextView = itemView.findViewById(R.id.textReadMore)

    /**
     * Each use case is resolved only on first access, under a lock, and is reused afterwards.
     */
    private val repositoryProvider =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<MessageUseCase>() }

    private val configProvider =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<FileTransferUseCase>() }

    /**
     * bubbleContainer is a getter over messageBubble, which is already set above, so reading it
     * here works even though it is declared later. For example, a first value of 1000 gives 850,
     * and 999 gives 849 after truncation.
     */
    init {
        // Bubble takes at most 85% of the first value of the range
        bubbleContainer.layoutParams.width = (configProvider.value.pageRange.first.toDouble() * 0.85).toInt()
    }

    /**
     * Super runs first, then the text is blanked so a reused holder shows nothing stale.
     */
    override fun clearDisposables() {
        super.clearDisposables()
        messageText.text = ""
    }

    /**
     * Expansion state and parentMessage, with null turned into an empty string, go to the mapper;
     * the callback reaches only the ResultHandler.
     */
    fun observeMessages(message: String, entities: List<LocalEntityPart>, parentId: Int, isExpanded: Boolean, parentMessage: String?, callback: ChatViewHost.ChatCallback): s_2<*, CharSequence> {
        return s_2(
            s_2(repositoryProvider.value.applyTextEffect(parentId, entities, message),
                SearchHighlightMapper(
                    this,
                    isExpanded,
                    parentMessage.orEmpty()
                )
            ), ResultHandler(this, callback)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The view whose width caps the bubble: the bubble card itself. */
    private val bubbleContainer: View get() = messageBubble
}
