/*
 * Feeds each page of search results into the activity's adapter, passing the activity lifecycle;
 * the cast fails if the adapter isn't a SearchContactAdapter.
 */
package app.contacts

import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity
import androidx.paging.PagingData

class BindLifecycleAction(
    private val activity: SearchContactNetworkActivity
) : (PagingData<VoSearchContactNetwork>) -> Unit {
    override fun invoke(it: PagingData<VoSearchContactNetwork>) {
        (activity.adapterLazy.value as SearchContactAdapter).submitData(activity.lifecycle, it)
    }
}
