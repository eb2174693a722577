package contacts

import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

/** Each query typed into the user search tells its length (the clear button shows while there is text). */
class SearchQueryListener(private val activity: SearchContactNetworkActivity) : (String) -> Unit {
    override fun invoke(query: String) {
        activity.mainViewModel.clearButtonVisibleLiveData.postValue(query.length)
    }
}
