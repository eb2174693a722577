package app.ui.listeners

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A checkable frame whose icon scales in while it is checked or focused and scales out
 * otherwise (ViewAnimationListener applies the scale).
 */
class ToggleController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), Checkable {

    val iconView = ImageView(context)
    private var checked = false

    init {
        addView(iconView)
        isFocusable = true
        onFocusChangeListener = ActivityFocusListener(0, this)
    }

    fun shouldShow(): Boolean = checked || hasFocus()

    fun animateVisibility(show: Boolean) {
        val animator = ValueAnimator.ofFloat(iconView.scaleX, if (show) 1f else 0f)
        animator.addUpdateListener(ViewAnimationListener(0, this))
        animator.start()
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        animateVisibility(shouldShow())
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)
}
