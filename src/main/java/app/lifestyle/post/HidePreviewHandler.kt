/*
 * Fades the video preview layout from fully opaque to transparent over 200 ms, then runs
 * ActionRunnable(24, activity) when the animation ends.
 */
package app.lifestyle.post

import android.view.View
import app.callback.ActionRunnable
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class HidePreviewHandler(private val activity: AddLifeStylePostActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Alpha is set to 1 first, so the fade always starts from opaque even if an earlier fade
        // left it part way.
        activity.binding.layoutVideoPreview.alpha = 1f
        activity.binding.layoutVideoPreview.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction(ActionRunnable(24, activity))
            .start()
    }
}
