package app.result

import app.model.Message

/**
 * What merging a forward's results gives (ChatService.mergeContacts): the messages that were sent
 * and the fake copies still unsent, oldest first.
 */
typealias ChatResult = List<Message>
