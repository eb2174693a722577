/*
 * Reports which item a RecyclerView's SnapHelper has snapped to whenever that position changes.
 * The scroll listener asks the helper for its snap view on every scroll step or only when
 * scrolling stops, as behavior says, turns that view into a position through the layout manager
 * and compares it with the last one reported. The extension attaches the helper and then registers
 * the listener, and the top-level variant wraps a plain lambda as the listener.
 */
package app.snap

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import tm.OnSnapPositionChangeListener

/** Reports the snapped position on every scroll step or only once scrolling stops ([behavior]). */
class SnapOnScrollStateChangedListener(
    private val snapHelper: SnapHelper,
    var behavior: Behavior,
    var onSnapPositionChangeListener: OnSnapPositionChangeListener?,
) : RecyclerView.OnScrollListener() {

    enum class Behavior { NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE }

    /**
     * Starting at NO_POSITION means the first snap view found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling states are ignored in this mode, so a fling reports once, when it
        // comes to rest.
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        // With no layout manager or no snap view found, nothing is reported and snapPosition keeps
        // its old value.
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        // Scrolling from item 3 to item 4 reports 4 once, though onScrolled keeps firing while 4
        // stays snapped.
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener?.onSnapPositionChange(position)
        }
    }
}

/** Attaches [snapHelper] to this list and reports its snapped position to [listener]. */
fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollStateChangedListener.Behavior = SnapOnScrollStateChangedListener.Behavior.NOTIFY_ON_SCROLL,
    listener: OnSnapPositionChangeListener,
) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(SnapOnScrollStateChangedListener(snapHelper, behavior, listener))
}

/** The same, called with the list first; [listener] gets each new snapped position. */
fun attachSnapHelperWithListener(
    recyclerView: RecyclerView,
    snapHelper: SnapHelper,
    behavior: SnapOnScrollStateChangedListener.Behavior,
    listener: (Int) -> Unit,
) = recyclerView.attachSnapHelperWithListener(snapHelper, behavior, object : OnSnapPositionChangeListener {
    override fun onSnapPositionChange(position: Int) = listener(position)
})
