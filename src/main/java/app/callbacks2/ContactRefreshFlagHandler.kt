package app.callbacks2

import androidx.lifecycle.i
import gv.c_2

class ContactRefreshFlagHandler(private val fragment: ChatViewModel) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        fragment.loading.i(true)
    }
}
