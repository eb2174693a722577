/*
 * Binds a chat message that carries several videos into one bubble. The attachments become
 * ViewItemGroupVideo rows in a GroupVideoAdapter on a GridLayoutManager, with
 * MessageSpanSizeLookup sizing the cells and a 1dp item decoration spacing them. bind then fills
 * in the time, the status icon, the day timestamp, the reply preview and the bubble styling. The
 * sending state chooses one of three paths: a status icon with a retry button, a schedule icon, or
 * an error icon that opens a delete dialog built on the injected MessageUseCase. The adapter and
 * every click subscription are tied to the holder's disposables.
 */
package app.chat.holder

import android.graphics.Rect
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.r_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import rxview.clicks
import app.chat.message.VideoContent
import app.chat.message.VideoMetadata
import chat.message.SortOrder
import app.chat.ui.GroupVideoAdapter
import app.chat2.FileDownloadUseCase
import app.chat2.MessageUseCase
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import app.util.dpToPx
import chat.ui.model.ViewItemGroupVideo
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import org.koin.core.component.inject

class VideoMessageViewHolder(view: View) : MessageViewHolder(view) {

    /**
     * Its side margins are set in bind: zero when there is no reply and 4dp when there is one.
     */
    val thumbnailCard: CardView = itemView.findViewById(R.id.cardThumbnail)
    /**
     * Shown only in the SortOrder.Equal state, where a click calls callback.onRetry.
     */
    val downloadImage: ImageView = itemView.findViewById(R.id.imageDownload)
    /**
     * Shown only for sending states other than Equal and Greater, where a click opens
     * showResendOptions.
     */
    private val errorImage: ImageView = itemView.findViewById(R.id.imageError)
    /**
     * Holds the message time, with a 14dp state icon drawn at its right.
     */
    private val timeText: TextView = itemView.findViewById(R.id.textTime)
    /**
     * Visible only when bind receives nextMessageSameDay as true.
     */
    private val timestampText: TextView = itemView.findViewById(R.id.textTimestamp)
    private val bubbleLayout: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
    /**
     * Its layout manager must already be a GridLayoutManager, because bind casts it without a
     * check.
     */
    private val groupVideoRecycler: RecyclerView = itemView.findViewById(R.id.recyclerViewGroupVideo)

    /**
     * Koin resolves both use cases lazily, on their first access.
     */
    private val fileDownloadUseCase: FileDownloadUseCase by inject()
    private val messageUseCase: MessageUseCase by inject()

    // Jarak 1dp antar item grid, tergantung jumlah dan posisi item
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        // Offsets are chosen first by item count and then by position. For example, with 5 items,
        // position 0 gets right and bottom, 1 gets left and bottom, 2 gets top, bottom and right,
        // 3 gets top, bottom and left, and 4 gets only top.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // This is the total count the RecyclerView is laying out, not just the attached
            // children, so the pattern follows the full list.
            val itemCount = state.itemCount

