package app.chat.groupmember

/** A row of a group's member list: the title with the count, a member, or an empty row. */
sealed class ChannelContact {
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
