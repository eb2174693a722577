package app.mapper

import app.data.dao.ContactRequestDao

/** The typing rows of a channel, under the name TypingRepository calls. */
fun ContactRequestDao.observeTypings(channelId: Int) = observeByChannel(channelId)

/** Deletes the typing row of one user in a channel. */
fun ContactRequestDao.delete(channelId: Int, userId: Int) = deleteByUser(channelId, userId)
