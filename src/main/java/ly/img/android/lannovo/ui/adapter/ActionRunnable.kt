/*
 * Dispatches on kind with an unchecked cast of target. Kind 0 spreads an OptionAdapter's leftover
 * container space over its fill items, and kind 1 refreshes a FilterPreviewView. Kind 2 passes a
 * ByteBuffer to JavaI420Buffer.a, and any other kind passes a VideoFileRenderer to
 * VideoFileRenderer.a. A target of the wrong type for its kind throws ClassCastException when run.
 */
package ly.img.android.lannovo.ui.adapter

import ly.img.android.lannovo.ui.panels.FilterPreviewView
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem

import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFileRenderer

import java.nio.ByteBuffer

/** Runs one of several posted actions; [kind] selects the action and the type of [target]. */
class ActionRunnable(val kind: Int, val target: Any) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // OptionAdapter: shares the free container space among the space fill items
                target as OptionAdapter
                // A null item list skips the whole step, and no item is updated.
                target.dataSource.items?.let { itemList ->

                    var sum = 0
                    var item: AdapterItem
                    // The first pass totals the fill weights, which becomes the shared
                    // denominator. It can be 0 if there are no fill items or all weights are zero.
                    for (i in itemList.indices) {
                        item = itemList[i]
                        if (item is SpaceFillItem) {
                            sum += item.fillWeight
                        }
                    }
                    var itemSize = 0
                    // Adds up the measured height (vertical) or width (horizontal) of every
                    // non-null child, which is the space already taken along the list axis.
                    for (childId in 0 until target.container.childCount) {
                        when (val child = target.container.getChildAt(childId)) {
                            null -> continue
                            else -> itemSize += when (target.vertical) {
                                true -> {
                                    child.measuredHeight
                                }
                                else -> {
                                    child.measuredWidth
                                }
                            }
                        }
                    }
                    // Free space is the container extent minus the children's total, clamped at
                    // zero. For example, height 1000 with children 760 gives 240, while children
                    // 1100 gives 0.
                    val max = maxOf(
                        when (target.vertical) {
                            true -> target.container.height
                            else -> target.container.width
                        } - itemSize,
                        0
                    )
                    for (i in itemList.indices) {
                        item = itemList[i]
                        if (item is SpaceFillItem) {
                            // Every fill item gets the same free space and weight total.
                            // updateItem then lets the adapter re-apply each item.
                            item.fillNumerator = max
                            item.fillDenominator = sum
                            target.updateItem(item)
                        }
                    }
                }
            }
            1 -> {
                // FilterPreviewView
                target as FilterPreviewView
                target.refresh()
            }
            2 -> {
                JavaI420Buffer.a(target as ByteBuffer)
            }
            else -> {
                VideoFileRenderer.a(target as VideoFileRenderer)
            }
        }
    }
}
