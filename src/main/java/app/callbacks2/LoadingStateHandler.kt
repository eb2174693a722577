package app.callbacks2

import androidx.lifecycle.k
import gv.c_2

class LoadingStateHandler(private val viewModel: ChatViewModel2) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        viewModel.isMuted.k(true)
    }
}
