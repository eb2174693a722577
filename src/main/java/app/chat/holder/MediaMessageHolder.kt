/*
 * Binds a sticker chat message into a recycled row. After the shared base bind, it shows either
 * the sticker with a share icon or a revoked notice, then fills the timestamp, time, sender avatar
 * and name, reply preview and bubble styling. Taps become ChatCallback calls, and the sticker file
 * is fetched through StickerDownloadService and delivered on the main thread. Each subscription is
 * passed along with the inherited disposables.
 */
package app.chat.holder

import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksDefault
import app.base.TaggedConsumer
import app.base.TaggedConsumerAlt
import app.mapper.TaggedFunctionAdapter as TaggedFunction
import rxview.clicks
import app.chat.message.Sticker
import app.chat2.StickerDownloadService
import app.koin2.KoinOwner
import app.koin2.ScopedKoinOwner
import app.model.ChannelType
import app.model.Contact
import app.model.Message
import io.reactivex.internal.operators.single.SingleMap as ObservableMap
import app.reply.ReplyProgress
import schedulers.UiSchedulers as Schedulers
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import u6.h_2

class MediaMessageHolder(view: View) : MessageViewHolder(view) {
    // Resolved from the holder's own scope when it has one, otherwise from the root scope.
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val stickerService: StickerDownloadService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val owner: org.koin.core.component.KoinComponent = this
        (if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope)
                .get<StickerDownloadService>(StickerDownloadService::class, null, null)
    }
    val timeText: AppCompatTextView = itemView.findViewById(R.id.textTime)
    val timestampText: AppCompatTextView = itemView.findViewById(R.id.textTimestamp)
    val avatarImage: AppCompatImageView = itemView.findViewById(R.id.imageAvatar)
    val nameText: AppCompatTextView = itemView.findViewById(R.id.textName)
    val stickerImage: AppCompatImageView = itemView.findViewById(R.id.imageSticker)
    val bubbleLayout: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
    val revokedLayout: View = itemView.findViewById(R.id.layoutRevoked)
    val shareStickerImage: AppCompatImageView = itemView.findViewById(R.id.imageShareSticker)

    fun bindSticker(
            callback: ChatCallback,
            channelType: ChannelType,
            contact: Contact?,
            replySender: Contact?,
            message: Message,
            progress: ReplyProgress,
            timestampVisible: Boolean,
            grouped: Boolean,
            compact: Boolean
    ) {
        bind(message, grouped, compact, progress)
        // Non-Sticker metadata ends the method right after the base bind, so none of the updates
        // below run.
        val sticker = message.metadata as? Sticker ?: return
        // Clears any listener left from an earlier bind before the branch below decides whether
        // sticker clicks are subscribed again.
        stickerImage.setOnClickListener(null)

        // Revocation is checked per pack id. A revoked pack hides the sticker and share icon,
        // shows the revoked layout, and makes no click or file subscriptions.
        if (stickerService.stickerRepository.isStickerRevoked(sticker.stickerPackId)) {
            setHiddenOrInvisible(shareStickerImage, false)
            setHiddenOrInvisible(stickerImage, false)
            show(revokedLayout)
        } else {
            show(shareStickerImage)
            show(stickerImage)
            setHiddenOrInvisible(revokedLayout, false)
            // Sticker taps and share taps reach ActionConsumer with the same callback and sticker,
            // differing only in the code passed, 1 or 2.
            c2_2.g(
                    stickerImage
                            .clicks()
                            .debounceOneSecond()
                            .subscribe(ActionConsumer(callback, sticker, 1)),
                    disposables
            )
            c2_2.g(
                    shareStickerImage
                            .clicks()
                            .debounceOneSecond()
                            .subscribe(ActionConsumer(callback, sticker, 2)),
                    disposables
            )

            val stickerFile = stickerService.getStickerFile(sticker)
            // Observing on the main thread makes StickerLoadedAction receive the mapped file there
            // rather than on the emitting thread; errors go to LogErrorAction instead.
            c2_2.g(
                    ObservableMap(stickerFile, TaggedFunction(16, StickerFileMapper(this)))
                            .observeOn(Schedulers.mainThread())
                            .subscribe(
                                    TaggedConsumer(18, StickerLoadedAction(this, callback, sticker)),
                                    TaggedConsumerAlt(17, LogErrorAction)
                            ),
                    disposables
            )
        }

        val timestamp = message.createdAt
        timestampText.apply {
            if (timestampVisible) {
                setText(r_2.p(timestamp))
                visibility = View.VISIBLE
            } else {
                // GONE, not INVISIBLE, so the hidden header takes no space in the row.
                visibility = View.GONE
            }
        }

        // The device's 24-hour setting picks which of r_2.t and r_2.y renders createdAt.
        val time =
                if (DateFormat.is24HourFormat(itemView.context)) {
                    r_2.t(timestamp)
                } else {
                    r_2.y(timestamp)
                }
        timeText.text = time

        // Distinct channels hide both sender views.
        if (channelType is ChannelType.DistinctChannelType) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            Glide.with(itemView.context)
                    .load(contact?.avatarUrl)
                    .apply(h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(h_2.J())
                    .into(avatarImage)

            nameText.visibility = View.VISIBLE
            // Falls back to defaultName when the contact or its nickname is null.
            nameText.text = contact?.nickname ?: defaultName
        }

        bindReply(message, replySender, ReplyClickReference(callback), disposables, channelType)

        // Without a reply the card turns transparent with zero padding, so the sticker sits bare.
        // With a reply it takes the themed background and chat_bubble_padding on all four sides.
        if (message.replyMessageId == null) {
            clearCardColor(bubbleLayout)
            bubbleLayout.setPadding(0, 0, 0, 0)
        } else {
            setCardColor(bubbleLayout, R.attr.velrotroBackground)
            val paddingView =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.chat_bubble_padding)
            bubbleLayout.setPadding(paddingView, paddingView, paddingView, paddingView)
        }

        // Registered even in distinct channels where the avatar is hidden; SenderClickAction calls
        // onAvatarClicked only for a non-null contact.
        throttleClicksDefault(avatarImage, disposables, SenderClickAction(contact, callback))
    }

    /** The sender's name when the contact or its nickname is unknown. */
    private val defaultName: String get() = unknownText

    /** Takes the card's colour away, so the sticker sits bare. */
    private fun clearCardColor(card: MaterialCardView) = card.makeCardTransparent()

    /** Colours the card with the theme colour [colorAttr]. */
    @JvmName("setCardColorOf")
    private fun setCardColor(card: MaterialCardView, colorAttr: Int) = card.setCardColor(colorAttr)
}
