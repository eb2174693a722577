/*
 * Binds sticker messages into a chat row. After the base bind, it checks whether the sticker's
 * pack is revoked, then either shows a revoked layout or wires debounced sticker and share clicks
 * to the chat callback and loads the sticker file. All three click and load subscriptions are
 * handed with the holder's disposables to c2_2.g. bindTimestamp then sets the day label, the clock
 * text and a status icon. The bubble is styled by whether the message replies to another.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.action.DispatchingConsumer
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.message.Sticker
import app.chat2.StickerDownloadService
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import app.util.dpToPx
import org.koin.core.component.inject

/**
 * This class represents a view holder for displaying a sticker message.
 * It extends BaseChatViewHolder and includes properties and functions
 * specific to handling sticker messages in the chat view.
 */
class TextMessageViewHolder2(view: View) : BaseChatViewHolder(view) {
    private val timeView: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val timestampView: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    val stickerImage: AppCompatImageView = itemView.findViewById(R.id.imageSticker)
    private val bubbleCard: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)

    /**
     * Resolved through Koin's lazy inject, so the service is looked up on first use in
     * bindTextMessage, not when the holder is built.
     */
    private val serviceLazy: StickerDownloadService by inject()

    private val shareStickerImage: AppCompatImageView = itemView.findViewById(R.id.imageShareSticker)
    private val revokedView: View = itemView.findViewById(R.id.layoutRevoked)
    fun bindTextMessage(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        contact: Contact?,
        message: Message2,
        reply: ReplyProgress,
        showIndicator: Boolean,
        isStart: Boolean,
        isEnd: Boolean
    ) {
        // The base bind runs for every message, before the sticker check, so it still applies when
        // the method returns early for other metadata types.
        bind(message, isStart, isEnd, reply)

        val metadata = message.metadata

        // Only sticker messages are bound by this holder
        if (metadata !is Sticker) return

        // Resetting the previous click listener
        stickerImage.setOnClickListener(null)

        // A revoked pack hides both sticker images and shows the revoked layout, and no click or
        // file subscriptions are made, so the row stays inert.
        val stickerRemoved = serviceLazy.stickerRepository.isStickerRevoked(metadata.stickerPackId)
        if (stickerRemoved) {
            setHiddenOrInvisible(shareStickerImage, false)
            setHiddenOrInvisible(stickerImage, false)
            show(revokedView)
        } else {
            show(shareStickerImage)
            show(stickerImage)
            setHiddenOrInvisible(revokedView, false)
            // Sticker taps pass through debounceOneSecond, so bursts of taps collapse, and reach
            // DispatchingConsumer with the code 6 and the sticker metadata.
            c2_2.g(
                debounceOneSecond(stickerImage.clicks())
                    .subscribe(DispatchingConsumer(callback, 6, metadata)),
                disposables
            )
            // Share taps go to ActionConsumer with the same metadata and the code 1.
            c2_2.g(
                debounceOneSecond(shareStickerImage.clicks())
                    .subscribe(ActionConsumer(callback, metadata, 1)),
                disposables
            )

            // doOnSuccess sits before observeOn, so LoadAvatarAction runs on whatever thread
            // getStickerFile emits on; only LoadFileImageHandler, or ThrowableLogAction on error,
            // is moved to the main thread.
            c2_2.g(
                serviceLazy.getStickerFile(metadata)
                    .doOnSuccess { LoadAvatarAction(this).invoke(it) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(LoadFileImageHandler(this, callback, metadata), ThrowableLogAction),
                disposables
            )
        }
        // Reached only for sticker metadata; other messages return before the timestamp, reply and
        // bubble styling below are applied.
        bindTimestamp(message, showIndicator)

        bindReply(
            message,
            contact,
            ReplyMessageReference(callback),
            disposables,
            channelType
        )
        // A reply gets a grey04 card with equal chat_bubble_padding on all four sides to frame the
        // quoted part; otherwise the card is transparent with zero padding, so the sticker shows
        // without a bubble.
        if (message.replyMessageId != null) {
            bubbleCard.setCardColor2(R.attr.grey04)
            itemView.context.resources.getDimensionPixelSize(R.dimen.chat_bubble_padding).also {
                bubbleCard.setPadding(it, it, it, it)
            }
        } else {
            bubbleCard.makeCardTransparent()
            bubbleCard.setPadding(0, 0, 0, 0)
        }
    }

    fun bindTimestamp(
        message: Message2,
        showIndicator: Boolean
    ) {
        // updatedAt, not a creation time, feeds both the day label and the clock text.
        val timestamp = message.updatedAt

        if (showIndicator) {
            timestampView.text = r_2.p(timestamp)
            timestampView.visibility = View.VISIBLE
        } else {
            timestampView.visibility = View.GONE
        }

        // The clock text follows the device's 24-hour setting, choosing r_2.t when it is on and
        // r_2.y when it is off.
        val timeText = if (DateFormat.is24HourFormat(itemView.context)) {
            r_2.t(timestamp)
        } else {
            r_2.y(timestamp)
        }
        timeView.text = timeText

        val drawableRes = getStatusDrawable(message)
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to a 14dp square
        // here; a null drawable clears the end slot.
        val drawable = ContextCompat.getDrawable(itemView.context, drawableRes)?.apply {
            setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14))
        }
        timeView.setCompoundDrawables(
            null,
            null,
            drawable,
            null
        )
    }
}
