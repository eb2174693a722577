/*
 * Pairs a search keyword with the contacts that it filtered.
 */
package app.view

import app.model.Contact

class ViewContactSearch(val keyword: String, val filteredContacts: List<Contact>)
