package ir

import app.chat2.MessageUseCase

/** The count the add-friend result is built from, as addContacts reads it for a stranger (waits for it). */
internal fun MessageUseCase.fetchMessageCountByChannel(userId: Int): Int = getUnreadCount(userId).blockingGet()
