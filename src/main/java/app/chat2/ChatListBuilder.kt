/*
 * Builds search result rows from points of interest: fixed status rows come first, then one
 * SearchItem per Poi.
 */
package app.chat2

import app.lifestyle.Poi

object ChatListBuilder : (List<Poi>) -> List<SearchResult> {
    override fun invoke(apiResult: List<Poi>): List<SearchResult> {
        val listdata = apiResult.map { SearchResult.SearchItem(poi = it) }
        val searchingItems: List<SearchResult> = if (apiResult.isEmpty()) listOf(SearchResult.Searching) else emptyList()
        val idleItems: List<SearchResult> = listOf(SearchResult.Idle)
        val noResultItems: List<SearchResult> = if (apiResult.isNotEmpty()) listOf(SearchResult.NoResults) else emptyList()
        // Example: an empty input gives [Idle, Searching], and two Pois give [NoResults, Idle,
        // item, item].
        return noResultItems + (idleItems + (searchingItems + listdata))
    }
}
