/*
 * Turns a list of points of interest into search rows: an optional Recent row, one suggestion per
 * item, then a trailing marker chosen by whether the list is empty.
 */
package app.chat2

import app.lifestyle.Poi

class ContactListMerger(private val showRecent: Boolean) : Function1<List<Any?>, List<Any?>> {
   override fun invoke(it: List<Any?>): List<Any?> {
      val mutableListOf = mutableListOf<Any>()
      if (showRecent) {
         mutableListOf.add(SearchResult.Recent)
      }
      // Every element must be a Poi, or the cast throws ClassCastException.
      mutableListOf.addAll(it.map { SearchResult.SuggestionItem(it as Poi) })
      if (it.isEmpty()) {
         mutableListOf.add(SearchResult.Idle)
      }
      if (it.isNotEmpty()) {
         mutableListOf.add(SearchResult.NoResults)
      }
      return mutableListOf.toList()
   }
}
