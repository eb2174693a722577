package app.selection

/** What the selected chats allow: anything selected, any of them unread, all of them read. */
data class SelectionState(
    val hasSelection: Boolean,
    val hasUnread: Boolean,
    val allRead: Boolean,
)
