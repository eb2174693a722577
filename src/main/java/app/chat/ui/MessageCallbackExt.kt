package app.chat.ui

import app.service.message.MessageCallback

/** The loaded (or deleted) messages' client ids as a plain list. */
fun MessageCallback.onMessagesLoaded(list: List<String>) = onMessagesLoaded(ArrayList(list))
