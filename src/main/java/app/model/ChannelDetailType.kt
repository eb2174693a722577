package app.model

sealed class ChannelDetailType {
    /**
     * The sealed type makes this exhaustive, so Unblocked maps to UnknownChannelType.
     */
    fun toChannelType(): ChannelType {
        return when (this) {
            is Distinct -> ChannelType.DistinctChannelType
            Unblocked -> ChannelType.UnknownChannelType
            GroupChannelType -> ChannelType.GroupType
        }
    }

    /** As toChannelType. */
    fun channelType(): ChannelType = toChannelType()

    /** The channel type, as the page-view counts read it. */
    val value: ChannelType get() = toChannelType()

    /** The channel type a new chat with this room is requested as. */
    fun key(): ChannelType = toChannelType()
}
