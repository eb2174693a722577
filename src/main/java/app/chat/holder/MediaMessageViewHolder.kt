/*
 * Binds a video message row in a chat list. bindMessage resets every overlay and listener, then
 * reads the first attachment of the message's Video metadata and sizes and loads its thumbnail. It
 * then picks overlays and click streams by sendingState, and finally styles the bubble by whether
 * there is a reply and a caption. Click and progress subscriptions are added to disposables, which
 * comes from BaseChatViewHolder. The companion exposes the private injected MessageUseCase through
 * a static accessor.
 */
package app.chat.holder

import app.util.dpToPx
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.chat.ui.CallbackDispatcher
import app.chat2.FileTransferUseCase
import app.chat2.MessageUseCase
import sd.ListUtils.formatDuration
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import app.repository.CacheStore
import androidx.compose.ui.platform.p as toDateLabel
import androidx.compose.ui.platform.y as toTime12
import androidx.compose.ui.platform.t as toTime24
import asset.AssetUrlResolver
import chat.message.SortOrder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost
import app.chat.message.VideoContent as Video
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxkotlin.subscribeBy
import org.jetbrains.anko.dip
import org.koin.core.component.inject

class MediaMessageViewHolder(view: View) : BaseChatViewHolder(view) {

  @JvmField
  val thumbnailCard: CardView = itemView.findViewById(R.id.cardThumbnail)
  @JvmField
  val thumbnailImage: AppCompatImageView = itemView.findViewById(R.id.imageThumbnail)
  @JvmField
  val maskView: View = itemView.findViewById(R.id.viewMask)
  @JvmField
  val cancelButton: AppCompatImageView = itemView.findViewById(R.id.imageCancel)
  @JvmField
  val errorIcon: AppCompatImageView = itemView.findViewById(R.id.imageError)
  @JvmField
  val resendButton: AppCompatImageView = itemView.findViewById(R.id.imageResend)
  @JvmField
  val playButton: AppCompatImageView = itemView.findViewById(R.id.imagePlay)
  @JvmField
  val downloadButton: AppCompatImageView = itemView.findViewById(R.id.imageDownload)
  @JvmField
  val expiredIcon: AppCompatImageView = itemView.findViewById(R.id.imageExpired)
  @JvmField
  val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
  @JvmField
  val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
  @JvmField
  val uploadProgress: ProgressBar = itemView.findViewById(R.id.progress)
  @JvmField
  val processingProgress: ProgressBar = itemView.findViewById(R.id.progressProcessing)
  @JvmField
  val durationText: AppCompatTextView = itemView.findViewById(R.id.textVideoDuration)
  @JvmField
  val bubbleCard: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
  @JvmField
  val captionText: AppCompatTextView = itemView.findViewById(R.id.textCaption)
  @JvmField
  val captionInCardText: AppCompatTextView = itemView.findViewById(R.id.textCaptionInCardView)
  @JvmField
  val timeInCardText: AppCompatTextView = itemView.findViewById(R.id.textTimeInCardView)

