package app.ui.listeners

import android.animation.ValueAnimator
import ly.img.android.lannovo.backend.model.state.EditorShowState
import geometry.ShowStateTransformation as Transformation

// Shared animation listener; [kind] selects which target and action it serves.
class TransformAnimationListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val t = target as ViewBindings
                t.iconView.alpha = animation.animatedValue as Float
            }
            else -> {
                val t = target as EditorShowState
                // The animated value must be a Transformation. It is stored in app.callback.J
                // before the change is signalled under "EditorShowState.TRANSFORMATION".
                t.J = animation.animatedValue as Transformation
                t.dispatchEvent("EditorShowState.TRANSFORMATION", false)
            }
        }
    }
}
