package ly.img.android.lannovo.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import itemanimation.FolderItemAnimator
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import id.co.velrotro.app.R
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.EmptyAdapter
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import widgetbase.StateHandlerRecyclerView

/**
 * Horizontal RecyclerView
 */
@Suppress("MemberVisibilityCanBePrivate")
open class HorizontalListView @Throws(StateHandler.StateHandlerNotFoundException::class) @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StateHandlerRecyclerView(context, attrs, defStyle) {

    companion object {
        /**
         * Event time of a touch event that is ignored by [onTouchEvent].
         */
        @JvmField
        var ignoredEvent = -1L
    }

    /**
     * These are reused on every layout pass: index 0 is the left edge strip and index 1 is the
     * right edge strip.
     */
    private val gestureExclusionRects = listOf(Rect(), Rect())

    /**
     * Use a smaller velocity multiplier to force slower, more controlled scroll.
     */
    var velocityMultiplier: Double = 0.5

    /**
     * The LinearLayoutManager from this class.
     */
    val linearLayoutManager: LinearLayoutManager

    /**
     * [androidx.recyclerview.widget.LinearLayoutManager] with a scroll complete listener.
     */
    inner class LinearLayoutManager : androidx.recyclerview.widget.LinearLayoutManager(context) {

        /**
         * Scroll complete listener
         */
        var scrollListener: OnScrollCompleteListener? = null

        /**
         * Called when a layout pass is completed to notify [OnScrollCompleteListener].
         */
        override fun onLayoutCompleted(state: RecyclerView.State) {
            super.onLayoutCompleted(state)
            // This fires after every completed layout pass, not only after a scroll.
            scrollListener?.onScrollComplete()
        }
    }

    /**
     * Scroll complete listener interface
     */
    interface OnScrollCompleteListener {
        fun onScrollComplete()
    }

    init {
        // A placeholder adapter means the list never runs without one, even before a real adapter
        // is set.
        super.setAdapter(EmptyAdapter())
        val a = if (attrs != null) context.theme.obtainStyledAttributes(attrs, R.styleable.HorizontalListView, defStyle, 0) else null
        val animated = a?.getBoolean(R.styleable.HorizontalListView_imgly_animated, false) ?: false
        a?.recycle()
        linearLayoutManager = LinearLayoutManager()
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        linearLayoutManager.isItemPrefetchEnabled = true
        // Prefetch stays enabled, but no items are prefetched up front.
        linearLayoutManager.initialPrefetchItemCount = 0
        layoutManager = linearLayoutManager
        setAnimated(animated)
    }

    /**
     * Excludes the system gesture areas at the left and right edges.
     * This operation requires Android 10 (API level 29).
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each strip is as wide as the system gesture inset on its side and as tall as the
            // view.
            val insets = rootView.rootWindowInsets.systemGestureInsets
            gestureExclusionRects[0].set(0, 0, insets.left, height)
            gestureExclusionRects[1].set(width - insets.right, 0, width, height)
            systemGestureExclusionRects = gestureExclusionRects
        }
    }

    override fun onDetachedFromWindow() {
        // Swapping in an empty adapter before detaching lets go of the real adapter and its views.
        super.setAdapter(EmptyAdapter())
        super.onDetachedFromWindow()
    }

    /**
     * Enable or disable item animation.
     */
    fun setAnimated(animated: Boolean) {
        if (animated) {
            setFolderAnimator()
        } else {
            itemAnimator = null
        }
    }

    /**
     * Set a animation when item added or removed from a list.
     */
    fun setFolderAnimator() {
        val animator: RecyclerView.ItemAnimator = FolderItemAnimator()
        animator.addDuration = 300
        // Change animations complete immediately; add, move and remove take 300 ms each.
        animator.changeDuration = 0
        animator.moveDuration = 300
        animator.removeDuration = 300
        itemAnimator = animator
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // An event whose time equals ignoredEvent is refused, and so is any multi-pointer event.
        // Both return false so the parent can handle them.
        if (ignoredEvent != e.eventTime) {
            if (e.pointerCount == 1 && super.onTouchEvent(e)) {
                return true
            }
        }
        return false
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only horizontal velocity is scaled. At 0.5, a fling of 2000 px/s becomes 1000 px/s.
        return super.fling((velocityX * velocityMultiplier).toInt(), velocityY)
    }

