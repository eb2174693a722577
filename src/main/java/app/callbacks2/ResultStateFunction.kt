/*
 * Posts each search result, and a keyword count also reassigns selectedIndex.
 */
package app.callbacks2

import app.model.SearchResult

internal class ResultStateFunction(private val owner: ChatViewModel2) : (SearchResult) -> Unit
{
	override fun invoke(p: SearchResult)
	{
		owner.searchResult.postValue(p)
		if (p is SearchResult.SearchKeywordCount)
		{
			// This equals selectedIndex: with count 10 and index 3 it gives 10 - 7 = 3.
			val offset = p.count - (p.count - owner.selectedIndex)
			owner.selectedIndex = offset
		}
	}
}
