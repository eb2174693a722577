package app.repository

/** Something that can be refreshed. */
interface Refreshable {
    fun refresh()
}
