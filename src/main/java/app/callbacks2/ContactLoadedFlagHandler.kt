package app.callbacks2

import androidx.lifecycle.i
import gv.c_2

class ContactLoadedFlagHandler(private val viewModel: ChatViewModel2) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        viewModel.contactLoaded.i(true)
    }
}