  /**
   * The three use cases are resolved lazily through Koin's inject when first read.
   */
  private val uploadService: FileTransferUseCase by inject()
  private val chatUseCase: MessageUseCase by inject()
  private val mediaRepository: CacheStore by inject()
  /**
   * Runs on each bind of a recycled row, so it has to undo anything a previous message may have
   * left on these views.
   */
  fun bindMessage(
    callback: ChatViewHost.ChatCallback,
    channelType: ChannelType,
    channelHost: Contact,
    data: Message2,
    progress: ReplyProgress,
    showCaption: Boolean,
    showName: Boolean,
    showTitle: Boolean,
  ) {
    bind(data, showName, showTitle, progress)
    // Every overlay is hidden first; each sendingState branch below shows only the ones it needs,
    // so icons from the row's previous message do not remain.
    setHiddenOrInvisible(timestampText, false)
    setHiddenOrInvisible(maskView, false)
    setHiddenOrInvisible(downloadButton, false)
    setHiddenOrInvisible(uploadProgress, false)
    setHiddenOrInvisible(processingProgress, false)
    setHiddenOrInvisible(cancelButton, false)
    setHiddenOrInvisible(resendButton, false)
    setHiddenOrInvisible(playButton, false)
    setHiddenOrInvisible(errorIcon, false)
    setHiddenOrInvisible(expiredIcon, false)

    // Plain listeners are cleared too, because the branches below attach handlers only through
    // click streams.
    cancelButton.setOnClickListener(null)
    resendButton.setOnClickListener(null)
    errorIcon.setOnClickListener(null)
    thumbnailImage.setOnClickListener(null)

    val time = data.updatedAt
    if (showCaption) {
      timestampText.setText(time.toDateLabel())
      show(timestampText)
    } else {
      setHiddenOrInvisible(timestampText, false)
    }
    // The cast throws ClassCastException when metadata is not a Video.
    val msg = data.metadata as Video
    // Returning here leaves the overlays hidden and skips the size, time, caption, reply and
    // bubble styling for this row.
    if (msg.attachment.isEmpty()) {
      // Nothing to show yet: hand the message back to the use case
      chatUseCase.retryMessage(data).subscribeBy().addTo(disposables)
      return
    }

    // Only the first attachment is displayed; any others are not read here.
    val asset = msg.attachment.first()
    // copy builds a new asset with both URLs passed through AssetUrlResolver, and every later step
    // reads from it.
    val resolvedAsset = asset.copy(
      thumbUrl = AssetUrlResolver.resolveAssetUrl(asset.thumbUrl),
      url = AssetUrlResolver.resolveAssetUrl(asset.url),
    )

    // The returned pair is used as width then height; the mask gets the same size as the thumbnail
    // so it lies exactly over it.
    val size = uploadService.imageRepository.getInSampledSize(resolvedAsset.width, resolvedAsset.height)
    thumbnailImage.layoutParams.width = size.first
    thumbnailImage.layoutParams.height = size.second
    thumbnailImage.requestLayout()
    maskView.layoutParams.width = size.first
    maskView.layoutParams.height = size.second
    maskView.requestLayout()
    durationText.setText(formatDuration(resolvedAsset.videoLength))

    val placeholder = RequestOptions()
      .placeholder(R.drawable.background_image_placeholder)
    // Center crop is applied only when there is no thumbnail URL, and in that case ifEmpty below
    // loads the full url instead.
    if (resolvedAsset.thumbUrl.isEmpty()) {
      placeholder.centerCrop()
    }
    // ImageLoadListener2 receives this holder and is notified of the load result.
    Glide.with(itemView.context)
      .load(
        resolvedAsset.thumbUrl.ifEmpty {
          resolvedAsset.url
        },
      )
      .apply(placeholder)
      .listener(ImageLoadListener2(this))
      .into(thumbnailImage)
    // Follows the device 12/24-hour setting. Both time views get the same text because the bubble
    // styling at the end makes only one of them visible.
    val time2 = if (DateFormat.is24HourFormat(itemView.context)) time.toTime24() else time.toTime12()
    timeText.setText(time2)
    timeInCardText.setText(time2)
    captionText.setText(resolvedAsset.caption)
    captionInCardText.setText(resolvedAsset.caption)

    // Each caption is paired with its own time view, one pair outside the card and one inside.
    positionTimestamp(captionText, timeText, false)
    positionTimestamp(captionInCardText, timeInCardText, false)

    // Greater shows cancel and processing progress, Equal shows the status icon and play/download,
    // and Less shows error and resend. A value outside these three leaves every overlay hidden.
    if (data.sendingState == SortOrder.Greater) {
      show(cancelButton)
      show(processingProgress)

      // Progress for the asset url is delivered on the main thread so that UploadProgressUpdater
      // can touch views. Errors go to UploadErrorLogger3.
      mediaRepository.observeCacheProgress(resolvedAsset.url)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = UploadErrorLogger3,
          onNext = UploadProgressUpdater(this),
        )
        .addTo(disposables)

      // Bounds are set by hand to 14 dp square because setCompoundDrawables uses the bounds as
      // given. If getDrawable returns null, no icon is drawn.
      val statusDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_send_message_schedule)
        ?.apply { setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14)) }
      timeText.setCompoundDrawables(null, null, statusDrawable, null)
      timeInCardText.setCompoundDrawables(null, null, statusDrawable, null)
      // Cancel taps pass through debounceOneSecond before ActionDispatcher receives them along
      // with this holder, the callback and the message.
      debounceOneSecond(data = cancelButton.clicks())
        .subscribe(
          ActionDispatcher(
            mediaMessageViewHolder = this,
            callback = callback,
            message = data,
          ),
        )
        .addTo(disposables)
    } else if (data.sendingState == SortOrder.Equal) {
      // getStatusDrawable picks the icon resource from the message.
      val statusDrawable = ContextCompat.getDrawable(itemView.context, getStatusDrawable(data))
        ?.apply { setBounds(0, 0, itemView.context.dpToPx(14), itemView.context.dpToPx(14)) }
      timeText.setCompoundDrawables(null, null, statusDrawable, null)
      timeInCardText.setCompoundDrawables(null, null, statusDrawable, null)

      // Expired messages get no tap handlers and show expiredIcon in place of play and download.
      if (!data.isExpired()) {
        // Thumbnail and download taps reach the callback through different consumers, with codes 4
        // and 3.
        debounceOneSecond(data = thumbnailImage.clicks())
          .subscribe(
            MessageActionConsumer3(
              c = callback,
              msg = data,
              s = 4,
            ),
          )
          .addTo(disposables)

        debounceOneSecond(data = downloadButton.clicks())
          .subscribe(
            CallbackConsumer(
              callback = callback,
              message = data,
              kind = 3,
            ),
          )
          .addTo(disposables)
        show(downloadButton)
        show(playButton)
      } else {
        thumbnailImage.setOnClickListener(null)
        setHiddenOrInvisible(downloadButton, false)
        setHiddenOrInvisible(playButton, false)
        show(expiredIcon)
      }
    } else if (data.sendingState == SortOrder.Less) {
      show(errorIcon)
      show(resendButton)
      // The status icon is removed because the row may still carry one from a message bound
      // earlier.
      timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      timeInCardText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      // Error-icon taps go to CallbackDispatcher with code 7, and resend taps go to
      // ChatActionConsumer with code 4.
      debounceOneSecond(data = errorIcon.clicks())
        .subscribe(CallbackDispatcher(this, 7, data))
        .addTo(disposables)

      debounceOneSecond(data = resendButton.clicks())
        .subscribe(
          ChatActionConsumer(
            callback = callback,
            message = data,
            actionKind = 4,
          ),
        )
        .addTo(disposables)
    }


    // Reply binding runs whatever the sendingState, with the callback wrapped in
    // ReplyClickAdapter2.
    bindReply(
      message = data,
      chatChannel = channelHost,
      callback = ReplyClickAdapter2(callback),
      disposable = disposables,
      channelType = channelType,
    )

    // With no reply and no caption, the bubble is transparent and unpadded, the image is edge to
    // edge and the outer time shows. With no reply but a caption, the bubble is grey and shows the
    // caption and time inside the card. With a reply, the bubble is grey with 4 dp side margins
    // and 9 dp bottom padding, and the outer caption shows only when non-empty.
    if (data.replyMessageId == null &&
      resolvedAsset.caption.isNullOrEmpty()
    ) {
      makeCardTransparent(bubbleCard)
      bubbleCard.setPadding(0, 0, 0, 0)
      val layoutParams =
        thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.setMarginStart(0)
      layoutParams.setMarginEnd(0)
      layoutParams.bottomMargin = 0
      thumbnailCard.setLayoutParams(layoutParams)
      captionText.setVisibility(View.GONE)
      captionInCardText.setVisibility(View.GONE)
      timeText.setVisibility(View.VISIBLE)
      timeInCardText.setVisibility(View.GONE)
    } else if (data.replyMessageId == null) {
      setCardColor(context = this, bubbleCard, R.attr.grey04)
      bubbleCard.setPadding(0, 0, 0, 0)
      val layoutParams =
        thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.setMarginStart(0)
      layoutParams.setMarginEnd(0)
      thumbnailCard.setLayoutParams(layoutParams)
      captionText.setVisibility(View.GONE)
      captionInCardText.setVisibility(View.VISIBLE)
      timeText.setVisibility(View.GONE)
      timeInCardText.setVisibility(View.VISIBLE)
    } else {
      setCardColor(context = this, bubbleCard, R.attr.grey04)
      bubbleCard.setPadding(0, 0, 0, itemView.context.dpToPx(9))
      val layoutParams =
        thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams
      layoutParams.setMarginStart(itemView.context.dpToPx(4))
      layoutParams.setMarginEnd(itemView.context.dpToPx(4))
      thumbnailCard.setLayoutParams(layoutParams)
      setVisibleOrGone(captionText, !resolvedAsset.caption.isNullOrEmpty())
      captionInCardText.setVisibility(View.GONE)
      timeText.setVisibility(View.VISIBLE)
      timeInCardText.setVisibility(View.GONE)
    }
  }

  /** The holder's message use case, for the delete dialog's action. */
  companion object {
    /**
     * JvmStatic lets Java callers read the private injected use case without a Companion
     * reference.
     */
    @JvmStatic
    fun getChatUseCase(holder: MediaMessageViewHolder): MessageUseCase = holder.chatUseCase
  }
}
