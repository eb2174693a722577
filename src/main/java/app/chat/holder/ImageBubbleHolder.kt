/*
 * Binds one image chat message into a recycled row. It first resets every control and click
 * listener, then either retries a message that has no attachment or sizes the thumbnail and loads
 * it with Glide. Next it wires controls for the message's sending state and finally picks one of
 * three bubble layouts from whether the message has a reply and a caption. Rx click and progress
 * subscriptions are added to the holder's `disposables`, while the cancel, resend, error and
 * thumbnail views also have their plain click listeners cleared on every bind.
 */
package app.chat.holder

import app.util.dpToPx
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.p
import androidx.compose.ui.platform.t
import androidx.compose.ui.platform.y
import androidx.core.content.ContextCompat
import aj.a
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.analytics.AnalyticsProvider
import app.chat.message.ImageContent
import chat.message.SortOrder
import app.chat2.FileTransferUseCase
import app.chat2.MessageUseCase
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.repository.CacheStore
import asset.AssetUrlResolver
import aw.h
import aw.k
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.g
import com.google.android.material.card.MaterialCardView
import fv.a_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import mw.u0
import org.jetbrains.anko.dip
import org.koin.core.component.inject
import app.reply.ReplyProgress

class ImageBubbleHolder(itemView: View) : BaseChatViewHolder(itemView) {

    /**
     * Card around the thumbnail; its margins are rewritten by the layout branch at the end of
     * `bindMessage`, depending on reply and caption.
     */
    private val cardView = itemView.findViewById<CardView>(R.id.cardThumbnail)

    private val imageThumbnail = itemView.findViewById<ImageView>(R.id.imageThumbnail)

    private val cancelImage = itemView.findViewById<ImageView>(R.id.imageCancel)

    private val errorImage = itemView.findViewById<ImageView>(R.id.imageError)

    private val resendImage = itemView.findViewById<ImageView>(R.id.imageResend)

    private val downloadImage = itemView.findViewById<ImageView>(R.id.imageDownload)

    private val timeText = itemView.findViewById<TextView>(R.id.textTime)

    private val timestampText = itemView.findViewById<TextView>(R.id.textTimestamp)

    val progressBar = itemView.findViewById<ProgressBar>(R.id.progress)

    /**
     * Hidden by the reset on every bind and shown in this file only in the `SortOrder.Greater`
     * branch, alongside the progress stream.
     */
    val processingProgressBar = itemView.findViewById<ProgressBar>(R.id.progressProcessing)

    private val messageBubble = itemView.findViewById<MaterialCardView>(R.id.layoutMessageBubble)

    private val captionText = itemView.findViewById<TextView>(R.id.textCaption)

    private val captionInCardText = itemView.findViewById<TextView>(R.id.textCaptionInCardView)

    private val timeInCardText = itemView.findViewById<TextView>(R.id.textTimeInCardView)

    /**
     * Used here only to reach `imageRepository.getInSampledSize`, which turns the attachment's
     * width and height into the thumbnail's layout size.
     */
    private val thumbnailSizer: FileTransferUseCase by inject()

    private val chatRepository2: MessageUseCase by inject()

    val preferences: AnalyticsProvider by inject()

    /**
     * Supplies the progress stream observed in the `SortOrder.Greater` branch, keyed by the
     * resolved full-size url.
     */
    private val scheduleRepository: CacheStore by inject()

