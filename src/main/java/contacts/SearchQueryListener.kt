package contacts

import app.action.setHiddenOrInvisible
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

/**
 * Each query typed into the user search tells its length (the clear button shows while there is text)
 * and hides the last query's message, which the new query's state shows again if it applies.
 */
class SearchQueryListener(private val activity: SearchContactNetworkActivity) : (String) -> Unit {
    override fun invoke(query: String) {
        activity.mainViewModel.clearButtonVisibleLiveData.postValue(query.length)
        activity.runOnUiThread { activity.binding.layoutState.setHiddenOrInvisible(false) }
    }
}
