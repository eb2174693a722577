/*
 * Lists the kinds of search result; only SuggestionItem and SearchItem carry a Poi, and the rest
 * are singleton objects.
 */
package app.chat2

import app.lifestyle.Poi

sealed class SearchResult {
    object Idle : SearchResult()
    object Searching : SearchResult()
    object Recent : SearchResult()
    data class SuggestionItem(val poi: Poi) : SearchResult()
    data class SearchItem(val poi: Poi) : SearchResult()
    object NoResults : SearchResult()
}
