package model

/** A chat from the recent list, as a share target. */
typealias RecentChannel = app.model.ChannelDetail
