package ly.img.android.lannovo.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Keeps [view]'s visibility in step with a fade: it is shown when the animation starts and hidden
 * when the animation ends with the view fully transparent.
 */
class z_2(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (view.alpha == 0f) view.visibility = View.INVISIBLE
    }
}
