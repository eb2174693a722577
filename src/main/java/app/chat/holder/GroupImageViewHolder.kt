/*
 * Holds the views of a chat bubble showing several images in a nested RecyclerView grid, and
 * attaches a spacing decoration to that grid once, when the holder is built. The decoration reads
 * each cell's adapter position and the total item count, then offsets by dpToPx(1) the sides that
 * face a neighbour, so shared edges get a gap from both cells while outer edges get none. Two,
 * three and four items have fixed layouts; larger counts go by parity, and an odd count gives the
 * last cell only a top offset.
 */
package app.chat.holder

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.R

class GroupImageViewHolder(view: View) :
    MessageViewHolder(view) {

    /**
     * Views are looked up once; an id missing from the inflated layout makes construction throw on
     * the non-null property.
     */
    val thumbnailCard: CardView = itemView.findViewById(R.id.cardThumbnail)
    val recyclerViewGroupImage: RecyclerView = itemView.findViewById(R.id.recyclerViewGroupImage)
    val downloadImage: ImageView = itemView.findViewById(R.id.imageDownload)
    val timeText: TextView = itemView.findViewById(R.id.textTime)
    val timestampText: TextView = itemView.findViewById(R.id.textTimestamp)
    private val messageBubble: MaterialCardView = itemView.findViewById(R.id.layoutMessageBubble)
    val avatarImage: ImageView = itemView.findViewById(R.id.imageAvatar)
    val nameText: TextView = itemView.findViewById(R.id.textName)

    interface ImageIndexListener {
        fun onIndexSelected(position: Int)
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }

    // Puts a one-unit gap between the cells of the image grid, depending on the cell's place
    private val spacingDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // For a view being removed this may be RecyclerView.NO_POSITION, which matches no
            // fixed position and lands in the default branch of whichever layout applies.
            val position = parent.getChildAdapterPosition(view)
            val itemCount = state.itemCount

            // Counts of 0 or 1 reach the final else; one item is odd, so position 0 gets right and
            // bottom offsets.
            when (itemCount) {
                // Two cells: the first offsets its right, the second its left, and both their
                // bottom.
                2 -> {
                    if (position == 0) {
                        outRect.right = itemView.context.dpToPx(1)
                        outRect.bottom = itemView.context.dpToPx(1)
                    } else {
                        outRect.left = itemView.context.dpToPx(1)
                        outRect.bottom = itemView.context.dpToPx(1)
                    }
                }

                // Three cells: positions 0 and 1 are offset like the two-cell case, and any later
                // position gets only a top offset.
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

                else -> {
                    // Here the count is already known not to be 2 or 3. Four cells form a
                    // two-by-two grid: positions 0 and 1 offset bottom, 2 and 3 offset top, even
                    // positions right and odd ones left.
                    if (state.itemCount == 4) {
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
                    } else {

                        // Even count of six or more: positions 0 and 1 are offset like a top row,
                        // the last two like a bottom row, and every other cell gets both top and
                        // bottom offsets.
                        if (itemCount % 2 == 0) {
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
                                    // Even positions offset their right side and odd ones their
                                    // left, pairing each even cell with the odd one after it; with
                                    // six items, 2 gets right and 3 gets left.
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

                        } else {
                            // Odd count of five or more: positions 0 and 1 as above, the middle by
                            // parity, and the last only a top offset; with five items, 2 and 3 get
                            // top and bottom while 4 gets top alone.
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

    init {
        // Kotlin runs initializers in textual order, so this block must stay below
        // spacingDecoration; adding it here rather than per bind keeps one decoration per grid so
        // offsets never stack.
        recyclerViewGroupImage.addItemDecoration(spacingDecoration)
    }
}