            when (itemCount) {
                2 -> {
                    when (position) {
                        0 -> {
                            outRect.right = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }

                        else -> {
                            outRect.left = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }
                    }
                }
                // With three items, the third item, which MessageSpanSizeLookup gives two spans,
                // gets only a top gap.
                3 -> {
                    when (position) {
                        0 -> {
                            outRect.right = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }
                        1 -> {
                            outRect.left = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }
                        else -> {
                            outRect.top = itemView.context.dpToPx(1)
                        }
                    }
                }
                // With four items, positions 0 and 1 get bottom gaps and 2 and 3 get top gaps;
                // even positions take a right gap and odd positions a left gap.
                4 -> {
                    when (position) {
                        0 -> {
                            outRect.right = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }
                        1 -> {
                            outRect.left = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }
                        2 -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.right = itemView.context.dpToPx(1)
                        }
                        else -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.left = itemView.context.dpToPx(1)
                        }
                    }
                }
                else -> {
                    when {
                        // For even counts of 6 or more, 0 and 1 start the pattern and the last two
                        // mirror it with top gaps; for 6, position 4 gets top and right and
                        // position 5 gets top and left.
                        itemCount % 2 == 0 -> {
                            when (position) {
                                0 -> {
                                    outRect.right = itemView.context.dpToPx(1)
                                    outRect.bottom = itemView.context.dpToPx(1)
                                }
                                1 -> {
                                    outRect.left = itemView.context.dpToPx(1)
                                    outRect.bottom = itemView.context.dpToPx(1)
                                }
                                itemCount - 1 -> {
                                    outRect.top = itemView.context.dpToPx(1)
                                    outRect.left = itemView.context.dpToPx(1)
                                }
                                itemCount - 2 -> {
                                    outRect.top = itemView.context.dpToPx(1)
                                    outRect.right = itemView.context.dpToPx(1)
                                }
                                else -> {
                                    // Middle positions get gaps both above and below; even
                                    // positions take the right side and odd positions the left, as
                                    // 0 and 1 do.
                                    if (position % 2 == 0) {
                                        outRect.top = itemView.context.dpToPx(1)
                                        outRect.bottom = itemView.context.dpToPx(1)
                                        outRect.right = itemView.context.dpToPx(1)
                                    } else {
                                        outRect.top = itemView.context.dpToPx(1)
                                        outRect.bottom = itemView.context.dpToPx(1)
                                        outRect.left = itemView.context.dpToPx(1)
                                    }
                                }
                            }
                        }
                        else -> {
                            // For odd counts other than 3, including a single item: a lone item
                            // matches position 0 first and gets right and bottom, while the last
                            // of 5 or more gets only a top gap.
                            when (position) {
                                0 -> {
                                    outRect.right = itemView.context.dpToPx(1)
                                    outRect.bottom = itemView.context.dpToPx(1)
                                }
                                1 -> {
                                    outRect.left = itemView.context.dpToPx(1)
                                    outRect.bottom = itemView.context.dpToPx(1)
                                }
                                itemCount - 1 -> {
                                    outRect.top = itemView.context.dpToPx(1)
                                }
                                else -> {
                                    if (position % 2 == 0) {
                                        outRect.top = itemView.context.dpToPx(1)
                                        outRect.bottom = itemView.context.dpToPx(1)
                                        outRect.right = itemView.context.dpToPx(1)
                                    } else {
                                        outRect.top = itemView.context.dpToPx(1)
                                        outRect.bottom = itemView.context.dpToPx(1)
                                        outRect.left = itemView.context.dpToPx(1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new adapter and resets the icons, the time drawable, the timestamp and
     * the bubble styling, so nothing from a previously bound message survives recycling.
     * message.metadata must be a VideoContent, or the cast throws.
     */
    fun bind(
        callback: ChatCallback,
        channelType: ChannelType,
        contact: Contact?,
        message: Message2,
        replyProgress: ReplyProgress,
        nextMessageSameDay: Boolean,
        previousTimeSecond: Boolean,
        nextTimeSecond: Boolean
    ) {
        // The overload that takes the message, the time flags and replyProgress runs before any of
        // the views below are filled.
        bind(message, previousTimeSecond, nextTimeSecond, replyProgress)
        // The new adapter gets a listener holding this callback and this message, plus the
        // holder's disposables.
        val actionListener = MessageActionListener(callback, message)
        val adapter =
            GroupVideoAdapter(
                adapterDisposable = disposables,
                listener = actionListener
            )
        groupVideoRecycler.adapter = adapter
        // Removing before adding keeps a single copy of itemDecoration when the holder is bound
        // again; otherwise every rebind would add another set of offsets, since RecyclerView sums
        // the offsets of all its decorations.
        groupVideoRecycler.removeItemDecoration(itemDecoration)
        groupVideoRecycler.addItemDecoration(itemDecoration)
        val videoContent = message.metadata as VideoContent
        // Every attachment starts with isAllImagesUploaded false and the message's expiry; the
        // Equal branch later swaps in copies marked true.
        val listDataVideo = videoContent.attachment.map {
            ViewItemGroupVideo(
                isExpired = message.isExpired(),
                isAllImagesUploaded = false,
                videoMetadata = it
            )
        }
        val gridLayoutManager = groupVideoRecycler.layoutManager as GridLayoutManager
        // The lookup reads the same list the adapter shows, so 3 videos get spans 1, 1, 2. The
        // Equal branch later replaces the items with a list of the same size, so the spans stay
        // correct.
        val gridSpanSizeLookup = MessageSpanSizeLookup(items = listDataVideo)
        gridLayoutManager.spanSizeLookup = gridSpanSizeLookup
        adapter.updateItems(listDataVideo)
        val is24HourFormat = DateFormat.is24HourFormat(itemView.context)
        // The system's 24-hour setting chooses between r_2.t and r_2.y for the time text.
        val time = if (is24HourFormat) r_2.t(message.updatedAt) else r_2.y(message.updatedAt)
        timeText.text = time
        // Both icons start hidden so that a recycled holder does not keep one from its previous
        // message; only the matching branch below shows one.
        downloadImage.setHiddenOrInvisible(isVisible = false)
        errorImage.setHiddenOrInvisible(isVisible = false)
        when (message.sendingState) {
            SortOrder.Equal -> {
                // The resource comes from getStatusDrawable(message). Bounds are set by hand
                // because setCompoundDrawables draws with whatever bounds the drawable already
                // has; with no bounds the icon would not appear.
                val drawableStart = ContextCompat.getDrawable(
                    itemView.context,
                    getStatusDrawable(message)
                )?.apply {
                    setBounds(
                        0,
                        0,
                        itemView.context.dpToPx(14),
                        itemView.context.dpToPx(14)
                    )
                }
                // The drawable goes into the right-hand slot, after the time text.
                timeText.setCompoundDrawables(
                    null,
                    null,
                    drawableStart,
                    null
                )
                downloadImage.show()
                c2_2.g(
                    downloadImage.clicks().debounceOneSecond().subscribe {
                        callback.onRetry(message)
                    },
                    disposables
                )
                // Rebuilds the adapter's current rows with isAllImagesUploaded set to true and
                // keeps each row's videoMetadata and expiry.
                val updatedItems = ArrayList(adapter.items)
                    .map {
                        ViewItemGroupVideo(
                            isExpired = message.isExpired(),
                            isAllImagesUploaded = true,
                            videoMetadata = it.videoMetadata
                        )
                    }
                adapter.updateItems(updatedItems)
            }

            // A scheduled message only swaps in the schedule icon; neither button is shown.
            SortOrder.Greater -> {
                val drawableStart = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_send_message_schedule
                )?.apply {
                    setBounds(
                        0,
                        0,
                        itemView.context.dpToPx(14),
                        itemView.context.dpToPx(14)
                    )
                }
                timeText.setCompoundDrawables(
                    null,
                    null,
                    drawableStart,
                    null
                )
            }

            else -> {
                // Clears any state icon left on the time text from an earlier bind.
                timeText.setCompoundDrawables(null, null, null, null)
                errorImage.show()
                c2_2.g(
                    errorImage.clicks().debounceOneSecond().subscribe {
                        showResendOptions(message)
                    },
                    disposables
                )
            }
        }
        if (nextMessageSameDay) {
            timestampText.text = r_2.p(message.updatedAt)
            timestampText.show()
        } else {
            timestampText.setHiddenOrInvisible(isVisible = false)
        }
        // The reply preview gets a ReplyClickReferenceAlt wrapping callback, and also the holder's
        // disposables and the channel type.
        bindReply(
            message,
            contact,
            ReplyClickReferenceAlt(callback),
            disposables,
            channelType
        )
        // With no reply, the bubble has no card colour or padding and the thumbnail has no side
        // margins. With a reply, the bubble uses the grey04 colour, 9dp bottom padding and 4dp
        // thumbnail margins.
        if (
            message.replyMessageId == null
        ) {
            bubbleLayout.makeStickerCardTransparent()
            bubbleLayout.setPadding(0, 0, 0, 0)
            (thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }
        } else {
            bubbleLayout.setCardColor(R.attr.grey04)
            bubbleLayout.setPadding(0, 0, 0, itemView.context.dpToPx(9))
            // Assigning layoutParams back requests a new layout, so the changed margins take
            // effect.
            val layoutParams = (thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = itemView.context.dpToPx(4)
                marginEnd = itemView.context.dpToPx(4)
            }
            thumbnailCard.layoutParams = layoutParams
        }
    }

    interface MessageActionCallback {
        fun onVideoSelected(videoMetadata: VideoMetadata)
        fun onVideoRetry(videoMetadata: VideoMetadata)
        fun onPositionSelected(position: Int)
    }
    companion object {
        const val NONE = 0
    }

    /** A failed video message's error icon: the dialog that offers to delete it (sending again has its own button). */
    fun showResendOptions(message: Message2) {
        val context = itemView.context
        app.selection.AlertDialog2(context) {
            this.message = context.getString(R.string.AlertsContent_DeleteVideoConfirm)
            negativeText = context.getString(R.string.AlertsBtn_Cancel)
            showNegativeButton = true
            isCancelable = true
            positiveText = context.getString(R.string.Btn_Delete)
            positiveColor = app.action.getThemeColor(context, R.attr.alertErrorRed)
            // Confirming subscribes to messageUseCase.fetchChannelMessages with the channel id and
            // a one-item list holding the client message id. Success is ignored and errors go to
            // LogErrorLambda. The subscription is handed to addToAppComposite with App.instance
            // rather than to the holder's disposables.
            onPositive = {
                messageUseCase.fetchChannelMessages(message.channelId, listOf(message.clientMessageId))
                    .subscribe({}, { LogErrorLambda(it) })
                    .let { app.action.addToAppComposite(it, id.co.velrotro.app.base.App.instance!!) }
            }
        }.show()
    }
}
