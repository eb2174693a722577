package chatlist

/** Shows the number of message requests on the chat list's requests button. */
internal typealias RequestCountObserver = app.chatlist.RequestCountLabelLambda
