package app.callbacks2

import androidx.lifecycle.i
import hv.a_2

class RunnableDispatcher(private val fragment: ChatViewModel, private val kind: Int) : a_2 {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.hideLoading()
            }

            else -> {
                fragment.loading.i(false)
            }
        }
    }
}
