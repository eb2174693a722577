/*
 * Holds a contact list together with a search keyword string.
 */
package app.model

class SearchKeywords (
    val items: List<Contact>,
    val keyword: String
    )
