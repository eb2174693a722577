/*
 * Extends BottomSheetBehavior so that a vertical nested scroller inside the sheet decides when a
 * drag moves the sheet. onStartNestedScroll records whether the scroll is vertical and whether its
 * target can still scroll up. A slide callback keeps the latest offset, and onInterceptTouchEvent
 * combines these with the finger's movement. The base behavior still sees every touch, but its
 * intercept result is discarded.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Decide whether to intercept Bottomsheet drag event or not **/
class ViewPagerBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(context, attrs) {

    private var canScrollUp = false
    private var lastTouchY = 0f
    private val touchSlop: Int
    private var isVerticalScroll = false
    private var slideOffset = 0f
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        super.onInterceptTouchEvent(parent, child, event)
        val actionMasked = event.actionMasked
        var movement = 0f
        when (actionMasked) {
            // lastTouchY is set only on DOWN, so movement is measured from where the touch began,
            // not from the previous MOVE.
            MotionEvent.ACTION_DOWN -> lastTouchY = event.y
            MotionEvent.ACTION_UP -> {
                canScrollUp = false
                isVerticalScroll = false
            }
            MotionEvent.ACTION_MOVE -> movement = lastTouchY - event.y
        }
        // Fully expanded (offset 1), the sheet takes over only on a downward finger move during a
        // vertical nested scroll whose content is already at its top. Otherwise any vertical
        // nested scroll that has moved more than touchSlop is taken over. Example: lastTouchY 500
        // and event.y 520 give movement -20, a downward move.
        var shouldIntercept = false
        if (slideOffset == 1f) {
            if (movement < 0 && !canScrollUp && isVerticalScroll) {
                shouldIntercept = true
            }
        } else {
            if (isVerticalScroll && Math.abs(movement) > touchSlop) {
                shouldIntercept = true
            }
        }
        return shouldIntercept
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        isVerticalScroll = axes == ViewCompat.SCROLL_AXIS_VERTICAL
        // canScrollVertically(-1) is false when the content is at its top; only then can a
        // downward drag move an expanded sheet.
        canScrollUp = target.canScrollVertically(-1)
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    init {
        val configuration = ViewConfiguration.get(context)
        // The device's touch slop in pixels, the distance a touch must travel before it counts as
        // a drag.
        touchSlop = configuration.scaledTouchSlop
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets run up to 1 at fully expanded; the exact value 1 is what
                // onInterceptTouchEvent checks for.
                this@ViewPagerBottomSheetBehavior.slideOffset = slideOffset
            }
        })
    }
}
