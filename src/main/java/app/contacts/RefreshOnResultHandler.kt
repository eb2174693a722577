/*
 * Calls showLoading on each c_2 event, ignoring the event's contents.
 */
package app.contacts

import gv.c_2

class RefreshOnResultHandler(private val owner: SearchContactNetworkViewModel) : Function1<c_2, Unit> {
    override fun invoke(event: c_2) {
        owner.showLoading()
    }
}
