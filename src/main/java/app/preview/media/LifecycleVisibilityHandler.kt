/*
 * Casts the value to Int and sends true to lifecycleCallback.inBackground only when it equals
 * View.VISIBLE. INVISIBLE, GONE or any other value sends false.
 */
package app.preview.media

import android.view.View
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class LifecycleVisibilityHandler(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        (s as Int).apply {
            with(activity) {
                lifecycleCallback.inBackground
                    .onNext(this@apply == View.VISIBLE)
            }
        }
    }
}
