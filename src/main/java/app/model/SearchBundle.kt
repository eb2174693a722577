/*
 * Bundles one search keyword with the contact, channel and message-count lists kept alongside it.
 */
package app.model

class SearchBundle(
    val keyword: String,
    val contacts: List<Contact>,
    val groups: List<Channel>,
    val messages: List<SearchMessageCount>,
)
