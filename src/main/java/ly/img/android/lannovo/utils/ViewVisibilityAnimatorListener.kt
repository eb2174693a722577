package ly.img.android.lannovo.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows [view] when its animation starts and, when the animation ends with the view faded out
 * (alpha 0), hides it, so a panel that slid away takes no touches.
 */
class ViewVisibilityAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (view.alpha == 0f) View.INVISIBLE else View.VISIBLE
    }
}
