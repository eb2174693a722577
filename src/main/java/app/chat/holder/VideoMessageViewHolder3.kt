/*
 * Binds a chat message carrying one or more videos into a grid inside a message bubble, together
 * with time, date, sender, a download button and a reply preview. bind runs the base-class bind
 * first, then builds a fresh GroupVideoAdapter2, refreshes the spacing decoration and span lookup,
 * diffs the new video items into the adapter's list, and finally sets texts, visibility, click
 * streams and bubble styling. The base holder's disposables is handed to the adapter, c2_2.g,
 * bindReply and the avatar throttle. The decoration and GridSpanSizeLookup together let an odd
 * last video take a row on its own.
 */
package app.chat.holder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksDefault
import app.chat.message.VideoContent
import app.chat.ui.GroupVideoAdapter2
import app.chat.ui.MessageDiffCallback2
import app.model.ChannelType
import app.model.Contact
import app.model.Message2
import app.reply.ReplyProgress
import rxview.clicks
import app.util.dpToPx
import chat.message.SortOrder
import chat.ui.model.ViewItemGroupVideo
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import id.co.velrotro.app.R.id as ViewIds
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class VideoMessageViewHolder3(view: View) : BaseChatViewHolder(view) {

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Views are looked up once per holder; assigning findViewById's result to these non-null
     * properties throws at construction if the layout lacks one of the ids.
     */
    val thumbnailCard: CardView = itemView.findViewById(ViewIds.cardThumbnail)
    val recyclerView: RecyclerView = itemView.findViewById(ViewIds.recyclerViewGroupVideo)
    val downloadImage: ImageView = itemView.findViewById(ViewIds.imageDownload)
    val timeText: TextView = itemView.findViewById(ViewIds.textTime)
    val timestampText: TextView = itemView.findViewById(ViewIds.textTimestamp)
    val messageBubble: MaterialCardView = itemView.findViewById(ViewIds.layoutMessageBubble)
    val avatarImage: ImageView = itemView.findViewById(ViewIds.imageAvatar)
    val nameText: TextView = itemView.findViewById(ViewIds.textName)

    // 1dp gaps between the cells of the video grid, depending on the item count and position
    val spacingDecoration = object : RecyclerView.ItemDecoration() {
        // RecyclerView zeroes the rect before asking each decoration, so only the sides set here
        // get 1dp and two neighbours meeting at a side end up 2dp apart. Positions pair into rows:
        // the first row gets a bottom gap, the last row a top gap, inner rows both, and even
        // positions (left column) a right gap while odd ones get a left gap.
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val totalItems = state.itemCount

            when {
                // Two items form a single row; each gets a bottom gap and a gap toward the other.
                totalItems == 2 -> {
                    if (position == 0) {
                        rect.right = itemView.context.dpToPx(1)
                        rect.bottom = itemView.context.dpToPx( 1)
                    } else {
                        rect.left = itemView.context.dpToPx(1)
                        rect.bottom = itemView.context.dpToPx(1)
                    }
                }
                // Three items: the third sits alone in the second row, where GridSpanSizeLookup
                // gives it both spans, so it only needs a top gap.
                totalItems == 3 -> {
                    when (position) {
                        0 -> {
                            rect.right = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                        }
                        1 -> {
                            rect.left = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                        }
                        else -> rect.top = itemView.context.dpToPx(1)
                    }
                }
                // Four items form a 2x2 grid; this branch reads state.itemCount, the same value as
                // totalItems.
                state.itemCount == 4 -> {
                    when (position) {
                        0 -> {
                            rect.right = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                        }
                        1 -> {
                            rect.left = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                        }
                        2 -> {
                            rect.top = itemView.context.dpToPx(1)
                            rect.right = itemView.context.dpToPx(1)
                        }
                        else -> {
                            rect.top = itemView.context.dpToPx(1)
                            rect.left = itemView.context.dpToPx(1)
                        }
                    }
                }
                // Even counts above four, e.g. 6: position 0 right+bottom, 1 left+bottom, 2
                // top+bottom+right, 3 top+bottom+left, 4 top+right, 5 top+left.
                totalItems % 2 == 0 -> {
                    when {
                        position == 0 -> {
                            rect.right = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                        }
                        position == 1 -> {
                            rect.left = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx( 1)
                        }
                        // The last-row checks come before the parity branches so the final pair
                        // gets no bottom gap.
                        position == totalItems - 1 -> {
                            rect.top = itemView.context.dpToPx(1)
                            rect.left = itemView.context.dpToPx(1)
                        }
                        position == totalItems - 2 -> {
                            rect.top = itemView.context.dpToPx( 1)
                            rect.right = itemView.context.dpToPx(1)
                        }
                        position % 2 == 0 -> {
                            rect.top = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                            rect.right = itemView.context.dpToPx(1)
                        }
                        else -> {
                            rect.top = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx(1)
                            rect.left = itemView.context.dpToPx(1)
                        }
                    }
                }
                else -> {
                    // Odd counts, e.g. 5: positions 0 and 1 form the first row, 2 and 3 a middle
                    // row, and 4 spans the last row with only a top gap. A single item also lands
                    // here and gets right and bottom offsets at position 0.
                    if (position == 0) {
                        rect.right = itemView.context.dpToPx(1)
                        rect.bottom = itemView.context.dpToPx(1)
                    } else if (position == 1) {
                        rect.left = itemView.context.dpToPx(1)
                        rect.bottom = itemView.context.dpToPx(1)
                    } else if (position == totalItems - 1) {
                        rect.top = itemView.context.dpToPx( 1)
                    } else {
                        if (position % 2 == 0) {
                            rect.top = itemView.context.dpToPx( 1)
                            rect.bottom = itemView.context.dpToPx(1)
                            rect.right = itemView.context.dpToPx(1)
                        } else {
                            rect.top = itemView.context.dpToPx(1)
                            rect.bottom = itemView.context.dpToPx( 1)
                            rect.left = itemView.context.dpToPx(1)
                        }
                    }
                }
            }
        }
    }


    fun bind(
        callback: ChatCallback,
        channelType: ChannelType,
        user: Contact?,
        reply: Contact?,
        message: Message2,
        replyProgress : ReplyProgress,
        showDate: Boolean,
        showSender: Boolean,
        showAvatar: Boolean
    ) {
        // The base-class bind runs first with the message, sender, avatar and reply-progress
        // settings; the rest of this method sets the video-specific views.
        bind(message, showSender, showAvatar, replyProgress)
        // Each bind creates a new adapter, so item clicks report the message currently bound
        // through ReplyItemClickListener.
        val clickListener = ReplyItemClickListener(callback, message)
        val adapter = GroupVideoAdapter2(disposables, clickListener)
        recyclerView.adapter = adapter
        // Removing before adding keeps exactly one copy of the decoration on a recycled holder;
        // RecyclerView sums the offsets of every decoration, so repeated adds would widen the gaps
        // on each rebind.
        recyclerView.removeItemDecoration(spacingDecoration)
        recyclerView.addItemDecoration(spacingDecoration)
        // The message metadata must be a VideoContent; any other type throws ClassCastException
        // here.
        val videoContent = message.metadata as VideoContent
        // Each attachment becomes one grid cell carrying the message's expiry state and false as
        // the second flag; the same list instance then feeds GridSpanSizeLookup, which requires
        // the layout manager to be a GridLayoutManager.
        val videos = videoContent.attachment.mapTo(ArrayList<ViewItemGroupVideo>()) {
            ViewItemGroupVideo(message.isExpired(), false, it)
        }

        (recyclerView.layoutManager as GridLayoutManager)
            .spanSizeLookup = GridSpanSizeLookup(videos)

        // The diff must be calculated while adapter.items still holds its previous entries, since
        // the callback reads that same list; the list is then refilled in place and the updates
        // dispatched, so the adapter already sees the new items when it rebinds.
        val oldList = adapter.items
        val diffResult = DiffUtil.calculateDiff(
            MessageDiffCallback2(oldList, videos)
        )

        oldList.clear()
        oldList.addAll(videos)
        diffResult.dispatchUpdatesTo(adapter)

        // Both views are reset first so a recycled holder carries nothing over from an earlier
        // message; the branches below decide again whether to call show().
        timestampText.setHiddenOrInvisible(false)
        downloadImage.setHiddenOrInvisible(false)

        // updatedAt drives both the date header and the time text.
        val instant = message.updatedAt

        if (showDate) {
            timestampText.setText(r_2.p(instant))
            timestampText.show()
        } else{
            timestampText.setHiddenOrInvisible(false)
        }
        // The device's 24-hour setting chooses which of the two r_2 calls renders the time.
        if (android.text.format.DateFormat.is24HourFormat(itemView.context)) {
            val v = r_2.t(instant)
            timeText.setText(v)
        } else {
            val v = r_2.y(instant)
            timeText.setText(v)
        }

        // DistinctChannelType is treated as a one-to-one chat, so no avatar or sender name is
        // shown; other channel types load the avatar through Glide and show the nickname.
        val isPrivate = channelType is ChannelType.DistinctChannelType
        if (isPrivate) {
            avatarImage.visibility = View.GONE
            nameText.visibility = View.GONE
        } else {
            avatarImage.visibility = View.VISIBLE
            Glide.with(itemView.context)
                .load(user?.avatarUrl)
                .apply(
                    u6.h_2.K(R.drawable.ic_avatar_placeholder)
                )
                .apply(u6.h_2.J())
                .into(avatarImage)

            nameText.visibility = View.VISIBLE
            // A null contact or nickname falls back to the base holder's unknownText.
            val userName = user?.nickname ?: unknownText
            nameText.setText(userName)
        }
        // The download icon appears only when sendingState equals SortOrder.Equal and the message
        // has not expired.
        if (message.sendingState == SortOrder.Equal && !message.isExpired()) {
            downloadImage.show()
        }
        // Download taps are debounced by one second before CallbackConsumer receives them with the
        // callback, the message and the value 2.
        c2_2.g(
            downloadImage
                .clicks()
                .debounceOneSecond()
                .subscribe(CallbackConsumer(callback, message,2)),
            disposables
        )


        val replyClickListener = ReplyClickAdapter(callback)


        // bindReply receives the reply contact, a ReplyClickAdapter bound to the callback, the
        // shared disposables and the channel type.
        bindReply(
            message,
            reply,
            replyClickListener,
            disposables,
            channelType
        )
        // Without a reply the bubble is made transparent, and its padding and the thumbnail card's
        // side margins drop to zero.
        if(message.replyMessageId == null) {
            BaseChatViewHolder.makeCardTransparent(messageBubble)
            messageBubble.setPadding(0,0,0,0)
            (thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }
        }
        else{
            // With a reply the bubble takes the velrotroBackground colour, 9dp bottom padding and
            // 4dp side margins around the thumbnail card.
            BaseChatViewHolder.setCardColor(this,messageBubble, R.attr.velrotroBackground)
            messageBubble.setPadding(0,0,
                0,
                itemView.context.dpToPx(9)
            )
            (thumbnailCard.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = itemView.context.dpToPx(4)
                marginEnd = itemView.context.dpToPx(4)
            }
            // Reassigning the same params object makes the view request a new layout, so the
            // margin changes above take effect.
            thumbnailCard.layoutParams = thumbnailCard.layoutParams
        }
        // Avatar taps are throttled and go to ProfileTapListener with the sender contact.
        avatarImage.throttleClicksDefault(disposables, ProfileTapListener(user, callback))
    }
    interface PositionListener{
        fun onPosition(pos: Int)
    }
}
