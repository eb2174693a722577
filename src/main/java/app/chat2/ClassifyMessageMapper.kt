/*
 * Maps a SearchPhone into a ContactEntry whose kind follows its approve and block flags, keeping
 * its id, avatar URL and nickname.
 */
package app.chat2

import app.model.ContactEntry
import app.model.SearchPhone

internal object ClassifyMessageMapper : (SearchPhone) -> ContactEntry {

    override fun invoke(it: SearchPhone): ContactEntry {
        val block = it.isBlock
        val approve = it.isApprove
        val name = it.nickname
        val avatar = it.avatarUrl
        val id = it.userId

        // Any other pair yields Stranger, for example approve 0 with block 1, or approve 1 with
        // block 2.
        return when {
            approve == 1 && block == 0 -> ContactEntry.WhiteListContact(id, avatar, name)
            approve == 1 && block == 1 -> ContactEntry.BlackListContact(id, avatar, name)
            else -> ContactEntry.Stranger(id, avatar, name)
        }
    }
}