    fun bindMessage(
        callback: ChatViewHost.ChatCallback,
        type: ChannelType,
        contact: Contact?,
        message: Message2,
        progress: ReplyProgress,
        showTimestamp: Boolean,
        isFirstMessageInGroup: Boolean,
        isLastMessageInGroup: Boolean
    ) {
        // Runs before anything else, so every view change below is applied on top of what `bind`
        // sets for grouping and progress.
        bind(message, isFirstMessageInGroup, isLastMessageInGroup, progress)

        // Show or hide the timestamp
        val timeLocal = message.updatedAt
        // When the flag is false the timestamp is hidden with the same
        // `setHiddenOrInvisible(false)` call used for the resets below.
        if (showTimestamp) {
            timestampText.text = timeLocal.p()
            timestampText.show()
        } else {
            timestampText.setHiddenOrInvisible(false)
        }

        // Unchecked cast: a message whose metadata is not `ImageContent` throws
        // `ClassCastException`, so only image messages may be routed to this holder.
        val imageContent = message.metadata as ImageContent

        //reset visibility
        downloadImage.setHiddenOrInvisible(false)
        // Recycled rows keep the previous message's visibility, so every optional control is
        // hidden before the state branch shows the ones it needs.
        progressBar.setHiddenOrInvisible(false)
        processingProgressBar.setHiddenOrInvisible(false)
        cancelImage.setHiddenOrInvisible(false)
        resendImage.setHiddenOrInvisible(false)
        errorImage.setHiddenOrInvisible(false)

        //reset listener
        cancelImage.setOnClickListener(null)
        // Clears plain listeners left from a previous message so a recycled row cannot fire clicks
        // for the wrong message.
        resendImage.setOnClickListener(null)
        errorImage.setOnClickListener(null)
        imageThumbnail.setOnClickListener(null)

        // With no attachment the message is retried and the method returns after the controls are
        // reset but before anything below is rebound.
        if (imageContent.attachment.isEmpty()) {
            // Clears any image Glide loaded into this recycled view, so it does not keep showing
            // the previous message's picture.
            Glide.with(itemView.context).clear(imageThumbnail)
            // The retry subscription goes into `disposables`; the early return skips timestamps,
            // captions, state controls and layout for this bind.
            chatRepository2.retryMessage(message).h().g(disposables)
            return
        }

        // Both urls are resolved, and the resolved `url` is also the key for the upload progress
        // stream in the `SortOrder.Greater` branch.
        val metadata = imageContent.attachment.u0().let { meta ->
            meta.copy(
                thumbUrl = AssetUrlResolver.resolveAssetUrl(meta.thumbUrl),
                url = AssetUrlResolver.resolveAssetUrl(meta.url)
            )
        }

        val dimensions = thumbnailSizer.imageRepository.getInSampledSize(metadata.width, metadata.height)

        // `first` is used as the width and `second` as the height; `requestLayout` makes the view
        // remeasure with the new size.
        imageThumbnail.layoutParams.width = dimensions.first
        imageThumbnail.layoutParams.height = dimensions.second
        imageThumbnail.requestLayout()

        val time = if (DateFormat.is24HourFormat(itemView.context)) {
            timeLocal.t()
        } else {
            timeLocal.y()
        }

        timeText.text = time
        // Both the outside and in-card time and caption views are filled, so the layout branch
        // below only has to toggle their visibility.
        timeInCardText.text = time

        captionText.text = metadata.caption
        captionInCardText.text = metadata.caption

        // Position timestamp for caption text (both outside and inside card version)
        captionText.positionTimestamp(timeText, hasReply = false)
        // `hasReply` is passed as false here whether or not the message actually has a reply.
        captionInCardText.positionTimestamp(timeInCardText, hasReply = false)

        val requestManager = Glide.with(itemView.context)

        // The placeholder drawable shows until the thumbnail url finishes loading.
        requestManager.load(metadata.thumbUrl).apply(
            RequestOptions.placeholderOf(
            R.drawable.background_image_placeholder
        )).into(imageThumbnail)

        // The three sending states set up different controls: `Less` shows error and resend,
        // `Equal` shows a status icon and download, `Greater` shows cancel with progress.
        when (message.sendingState) {
            SortOrder.Less -> {
                errorImage.show()
                resendImage.show()

                // Removes any status icon a recycled row still carries, so this state shows no
                // icon beside the time.
                timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                timeInCardText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                // The error icon calls `onResendClick` and the resend icon calls `onRetryClick`;
                // both are debounced to one click per second.
                errorImage.a()
                    .debounceOneSecond()
                    .subscribe { callback.onResendClick(message) }
                    .g(disposables)

                resendImage.a()
                    .debounceOneSecond()
                    .subscribe { callback.onRetryClick(message) }
                    .g(disposables)

            }

            SortOrder.Equal -> {
                // `setCompoundDrawables` uses the drawable's own bounds, so they are set to 14dp
                // square first; if the resource is missing, `icon` is null and no icon is shown.
                val icon = ContextCompat.getDrawable(itemView.context, getStatusDrawable(message))?.also {
                    it.setBounds(
                        0,
                        0, itemView.context.dpToPx(14),
                        itemView.context.dpToPx(14)
                    )
                }
                timeText.setCompoundDrawables(null, null, icon, null)
                timeInCardText.setCompoundDrawables(null, null, icon, null)

                // Download stays hidden for expired messages, but its click subscription below is
                // still added.
                if (!message.isExpired())
                    downloadImage.show()

                // Action type 4 in `MessageActionConsumer` calls `callback.onMediaAction(0,
                // message)`.
                imageThumbnail.a()
                    .debounceOneSecond()
                    .subscribe(MessageActionConsumer(callback, message, 4))
                    .g(disposables)

                downloadImage.a()
                    .debounceOneSecond()
                    .subscribe { callback.onRetryClick(message) }
                    .g(disposables)

            }

            SortOrder.Greater -> {

                cancelImage.show()
                processingProgressBar.show()

                // Progress values arrive on the scheduler from `a_2.a()` and go to a handler given
                // this holder; errors go to `UploadErrorLogger2`.
                scheduleRepository.observeCacheProgress(metadata.url)
                    .observeOn(a_2.a())
                    .k(
                        onError = UploadErrorLogger2,
                        onNext = ProgressUpdateHandler2(this)
                    )
                    .g(disposables)

                val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_send_message_schedule)?.also {
                    it.setBounds(
                        0,
                        0, itemView.context.dpToPx(14),
                        itemView.context.dpToPx(14)
                    )
                }

                timeText.setCompoundDrawables(null, null, icon, null)
                timeInCardText.setCompoundDrawables(null, null, icon, null)

                // Unlike the other controls this click is not debounced and uses a plain listener,
                // which the reset at the top clears on rebind.
                cancelImage.setOnClickListener {
                    callback.onMediaAction(0, message)
                }
            }
        }

