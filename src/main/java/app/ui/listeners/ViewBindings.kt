package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box that toggles on release and tells a double tap (two releases within 300 ms, see
 * TouchListener) from a single one through [dirty]. Losing focus unchecks it.
 */
class ViewBindings @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatCheckBox(context, attrs) {

    var focused = false
    var dirty = false
    var lastClickTime = 0L

    init {
        val t = this
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // The focus flag is stored before refresh() runs, so the refresh reads the new
            // state.
            t.focused = hasFocus
            t.refresh()
            // Losing focus also unchecks and clears dirty. Gaining focus leaves both as they
            // are.
            if (!hasFocus) {
                t.setChecked(false)
                t.dirty = false
            }
        }
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A release more than 300 ms after the last one resets the dirty flag before toggling.
                val doubleClickQualificationSpanTime = System.currentTimeMillis() - t.lastClickTime
                // A negative span, such as after the system clock moves backwards, falls
                // outside the window and also resets dirty.
                if (!(doubleClickQualificationSpanTime >= 0 && doubleClickQualificationSpanTime <= 300)) {
                    t.dirty = false
                }
                t.toggle()
                t.dirty = true
                t.lastClickTime = System.currentTimeMillis()
                t.isPressed = false
            }
            event.action == MotionEvent.ACTION_UP
        }
    }

    /** Shows the focus state: a focused box is drawn activated. */
    fun refresh() {
        isActivated = focused
        refreshDrawableState()
    }

    /** The box itself, which TransformAnimationListener fades. */
    val iconView get() = this
}
