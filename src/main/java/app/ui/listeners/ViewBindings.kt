package app.ui.listeners

import android.content.Context
import android.util.AttributeSet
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
        onFocusChangeListener = FocusHandlerListener(0, this)
        setOnTouchListener(TouchListener(0, this))
    }

    /** Shows the focus state: a focused box is drawn activated. */
    fun refresh() {
        isActivated = focused
        refreshDrawableState()
    }

    /** The box itself, which TransformAnimationListener fades. */
    val iconView get() = this
}