        val replyConsumer = ReplyMessageClickBinder(callback)
        // `bindReply` receives the same `disposables` as the click subscriptions above.
        bindReply(message, contact, replyConsumer, disposables, type)

        // Check if there's a caption
        val hasReply = (message.replyMessageId != null)
        val captionText2 = metadata.caption
        // An empty caption counts as no caption, the same as null.
        val hasCaption = !captionText2.isNullOrEmpty()

        // The three cases cover every combination, because any message with a reply falls into the
        // last case whatever its caption.
        when {
            // State 1: No reply and no caption
            !hasReply && !hasCaption -> {
                // Transparent background, 0px padding, zero margins
                messageBubble.setTransparentCard()
                // With no reply and no caption the image stands alone: no bubble colour, padding
                // or card margins, and only the outside time is shown.
                messageBubble.setPadding(0, 0, 0, 0)

                // Reset start, end and bottom margins
                val marginLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.marginStart = 0
                marginLayoutParams.marginEnd = 0
                marginLayoutParams.bottomMargin = 0
                cardView.layoutParams = marginLayoutParams

                // Hide captions
                captionText.visibility = View.GONE
                captionInCardText.visibility = View.GONE

                // Show only the outside timestamp
                timeText.visibility = View.VISIBLE
                timeInCardText.visibility = View.GONE
            }

            // State 2: No reply but has caption
            !hasReply && hasCaption -> {
                // Grey bubble, 0px padding, zero start/end margins
                messageBubble.setCardColor(R.attr.grey04)
                // With a caption but no reply, the caption and time move inside the grey card and
                // the outside versions are hidden.
                messageBubble.setPadding(0, 0, 0, 0)

                // Zero start/end margins
                val marginLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.marginStart = 0
                marginLayoutParams.marginEnd = 0
                cardView.layoutParams = marginLayoutParams

                // Show the caption inside the card
                captionText.visibility = View.GONE
                captionInCardText.visibility = View.VISIBLE

                // Show inside timestamp, hide outside timestamp
                timeText.visibility = View.GONE
                timeInCardText.visibility = View.VISIBLE
            }

            // State 3: Has reply
            hasReply -> {
                // Grey bubble with bottom padding
                messageBubble.setCardColor(R.attr.grey04)
                // With a reply the grey bubble gets 9dp bottom padding and the card is inset 4dp
                // on each side.
                messageBubble.setPadding(0, 0, 0, itemView.context.dpToPx(9))

                // Set margins for bubble
                val marginLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.marginStart = itemView.context.dpToPx(4)
                marginLayoutParams.marginEnd = itemView.context.dpToPx(4)
                marginLayoutParams.bottomMargin = 0
                cardView.layoutParams = marginLayoutParams

                // Show the outside caption only if there is one

                captionText.setVisibleOrGone(hasCaption)
                captionInCardText.visibility = View.GONE

                // Show outside timestamp, hide inside timestamp
                timeText.visibility = View.VISIBLE
                timeInCardText.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
