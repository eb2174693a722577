package app.callbacks2

import androidx.lifecycle.i
import io.reactivex.functions.Action

class RunnableDispatcher(private val fragment: ChatViewModel, private val kind: Int) : Action {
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
