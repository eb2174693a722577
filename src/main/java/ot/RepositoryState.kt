package ot

/**
 * The connection StateBinder keeps, by NetworkStatus's levels in [value] (-1 offline, 0 metered,
 * 1 unmetered): [Initial] (offline) until SessionApi's eventFlow reports a change.
 */
sealed class RepositoryState(val value: Int) {
    object Initial : RepositoryState(-1)

    class Changed(value: Int) : RepositoryState(value)
}
