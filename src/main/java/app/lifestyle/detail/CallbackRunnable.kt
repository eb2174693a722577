package app.lifestyle.detail

import hv.a_2

class CallbackRunnable(private val kind: Int, private val dialog: LifeStylePostDetailViewModel) : a_2 {

    override fun run() {
        // Both branches hide loading, so every kind behaves the same.
        when (kind) {
            0 -> dialog.hideLoading()
            else -> dialog.hideLoading()
        }
    }
}
