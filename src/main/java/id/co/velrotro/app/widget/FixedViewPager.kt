/*
 * Pager whose page can change only from code, since both touch hooks return false. Each child gets
 * the original insets whenever they arrive unconsumed. The value returned is the last child's
 * result, or super's when there are no children.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that hands window insets to every child and ignores touch input.
 */
class FixedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        var newInsets = super.dispatchApplyWindowInsets(insets)
        if (!insets.isConsumed) {
            val count = childCount
            for (i in 0 until count) {
                newInsets = getChildAt(i).dispatchApplyWindowInsets(insets)
            }
        }
        return newInsets
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

}
