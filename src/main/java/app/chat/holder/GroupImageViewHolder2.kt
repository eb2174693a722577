/*
 * Holds the views of a message bubble that shows several images in an inner RecyclerView, plus two
 * use cases that Koin resolves lazily. Its init block attaches one ItemDecoration that gives each
 * image 1dp insets on sides chosen from the item count and the image's position. The insets follow
 * a two-per-row pattern: even positions take a right inset and odd positions a left one, the first
 * two images take bottom insets, and the last row takes top insets. GroupImageCallback declares
 * the click events such a bubble reports.
 */
package app.chat.holder

import app.util.dpToPx
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ImageMetadata
import app.chat2.FileTransferUseCase
import app.chat2.MessageUseCase
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R
import org.koin.core.component.inject

class GroupImageViewHolder2(view: View) : MessageViewHolder(view) {

    val cardThumbnail: CardView = itemView.findViewById(R.id.cardThumbnail)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewGroupImage)
    val imageDownload: ImageView = itemView.findViewById(R.id.imageDownload)
    val imageError: ImageView = itemView.findViewById(R.id.imageError)
    val textTime: TextView = itemView.findViewById(R.id.textTime)
    val textTimestamp: TextView = itemView.findViewById(R.id.textTimestamp)
    val layoutMessageBubble: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
    /**
     * Koin's inject is lazy, so neither use case is looked up until it is first read, and
     * constructing the holder does not need them registered.
     */
    private val fileTransferUseCase: FileTransferUseCase by inject<FileTransferUseCase>()
    val chatService: MessageUseCase by inject<MessageUseCase>()

    // 1dp gaps between items, chosen by item count and position
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {
        // RecyclerView resets outRect to zero before each call, so sides not set here stay at
        // zero. The first matching when branch decides an image's insets, which makes the order of
        // the cases significant.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // This can be RecyclerView.NO_POSITION (-1) for a view being removed; -1 matches no
            // explicit position test, so it takes the catch-all branch for its count.
            val position = parent.getChildAdapterPosition(view)
            val totalItems = state.itemCount

            when {
                // Two images: position 0 gets right and bottom insets, and position 1 gets left
                // and bottom.
                totalItems == 2 && position == 0 -> {
                    outRect.right = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                totalItems == 2 -> {
                    outRect.left = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                // Three images: positions 0 and 1 take the same insets as in the two-image case,
                // and position 2 gets only a top inset.
                totalItems == 3 && position == 0 -> {
                    outRect.right = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                totalItems == 3 && position == 1 -> {
                    outRect.left = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                totalItems == 3 -> {
                    outRect.top = itemView.context.dpToPx(1)
                }

                // Four images: 0 gets right and bottom, 1 left and bottom, 2 top and right, and 3
                // top and left. Here state.itemCount is the same value as totalItems.
                state.itemCount == 4 && position == 0 -> {
                    outRect.right = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                state.itemCount == 4 && position == 1 -> {
                    outRect.left = itemView.context.dpToPx(1)
                    outRect.bottom = itemView.context.dpToPx(1)
                }

                state.itemCount == 4 && position == 2 -> {
                    outRect.top = itemView.context.dpToPx(1)
                    outRect.right = itemView.context.dpToPx(1)
                }

                state.itemCount == 4 -> {
                    outRect.top = itemView.context.dpToPx(1)
                    outRect.left = itemView.context.dpToPx(1)
                }

                // Even counts of six or more. Last and second-last are tested before parity, so
                // they get no bottom inset. Six images give 0 right+bottom, 1 left+bottom, 2
                // top+bottom+right, 3 top+bottom+left, 4 top+right and 5 top+left.
                totalItems % 2 == 0 -> { // Remaining even counts
                    when {
                        position == 0 -> {
                            outRect.right = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }

                        position == 1 -> {
                            outRect.left = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }

                        position == totalItems - 1 -> {
                            // Last item
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.left = itemView.context.dpToPx(1)
                        }

                        position == totalItems - 2 -> {
                            // Second last item
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.right = itemView.context.dpToPx(1)
                        }

                        position % 2 == 0 -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                            outRect.right = itemView.context.dpToPx(1)
                        }

                        else -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                            outRect.left = itemView.context.dpToPx(1)
                        }
                    }
                }

                else -> {
                    // Remaining odd counts
                    when {
                        // Odd counts of one, or of five and up; a single image gets right and
                        // bottom insets. Five images give 0 right+bottom, 1 left+bottom, 2
                        // top+bottom+right, 3 top+bottom+left and 4 top only.
                        position == 0 -> {
                            // First item
                            outRect.right = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }

                        position == 1 -> {
                            // Second item
                            outRect.left = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                        }

                        position == totalItems - 1 -> {
                            // Last item
                            outRect.top = itemView.context.dpToPx(1)
                        }

                        position % 2 == 0 -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                            outRect.right = itemView.context.dpToPx(1)
                        }

                        else -> {
                            outRect.top = itemView.context.dpToPx(1)
                            outRect.bottom = itemView.context.dpToPx(1)
                            outRect.left = itemView.context.dpToPx(1)
                        }
                    }
                }
            }
        }
    }

    /**
     * The decoration is added once per holder. addItemDecoration appends rather than replaces, so
     * adding it again on every bind would stack the offsets on recycled holders.
     */
    init {
        recyclerView.addItemDecoration(spacingDecoration)
    }

    /**
     * Click events for this bubble: a click and a long click on the whole message, each with its
     * ImageMetadata, and a click on an inner item by its position.
     */
    interface GroupImageCallback {
        fun onMessageClicked(metaData: ImageMetadata)
        fun onMessageLongClicked(metaData: ImageMetadata)
        fun onItemClicked(position: Int)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
