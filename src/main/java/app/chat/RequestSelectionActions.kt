package app.chat

/** The actions the request list's action mode shows for the requests selected now. */
data class RequestSelectionActions(
    val canDelete: Boolean,
    val canMute: Boolean,
    val canUnmute: Boolean,
)
