package app.selection

/** What the selected chats allow: anything selected, any of them unread, all of them read. */
data class SelectionState(
    val hasSelection: Boolean,
    val hasUnread: Boolean,
    val allRead: Boolean,
) {
    // The chat list's action mode reads the three flags by position.
    val first: Boolean get() = hasSelection
    val second: Boolean get() = hasUnread
    val third: Boolean get() = allRead
}
