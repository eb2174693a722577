/*
 * An RxJava Action that hides the view model's loading indicator when run, for every kind.
 */
package app.lifestyle.detail

import io.reactivex.functions.Action

class CallbackRunnable(private val kind: Int, private val dialog: LifeStylePostDetailViewModel) : Action {

    override fun run() {
        when (kind) {
            0 -> dialog.hideLoading()
            else -> dialog.hideLoading()
        }
    }
}
