package app.domain

/** The state of a search among users (by Velrotro id). */
typealias ContactSearchState = app.search.SearchState