    /**
     * Notice that only the [androidx.recyclerview.widget.LinearLayoutManager] is bound by constructor.
     */
    final override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        super.setAdapter(adapter)
    }

    override fun smoothScrollToPosition(position: Int) {
        smoothScrollToPosition(position, false)
    }

    open fun smoothScrollToPosition(position: Int, centered: Boolean) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = if (centered) {
            CenterSmoothScroller(context)
        } else {
            SpeedSmoothScroller(context)
        }
        linearSmoothScroller.targetPosition = position

        layoutManager?.startSmoothScroll(linearSmoothScroller)
    }

    open class SpeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateTimeForScrolling(dx: Int): Int {
            // The scroll time does not depend on distance: 5 ms for dx below 1, otherwise 60 ms.
            return if (dx < 1) {
                5
            } else {
                60
            }
        }
    }

    class CenterSmoothScroller(context: Context) : SpeedSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // This moves the view's centre onto the box's centre. For example, box 0..1000 and
            // view 100..300 give 500 - 200 = 300.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }
    }

    /**
     * Scroll to item entity if [adapter] is an [OptionAdapter].
     *
     * @param entity to scroll to
     * @param offset offset from the start edge
     */
    open fun scrollItemToPositionWithOffset(entity: AdapterItem, offset: Int) {
        (adapter as? OptionAdapter)?.let { a ->
            val index = a.dataSource.items.indexOf(entity)
            linearLayoutManager.scrollToPositionWithOffset(index, offset)
        }
    }

    /**
     * Scroll to item entity using [RecyclerView.smoothScrollToPosition]
     *
     * @param entity item to scroll.
     * @param smoothly use [RecyclerView.smoothScrollToPosition] scroller.
     * @param scrollAhead push scroll of this item to show the next item.
     */
    @JvmOverloads
    open fun scrollItemToVisibleArea(entity: AdapterItem, smoothly: Boolean = false, scrollAhead: Boolean = true) {
        (adapter as? OptionAdapter)?.let { a ->
            val manager = linearLayoutManager
            // While this value is negative, the scroll is put off until the next completed layout,
            // where this method runs again.
            if (manager.findFirstVisibleItemPosition() < 0) {
                manager.scrollListener = object : OnScrollCompleteListener {
                    override fun onScrollComplete() {
                        scrollItemToVisibleArea(entity, smoothly, scrollAhead)
                        linearLayoutManager.scrollListener = null
                    }
                }
            } else {
                val index = a.dataSource.items.indexOf(entity)
                if (smoothly) {
                    smoothScrollToPosition(index)
                } else {
                    if (scrollAhead && childCount > 0) {
                        // Target the item after the entity, clamped to the last item. For example,
                        // index 4 with 5 items gives 4.
                        val aheadIndex = kotlin.math.min(index + 1, a.itemCount - 1)
                        val firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()

                        val visibleChild = manager.findViewByPosition(manager.findLastCompletelyVisibleItemPosition())
                        val lastCompletelyVisibleItemPosition = visibleChild?.let { manager.getPosition(it) }
                                ?: RecyclerView.NO_POSITION

                        // When no child is found, the last position is NO_POSITION (-1), so any
                        // non-negative aheadIndex counts as not visible.
                        val visibleOnScreen = firstCompletelyVisibleItemPosition <= aheadIndex && aheadIndex <= lastCompletelyVisibleItemPosition
                        if (!visibleOnScreen) {
                            // The list jumps without animation, and only when the target is not
                            // already fully visible.
                            manager.scrollToPositionWithOffset(aheadIndex, 0)
                        }
                    } else {
                        // Scrolling to the following item also brings the entity itself into view.
                        smoothScrollToPosition(kotlin.math.min(index + 1, a.itemCount - 1))
                    }
                }
            }
        }
    }

    /**
     * If the adapter is an [OptionAdapter], an [OptionAdapter.OptionViewHolder]
     * is unwrapped to the [RecyclerView.ViewHolder] it holds.
     *
     * @param viewHolder to unwrap
     * @return unwrapped [RecyclerView.ViewHolder]
     */
    open fun unwrapViewHolder(viewHolder: RecyclerView.ViewHolder): RecyclerView.ViewHolder {
        val adapter = adapter
        if (adapter is OptionAdapter) {
            // Unwrapping happens only when both the adapter and the holder are Option types;
            // otherwise the holder is returned unchanged.
            if (viewHolder is OptionAdapter.OptionViewHolder) {
                val holder = viewHolder as OptionAdapter.OptionViewHolder
                return holder.unwrap(holder.wrappedHolder)
            }
        }
        return viewHolder
    }

    /**
     * Force to use an [OptionAdapter] as this type.
     */
    open fun setAdapter(optionAdapter: OptionAdapter) {
        super.setAdapter(optionAdapter)
    }
}
