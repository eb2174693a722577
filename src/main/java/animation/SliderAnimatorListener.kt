package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Keeps a tool's slider usable only while it shows: visible and enabled when its animation starts
 * towards full alpha, disabled and hidden once it has faded out.
 */
class SliderAnimatorListener(private val slider: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        slider.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        val shown = slider.alpha > 0f
        slider.isEnabled = shown
        slider.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }
}
