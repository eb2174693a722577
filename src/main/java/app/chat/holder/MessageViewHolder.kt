/*
 * Binds the shared parts of a chat message row in a RecyclerView: the reply preview, the
 * reply-upload progress bar, the url preview card, linkified text, the timestamp's position and
 * the delivery status icon. bind stores the message in the message field, and positionTimestamp
 * reads that field later inside a pre-draw callback, so bind must run first for the timestamp to
 * use the right message type. Subscriptions go either into the holder's own disposables or into a
 * composite passed in by the caller, and clearDisposables empties only the holder's own. Views are
 * looked up lazily by id, and most lookups use !!, so a layout missing one of those ids throws on
 * first access rather than at construction.
 */
package app.chat.holder

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.jakewharton.rxbinding4.view.clicks
import app.action.hide as gone
import app.ext.throttleClick
import app.action.show as visible
import app.action.setVisibleOrGone as visibleIf
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IgnoreException
import app.chat.message.ImageContent as Image
import app.chat.message.LifeStylePost
import app.chat.message.LifeStylePostV2
import app.chat.message.ChatMessage as MessageMetadata
import app.chat.message.PoiMetadata
import app.chat.message.ChatAttachments as Text
import app.chat.message.VideoContent as Video
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import asset.AssetUrlResolver
import chat.message.MessageType
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.preference.AppPreferences
import app.reply.ReplyProgress
import span.LinkSpan
import app.action.getThemeResourceId
import app.action.getThemeColor as themeColor
import timber.log.Timber
import app.chat2.MessageUseCase
import app.chat2.PhoneNumberMasker
import app.util.dimen as dimenPx
import app.util.dpToPx

/**
 * Open so that type-specific holders can extend it. As a KoinComponent it gets its use cases and
 * preferences through Koin's lazy inject, so nothing is resolved until first use.
 */
open class MessageViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view), KoinComponent {
    /**
     * Holds the most recently bound message. The pre-draw callback in positionTimestamp reads it
     * when the frame is drawn, not when the callback is scheduled.
     */
    var message: Message? = null

    val layoutReply: View by lazy {
        itemView.findViewById<View>(R.id.layoutReplyMessage)!!
    }

    val progressReply: LinearProgressIndicator? by lazy {
        // Unlike the other views, this one is optional: the safe cast gives null when the layout
        // has no such id or the view is another type, so every use goes through ?.
        itemView.findViewById<View>(R.id.progressReply) as? LinearProgressIndicator
    }

