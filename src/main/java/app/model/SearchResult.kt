/*
 * A closed search result type: either one shared empty result or a keyword count.
 */
package app.model

sealed class SearchResult {
    object EmptySearchResult : SearchResult()
    data class SearchKeywordCount(
        val count: Int
    ) : SearchResult()
}
