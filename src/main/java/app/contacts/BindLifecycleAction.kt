package app.contacts

import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import w3.z2_2

class BindLifecycleAction(
    private val activity: SearchContactNetworkActivity
) : (z2_2<VoSearchContactNetwork>) -> Unit {
    /**
     * Throws ClassCastException if the lazy adapter is not a SearchContactAdapter.
     */
    override fun invoke(it: z2_2<VoSearchContactNetwork>) {
        (activity.adapterLazy.value as SearchContactAdapter).S(activity.lifecycle, it)
    }
}