    val textReplyMessage: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.textReplyMessageMessage)!!
    }

    val textReplyName: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.textReplyMessageName)!!
    }

    val imageReplyThumbnail: AppCompatImageView by lazy {
        itemView.findViewById<AppCompatImageView>(R.id.imageReplyMessageThumbnail)!!
    }

    private val textReplyError: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.textReplyMessageError)!!
    }

    val layoutShimmer: ShimmerFrameLayout by lazy {
        itemView.findViewById<ShimmerFrameLayout>(R.id.layoutShimmer)!!
    }

    /**
     * Lazy because the preferences it reads are injected further down. A user id that is not
     * numeric falls back to NO_VALUE (0).
     */
    private val currentUserId: Int by lazy { screenMetricsProvider.userId.toIntOrNull() ?: NO_VALUE }
    /**
     * Resolved eagerly in the constructor. It is shown as the reply sender's name when no contact
     * is passed to bindReply.
     */
    val unknownText = view.context.getString(R.string.String_Unknown)

    private val layoutUrlPreview: ConstraintLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.layoutUrlPreview)!!
    }

    private val textUrlTitle: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.textUrlTitle)!!
    }

    private val textUrlDescription: AppCompatTextView by lazy {
        itemView.findViewById<AppCompatTextView>(R.id.textUrlDescription)!!
    }

    val imageUrl: AppCompatImageView by lazy {
        itemView.findViewById<AppCompatImageView>(R.id.imageUrl)!!
    }

    val chatRepository: MessageUseCase by inject()
    private val contactNameProvider: PhoneNumberMasker by inject()
    private val screenMetricsProvider: AppPreferences by inject()
    /**
     * Uses clear rather than dispose, so the same composite can take new subscriptions after each
     * rebind.
     */
    val disposables = CompositeDisposable()

    open fun clearDisposables() { disposables.clear() }

    /**
     * Finds web urls with Linkify, then replaces each URLSpan it created with a LinkSpan whose url
     * has passed through formatUrl. A link is skipped when its start or end offset lies inside any
     * of the given ranges. Example: in "see example.com" the link spans 4..15. An excluded range
     * 10..20 contains 15, so the link stays plain. A range 0..2 contains neither end, so the link
     * becomes a LinkSpan.
     */
    fun linkifyUrls(
        source: Pair<CharSequence, Iterable<IntRange>>,
        onClick: (String) -> Unit,
        onLongClick: (String) -> Unit
    ): SpannableString {
        val spannableString = SpannableString(source.first)
        Linkify.addLinks(spannableString, Patterns.WEB_URL, null)

        val urlSpans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

        urlSpans.forEach { urlSpan ->
            val begin = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            // The Linkify span is always removed first, so only LinkSpans or plain text remain in
            // the result.
            spannableString.removeSpan(urlSpan)

            // Links touching one of the excluded ranges stay plain text
            val intersects = source.second.any { it.contains(begin) || it.contains(end) }
            if (!intersects) {
                spannableString.setSpan(
                    LinkSpan(chatRepository.formatUrl(urlSpan.url), { onClick(it) }, { onLongClick(it) }),
                    begin,
                    end,
                    0
                )
            }
        }

        return spannableString
    }

    /**
     * Each call adds a new progress subscription to disposables, and its onNext compares against
     * the message passed to this call. Clearing disposables before rebinding keeps an older
     * subscription from toggling the bar against a previous message's id.
     */
    fun bind(message: Message, canRenderProfile: Boolean, canRenderTime: Boolean, replyProgress: ReplyProgress) {
        this.message = message

        itemView.isActivated = canRenderProfile

        // Events are delivered on the main thread and dropped while the row is detached. The bar
        // shows only while the emitted id equals this message's clientMessageId.
        replyProgress.observeOn(AndroidSchedulers.mainThread())
            .filter { itemView.isAttachedToWindow }
            .subscribeBy(
                onError = { throwable ->
                    if (throwable !is IgnoreException) {
                        // IgnoreException errors are not logged. Either way the bar is hidden, and
                        // the stream ends on that error.
                        Timber.e(throwable)
                    }

                    progressReply?.hide()
                },
                onNext = {
                    progressReply?.visibleIf(message.clientMessageId == it)
                }
            )
            .addTo(disposables)

        // run gives the Context receiver that the dimenPx extension needs. When canRenderTime is
        // true the row gets the larger top padding meant for others' messages.
        itemView.context.run {
            if (canRenderTime) {
                itemView.setPadding(0, dimenPx(R.dimen.chat_message_others_padding), 0, 0)
            } else {
                itemView.setPadding(0, dimenPx(R.dimen.chat_message_padding), 0, 0)
            }
        }
    }

    /**
     * Only the first preview of Text metadata is shown. For any other metadata type, or for a null
     * or empty list, the card is hidden. The click listener is still set on the hidden card.
     */
    fun bindUrlPreview(message: Message, onClick: () -> Unit) {
        val metadata = message.metadata
        val metata = if (metadata is Text) {
            metadata.urlPreviews?.firstOrNull()
        } else {
            null
        }
        layoutUrlPreview.visibility = if (metata == null) GONE else VISIBLE
        textUrlTitle.text = metata?.title
        // The description and the image are each hidden when their value is null or empty, so a
        // preview with only a title keeps just the title row.
        textUrlDescription.visibility = if (metata?.description.isNullOrEmpty()) GONE else VISIBLE
        textUrlDescription.text = metata?.description
        if (metata?.imageUrl.isNullOrEmpty()) {
            imageUrl.visibility = GONE
        } else {
            imageUrl.visibility = VISIBLE
            // The preview image url goes to Glide unchanged, without the AssetUrlResolver step
            // that the reply thumbnails use.
            Glide.with(itemView.context).load(metata?.imageUrl).into(imageUrl)
        }
        layoutUrlPreview.setOnClickListener { onClick() }
    }

    /**
     * Fetches only when urlPreviews is null. An empty list counts as already fetched, so it is not
     * requested again. The emitted value is discarded, errors are logged, and the subscription
     * lives in the caller's composite.
     */
    fun loadLinkPreview(message: Message, compositeDisposable: CompositeDisposable) {
        val attachments = message.metadata
        if (attachments is Text &&
            attachments.urlPreviews == null) {
            chatRepository.fetchUrlPreview(message, attachments)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { err ->
                    Timber.e(err)
                }).addTo(compositeDisposable)
        }
    }

    // Places the timestamp beside the last text line, or below the text when it does not fit
    fun positionTimestamp(text: TextView, timestamp: View, withUrlPreview: Boolean = false) {
        // Waits for the next pre-draw, when the text has a layout and the timestamp has been
        // measured. Before that, the widths read below would be zero or missing.
        text.doOnPreDraw {
            val contentWidth = text.layout?.let { textLayout ->
                val lastLine = text.lineCount - 1
                textLayout.getLineWidth(if (lastLine < 0) 0 else lastLine).toInt()
            } ?: screenMetricsProvider.width
            // The avatar width is subtracted from the available width only for text and location
            // messages. Other types use 0, even when an avatar is shown.
            val avatarWidth = when (message?.messageType) {
                is MessageType.TextType, is MessageType.LocationType -> itemView.findViewById<View>(R.id.imageAvatar)?.measuredWidth ?: 0
                else -> 0
            }
            val dimenPx = itemView.context.dimenPx(R.dimen.chat_message_timestamp_padding)
            // Text and location bubbles may use 85% of the screen width, and other types 55%,
            // minus padding on both sides and the avatar. Example: with width 1080, bubble padding
            // 16 and no avatar, the limit is 918 - 32 = 886. A last line of 700 plus 8 of padding
            // plus a 120 timestamp gives 828, so it fits beside the line. A last line of 800 gives
            // 928, so it goes below.
            val isTooWide = contentWidth + dimenPx + timestamp.measuredWidth >=
                (screenMetricsProvider.width * if (message?.messageType is MessageType.TextType || message?.messageType is MessageType.LocationType) .85 else .55) - (itemView.context.dimenPx(R.dimen.chat_bubble_padding) * 2) - avatarWidth
            // True only when the caller reports a url preview and the message has no reply. byLink
            // then also requires this holder to be a UrlPreviewHolder.
            val withoutReply = withUrlPreview && message?.replyMessageId == null
            val byLink = withoutReply && this is UrlPreviewHolder
            // A non-empty url preview list in the metadata forces the timestamp below the text,
            // whatever the width check said.
            val isBelowText = isTooWide ||
                ((message?.metadata as? Text)?.urlPreviews
                    ?.isNotEmpty() ?: false) || withoutReply
            timestamp.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Below the text, the timestamp gets a normal gap. Beside it, a negative margin of
                // its own height lifts it up onto the row of the last line.
                topMargin = if (isBelowText) {
                    itemView.context.dimenPx(R.dimen.chat_bubble_padding)
                } else {
                    -timestamp.measuredHeight
                }
                // A bias of 0 pins it to the start, as in a link layout, and 1 pins it to the end.
                horizontalBias = if (byLink) 0f else 1f

                // Beside the text, it is offset past the last line. Example: 700 + 8 + 16 = 724 px
                // from the left edge.
                leftMargin = when {
                    byLink -> {
                        itemView.context.dimenPx(R.dimen.chat_bubble_padding)
                    }
                    isBelowText -> {
                        0
                    }
                    else -> {
                        contentWidth + dimenPx + itemView.context.dimenPx(R.dimen.chat_bubble_padding)
                    }
                }
            }
        }
    }

    /**
     * Resolves the theme attribute to a color and adds a 1dp stroke. makeCardTransparent undoes
     * both.
     */
    fun MaterialCardView.setCardColor(colorAttr: Int) {
        setCardBackgroundColor(context.themeColor(colorAttr))
        strokeWidth = context.dpToPx(1)
    }

    /**
     * Picks one of three states from replyMessageId and replyMessage: hidden when there is no
     * reply id; loading or rendered when the reply is not deleted and the id is not -1; otherwise
     * the error text. Every call adds a click subscription to the given composite, and the
     * callback gets the reply, or the message itself while the reply has not loaded.
     */
    fun bindReply(
        message: Message,
        chatChannel: Contact?,
        callback: ((Message, Message) -> Unit)?,
        disposable: CompositeDisposable,
        channelType: ChannelType
    ) {
        val replyMessage = message.replyMessage
        val messageId = message.replyMessageId
        layoutReply.clicks().throttleClick()
            .subscribe {
                callback?.invoke(message, replyMessage ?: message)
            }.addTo(disposable)

        when {
            messageId == null -> {
                // No reply id: the whole block is hidden and any running shimmer is stopped.
                layoutReply.gone(false)
                layoutShimmer.stopShimmer()
            }
            !(replyMessage != null && replyMessage.isDeleted) && messageId != -1L -> {
                // The reply is known by id but not loaded. Every content view is hidden behind the
                // shimmer while it is requested. The fetched value is not used here.
                if (replyMessage == null) {
                    layoutReply.visible()

                    imageReplyThumbnail.visibility = GONE
                    textReplyMessage.visibility = GONE
                    textReplyName.visibility = GONE
                    textReplyError.visibility = GONE
                    layoutShimmer.visible()
                    layoutShimmer.startShimmer()

                    // The use case is RxJava 2, so its subscription joins the RxJava 3 composite
                    // through a disposable that disposes it.
                    val fetch = chatRepository.getMessageById(messageId.toInt())
                        .subscribe({}, { throwable ->
                                if (throwable !is IgnoreException) {
                                    Timber.e(throwable)
                                }
                            })
                    // Wrapping the dispose call lets the caller's composite cancel the RxJava 2
                    // request along with its own subscriptions.
                    Disposable.fromAction(fetch::dispose).addTo(disposable)
                } else {
                    layoutReply.visible()
                    textReplyMessage.visible()
                    textReplyName.visible()
                    textReplyError.gone(false)
                    layoutShimmer.gone(false)
                    layoutShimmer.stopShimmer()

                    // Each type sets its own thumbnail visibility and label. The casts below
                    // assume the metadata class that matches the type; a mismatch throws out of
                    // bindReply, except in the text branch, where the cast runs inside map.
                    when (replyMessage.messageType) {
                        MessageType.TextType -> {
                            imageReplyThumbnail.visibility = GONE

                            // Mention formatting runs on the io scheduler. doOnSubscribe sits
                            // below subscribeOn, so the old text is cleared on the subscribing
                            // thread before the work starts. This subscription goes into the
                            // holder's own disposables, unlike the others in this method.
                            Single.just(replyMessage)
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe {
                                    textReplyMessage.text = ""
                                }
                                .map {
                                    val text = replyMessage.message
                                    // If the metadata is not Text, the cast throws inside map and
                                    // ends up in onError.
                                    val metadata = replyMessage.metadata as Text
                                    // blockingGet waits on the io thread for the formatted
                                    // mentions. Null mention ids are treated as an empty list.
                                    chatRepository.formatTextMentions(text, metadata.mentionUserIds ?: emptyList()).blockingGet()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { error ->
                                        if (error !is IgnoreException) {
                                            Timber.e(error)
                                        }
                                    },
                                    onSuccess = { text -> textReplyMessage.text = text }
                                )
                                .addTo(disposables)
                        }
                        MessageType.ImageType -> {
                            imageReplyThumbnail.visibility = VISIBLE
                            // Needs ImageContent metadata with at least one attachment. An empty
                            // list makes first() throw NoSuchElementException.
                            val replyMessageImageUrl = (replyMessage.metadata as Image).attachment.first().url

                            Glide.with(itemView)
                                .load(AssetUrlResolver.resolveAssetUrl(replyMessageImageUrl))
                                .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                                .apply(RequestOptions.placeholderOf(R.drawable.background_image_placeholder))
                                .into(imageReplyThumbnail)

                            textReplyMessage.setText(R.string.String_Photo)
                        }
                        MessageType.VideoType -> {
                            imageReplyThumbnail.visibility = VISIBLE
                            // Videos show their thumbnail url, not the video url, through the same
                            // rounded, center-cropped transform.
                            val replyMessageImageUrl = (replyMessage.metadata as Video).attachment.first().thumbUrl

                            Glide.with(itemView)
                                .load(AssetUrlResolver.resolveAssetUrl(replyMessageImageUrl))
                                .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                                .apply(RequestOptions.placeholderOf(R.drawable.background_image_placeholder))
                                .into(imageReplyThumbnail)

                            textReplyMessage.setText(R.string.String_Video)
                        }
                        MessageType.AudioType -> {
                            imageReplyThumbnail.visibility = GONE
                            textReplyMessage.setText(R.string.String_Audio)
                        }
                        MessageType.StickerType -> {
                            imageReplyThumbnail.visibility = GONE
                            textReplyMessage.setText(R.string.String_Sticker)
                        }
                        MessageType.FileType -> {
                            imageReplyThumbnail.visibility = GONE
                            textReplyMessage.setText(R.string.Msg_File)
                        }
                        MessageType.ContactType, MessageType.ContactV2Type -> {
                            imageReplyThumbnail.visibility = GONE
                            textReplyMessage.setText(R.string.String_Contact)
                        }
                        MessageType.LocationType -> {
                            imageReplyThumbnail.visibility = GONE
                            textReplyMessage.setText(R.string.Msg_Location)
                        }
                        MessageType.PostType -> {
                            imageReplyThumbnail.visible()
                            val attachment = replyMessage.metadata as LifeStylePost
                            // Prefers the first image, then the first thumbnail. When both are
                            // missing, the empty string leads to the avatar placeholder below.
                            val thumbnail = if (attachment.image.isEmpty()) {
                                attachment.thumbnail.firstOrNull().orEmpty()
                            } else {
                                attachment.image.first()
                            }
                            if (thumbnail.isNotEmpty()) {
                                Glide.with(itemView)
                                    .load(AssetUrlResolver.resolveAssetUrl(thumbnail))
                                    .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                                    .apply(RequestOptions.placeholderOf(R.drawable.background_image_placeholder))
                                    .into(imageReplyThumbnail)
                            } else {
                                Glide.with(itemView)
                                    .load(R.drawable.ic_avatar_placeholder)
                                    .into(imageReplyThumbnail)
                            }

                            textReplyMessage.setText(R.string.String_SharedPost)
                        }
                        MessageType.PostV2Type -> {
                            imageReplyThumbnail.visible()
                            val attachment = replyMessage.metadata as LifeStylePostV2
                            // Prefers the media url over its thumbnail. No media, or both null,
                            // gives an empty string and the placeholder.
                            val thumbnail = (attachment.media?.url ?: attachment.media?.thumbnail).orEmpty()
                            if (thumbnail.isNotEmpty() == true) {
                                Glide.with(itemView)
                                    .load(AssetUrlResolver.resolveAssetUrl(thumbnail))
                                    .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelOffset(R.dimen.message_corner_radius)))
                                    .apply(RequestOptions.placeholderOf(R.drawable.background_image_placeholder))
                                    .into(imageReplyThumbnail)
                            } else {
                                Glide.with(itemView)
                                    .load(R.drawable.ic_avatar_placeholder)
                                    .into(imageReplyThumbnail)
                            }

                            textReplyMessage.setText(R.string.String_SharedPost)
                        }
                        MessageType.PoiType -> {
                            imageReplyThumbnail.visible()
                            val attachment = replyMessage.metadata as PoiMetadata
                            // Typed Any because it is either the first image url or, when the list
                            // is empty, a drawable id taken from the theme. Glide's load accepts
                            // both.
                            val thumbnail: Any = attachment.imgUrlList.firstOrNull()
                                ?: itemView.context.getThemeResourceId(R.attr.ic_poi_reply)
                            Glide.with(itemView)
                                .load(thumbnail)
                                .into(imageReplyThumbnail)
                            textReplyMessage.setText(R.string.Msg_Location)
                        }
                        else -> {
                            imageReplyThumbnail.gone(false)
                            textReplyMessage.setText(R.string.Msg_Unsupported)
                        }
                    }

                    // Checked in order: the current user's own reply reads "You"; no contact gives
                    // unknownText; an unapproved contact in a group shows the masked phone
                    // formatted as country code and number, or the raw phone when masking returns
                    // null; any other case shows the nickname.
                    textReplyName.text = when {
                        replyMessage.senderId == currentUserId ->
                            textReplyName.resources.getString(R.string.String_You)
                        chatChannel == null -> unknownText
                        chatChannel.isNotApproved() && channelType is ChannelType.GroupType ->
                            contactNameProvider.maskPhoneNumber(chatChannel.phone)?.let { (countryCode, number) ->
                                String.format(
                                    textReplyName.resources.getString(R.string.display_phone_number_format),
                                    countryCode,
                                    number
                                )
                            } ?: chatChannel.phone
                        else -> chatChannel.nickname
                    }
                }
            }
            else -> {
                layoutReply.visible()
                imageReplyThumbnail.visibility = GONE
                textReplyMessage.visibility = GONE
                textReplyName.visibility = GONE
                textReplyError.visibility = VISIBLE
                layoutShimmer.gone(false)
                layoutShimmer.stopShimmer()
            }
        }

        // The color follows the sender of the outer message, not the reply: the primary color on
        // the user's own messages, black01 otherwise.
        if (message.senderId != currentUserId) {
            textReplyName.setTextColor(itemView.context.themeColor(R.attr.black01))
        } else {
            textReplyName.setTextColor(itemView.context.themeColor(R.attr.colorPrimary))
        }
    }

    companion object {
        /**
         * Fallback for an unparsable user id. Any sender id is compared against it as it stands.
         */
        const val NO_VALUE = 0

        /**
         * Checked in priority order, so a read message shows the read icon even when it is also
         * marked delivered. A message neither read nor delivered shows the schedule icon while
         * sendingState is null, and the done icon otherwise.
         */
        fun getStatusDrawable(message: Message): Int = when {
            message.isRead -> R.drawable.ic_read
            message.isDeliveredToOthers -> R.drawable.ic_delivered
            message.sendingState == null -> R.drawable.ic_send_message_schedule
            else -> R.drawable.ic_send_message_done
        }

        /**
         * Clears both the background color and the stroke that setCardColor sets.
         */
        fun MaterialCardView.makeCardTransparent() {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            strokeWidth = 0
        }

        // The names some holders call the helpers above by.
        fun statusDrawable(message: Message): Int = getStatusDrawable(message)
        /**
         * A receiver-style name for getStatusDrawable on the message itself. It returns the same
         * drawable id.
         */
        fun Message.getMessageTail(): Int = getStatusDrawable(this)
        fun MaterialCardView.makeStickerCardTransparent() = makeCardTransparent()
        fun MaterialCardView.setTransparentCard() = makeCardTransparent()
    }

    /** [linkifyUrls] in the form the text holder calls: the text with its excluded ranges, then the tap and long-press handlers. */
    @Suppress("UNCHECKED_CAST")
    fun handleResult(source: Pair<*, *>, onClick: (String) -> Unit, onLongClick: (Any?) -> Unit): SpannableString =
        linkifyUrls(source as Pair<CharSequence, Iterable<IntRange>>, onClick, onLongClick)

    /** [positionTimestamp] called on the text view (a caption has no url preview). */
    @JvmName("positionTimestampOn")
    fun TextView.positionTimestamp(timestamp: View, hasReply: Boolean) = positionTimestamp(this, timestamp, hasReply)
}
