/*
 * Applies each animator frame: kind 0 scales a ToggleController's icon by a Float, and any other
 * kind sets the TypingDotsView dot colour from an Int, such as the values ValueAnimator.ofArgb
 * produces.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import id.co.velrotro.app.widget.TypingDotsView

// Shared animation listener; [kind] selects which target and action it serves.
class ViewAnimationListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val t = target as ToggleController
                val value = animation.animatedValue as Float
                // The same value goes to both axes, so 0.5 halves the width and the height about
                // the pivot.
                t.iconView.scaleX = value
                t.iconView.scaleY = value
            }
            else -> {
                val t = target as TypingDotsView
                t.dotPaint.color = animation.animatedValue as Int
            }
        }
    }
}
