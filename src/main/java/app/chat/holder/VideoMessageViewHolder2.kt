/*
 * Binds a video message into a chat row. It first hides the overlay icons and clears click
 * listeners, then sizes the thumbnail and mask from the first attachment's dimensions, loads the
 * thumbnail, and fills the time and caption views. For messages whose sendingState is
 * SortOrder.Equal, it either marks the video expired or subscribes debounced thumbnail and
 * download clicks that report to the chat callback. A three-way choice on reply and caption then
 * sets the bubble colour, padding, thumbnail margins, and which of the two caption and time pairs
 * is visible.
 */
package app.chat.holder

import android.view.View
import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.r_2
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setThrottledClickListener
import app.action.setVisibleOrGone
import app.action.show
import app.chat.message.VideoContent
import chat.message.SortOrder
import app.chat2.FileTransferUseCase
import sd.ListUtils.formatDuration
import com.bumptech.glide.request.RequestOptions as GlideOptions
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import app.util.dpToPx
import asset.AssetUrlResolver
import org.koin.core.component.inject

/**
 * This class represents a view holder for displaying a video message.
 * It extends BaseChatViewHolder and includes properties and functions
 * specific to handling video messages in the chat view.
 */
class VideoMessageViewHolder2(view: View) : BaseChatViewHolder(view) {
    private val thumbnailCard: CardView = itemView.findViewById(R.id.cardThumbnail)
    private val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)
    /**
     * Hidden at the start of each bind and never shown in this method, yet always resized to match
     * the thumbnail.
     */
    val maskView: View = itemView.findViewById(R.id.viewMask)
    private val thumbnailImage: AppCompatImageView = itemView.findViewById(R.id.imageThumbnail)
    private val downloadImage: AppCompatImageView = itemView.findViewById(R.id.imageDownload)
    private val playImage: AppCompatImageView = itemView.findViewById(R.id.imagePlay)
    // Indicate whether the video is expired or not
    private val expiredImage: AppCompatImageView = itemView.findViewById(R.id.imageExpired)
    private val nameText: AppCompatTextView = itemView.findViewById(R.id.textName)
    private val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    private val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    private val durationText: AppCompatTextView = itemView.findViewById(R.id.textVideoDuration)
    private val bubbleCard: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
    private val captionText: AppCompatTextView = itemView.findViewById(R.id.textCaption)
    // Caption with time in CardView
    private val captionInCardText: AppCompatTextView = itemView.findViewById(R.id.textCaptionInCardView)
    private val timeInCardText: AppCompatTextView = itemView.findViewById(R.id.textTimeInCardView)

    /**
     * Injected lazily by Koin; only its imageRepository is used, to size the thumbnail.
     */
    private val serviceLazy: FileTransferUseCase by inject()

    fun bindVideoMessage(
        callback: ChatViewHost.ChatCallback,
        channelType: ChannelType,
        contact: Contact?,
        replyUser: Contact?,
        message: Message2,
        reply: ReplyProgress,
        showIndicator: Boolean,
        isStart: Boolean,
        isEnd: Boolean
    ) {
        // The base bind runs first; the resets below clear state from a previously bound message,
        // so later branches only need to show what applies.
        bind(message, isStart, isEnd, reply)
        // Hiding items
        setHiddenOrInvisible(timestampText, false)
        setHiddenOrInvisible(maskView, false)
        setHiddenOrInvisible(downloadImage, false)
        setHiddenOrInvisible(playImage, false)
        setHiddenOrInvisible(expiredImage, false)

        // Resetting listeners
        thumbnailImage.setOnClickListener(null)
        downloadImage.setOnClickListener(null)

        // Plain alias of showIndicator; it controls only the day label.
        val largeIndicator = showIndicator

        val timestamp = message.updatedAt

        if (largeIndicator) {
            timestampText.text = r_2.p(timestamp)
            show(timestampText)
        } else {
            setHiddenOrInvisible(timestampText, false)
        }

        // assume that the metadata is of type video content
        var video = (message.metadata as VideoContent).attachment.first()
        // resolving the thumbnail and video urls
        video = video.copy(thumbUrl = AssetUrlResolver.resolveAssetUrl(video.thumbUrl), url = AssetUrlResolver.resolveAssetUrl(video.url))

        // Reached only if the metadata cast to VideoContent succeeds and the attachment list is
        // non-empty; otherwise the cast or first() throws above. The returned pair is used as
        // width (first) and height (second).
        val size = serviceLazy.imageRepository.getInSampledSize(video.width, video.height)

        thumbnailImage.layoutParams.width = size.first
        thumbnailImage.layoutParams.height = size.second
        // Mutating layoutParams fields in place does not schedule a layout, so requestLayout is
        // called for both the thumbnail and the mask.
        thumbnailImage.requestLayout()
        maskView.layoutParams.width = size.first
        maskView.layoutParams.height = size.second
        maskView.requestLayout()

        durationText.text = formatDuration(video.videoLength)
        // Loads the resolved thumbUrl, not the raw one, because the copy above replaced both URLs;
        // ImageLoadListener receives this holder.
        Glide.with(itemView.context)
            .load(video.thumbUrl)
            .apply(GlideOptions.placeholderOf(R.drawable.background_image_placeholder))
            .listener(
                ImageLoadListener(
                    this
                )
            )
            .into(thumbnailImage)

        // The clock text follows the device's 24-hour setting and is computed once, then written
        // to both time views, since the when block below decides which one is visible.
        val s = if (DateFormat.is24HourFormat(itemView.context)) r_2.t(timestamp) else r_2.y(timestamp)
        timeText.text = s
        timeInCardText.text = s

        captionText.text = video.caption
        captionInCardText.text = video.caption

        // Both caption and time pairs are laid out with false, matching the hidden-caption flag
        // used elsewhere, because either pair may end up visible.
        positionTimestamp(captionText, timeText, false)
        positionTimestamp(captionInCardText, timeInCardText, false)

        // Distinct channels hide the avatar and name. Other channel types load the contact's
        // avatar circle-cropped and use unknownText when the contact or its nickname is null.
        if (channelType is ChannelType.DistinctChannelType) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(contact?.avatarUrl)
                .apply(GlideOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(GlideOptions.circleCropTransform())
                .into(avatarImage)

            nameText.visibility = View.VISIBLE
            nameText.text = (contact?.nickname ?: unknownText)
        }

        // Only in this sending state are the download and play icons or the expired icon shown;
        // any other state keeps them hidden from the reset and leaves the thumbnail without a
        // click subscription.
        if (message.sendingState == SortOrder.Equal) {
            // Expired, nothing to download
            if (message.isExpired()) {
                thumbnailImage.setOnClickListener(null)
                setHiddenOrInvisible(downloadImage, false)
                setHiddenOrInvisible(playImage, false)

                show(expiredImage)
            } else {
                // Thumbnail and download taps are each debounced, then reported with the message
                // and the code 5, through MessageActionConsumer and MessageActionConsumer3
                // respectively.
                c2_2.g(
                    debounceOneSecond(thumbnailImage.clicks())
                        .subscribe(MessageActionConsumer(callback, message, 5)),
                    disposables
                )
                c2_2.g(
                    debounceOneSecond(downloadImage.clicks())
                        .subscribe(MessageActionConsumer3(callback, message, 5)),
                    disposables
                )
                show(downloadImage)
                show(playImage)
            }
        }

        // The reply preview uses replyUser, not the sender contact used for the avatar and name.
        bindReply(message, replyUser, ReplyClickReference(callback), disposables, channelType)
        // Branch order matters: the first case is a narrower form of the second, so with no reply
        // and an empty caption the transparent layout wins. For example, a reply with an empty
        // caption falls to the last branch, where captionText is gone and timeText is shown.
        when {
            ((message.replyMessageId == null) && (video.caption.isNullOrEmpty())) -> {
                bubbleCard.makeCardTransparent()
                bubbleCard.setPadding(0, 0, 0, 0)
                // setting up the thumbnailCard
                val params: ViewGroup.MarginLayoutParams = thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                thumbnailCard.layoutParams = params
                // Determining which time/caption view should be shown
                captionText.visibility = View.GONE
                captionInCardText.visibility = View.GONE

                timeText.visibility = View.VISIBLE
                timeInCardText.visibility = View.GONE
            }
            (message.replyMessageId == null) -> {
                // A caption without a reply shows the in-card caption and time pair instead of the
                // outer pair.
                bubbleCard.setCardColor2(R.attr.velrotroBackground)
                bubbleCard.setPadding(0, 0, 0, 0)
                // setting up the thumbnailCard
                val params: ViewGroup.MarginLayoutParams = thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                thumbnailCard.layoutParams = params
                // Determining which time/caption view should be shown
                captionText.visibility = View.GONE
                captionInCardText.visibility = View.VISIBLE

                timeText.visibility = View.GONE
                timeInCardText.visibility = View.VISIBLE
            }
            else -> {
                bubbleCard.setCardColor2(R.attr.velrotroBackground)
                // A reply adds 9dp of bottom padding and 4dp side margins around the thumbnail;
                // captionText appears only when the caption is non-empty.
                bubbleCard.setPadding(0, 0, 0, itemView.context.dpToPx(9))
                val params: ViewGroup.MarginLayoutParams = thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = itemView.context.dpToPx(4)
                params.marginEnd = itemView.context.dpToPx(4)
                thumbnailCard.layoutParams = params
                // Determining which time/caption view should be shown
                captionText.setVisibleOrGone(video.caption.isNullOrEmpty().not())
                captionInCardText.visibility = View.GONE

                timeText.visibility = View.VISIBLE
                timeInCardText.visibility = View.GONE
            }
        }

        // The throttled avatar listener is set on every bind, including distinct channels where
        // the avatar is gone.
        setThrottledClickListener(avatarImage, disposables, AvatarClickAction(contact, callback))
    }

    /** The room's message use case, as the delete dialog's action reads it. */
    val messageUseCase: Lazy<app.chat2.MessageUseCase> = lazy { chatRepository }
}
