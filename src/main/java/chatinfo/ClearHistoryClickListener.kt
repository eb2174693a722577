package chatinfo

/** The shared-media title tap of the chat info screen: opens all shared media of the channel. */
internal typealias ClearHistoryClickListener = app.chatinfo.OpenSharedMediaClickListener
