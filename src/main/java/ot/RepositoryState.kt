package ot

/** The network state StateBinder keeps: [Initial] until SessionApi's eventFlow sends its first [Changed]. */
sealed class RepositoryState {
    object Initial : RepositoryState()

    /** [value] is what eventFlow sent for the connection. */
    data class Changed(val value: Any?) : RepositoryState()
}
