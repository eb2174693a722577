package ly.img.android.lannovo.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Keeps [views]' visibility in step with a fade: they are shown when the animation starts and each
 * is hidden when the animation ends with it fully transparent. Null views are skipped.
 */
class z_2(private vararg val views: View?) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    override fun onAnimationEnd(animation: Animator) {
        views.forEach { if (it != null && it.alpha == 0f) it.visibility = View.INVISIBLE }
    }
}
