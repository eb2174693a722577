package app.repository

interface Refreshable {
    /**
     * Sole member returning Unit, so implementations report no result to the caller.
     */
    fun updateDetail()
}
