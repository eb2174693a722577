package app.model

/** The avatar the chat shows, as the share previews read it (see [ChannelDetail.getDisplayAvatar]). */
val ChannelDetail.displayAvatar: String get() = getDisplayAvatar()
