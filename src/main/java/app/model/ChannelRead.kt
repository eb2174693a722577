package app.model

/**
 * The chat list's selection reads this flag for its actions (ResultMapper: mute while any picked chat has it
 * false, unmute while all have it): the channel's mute state.
 */
val Channel.isRead: Boolean get() = isMuted
