package usecase

import app.model.ContactEntry
import app.model.SearchPhone

/** The user found by a phone search as the entry the screen shows: blocked, friend or stranger. */
object UserToSearchStateMapper {
    operator fun invoke(user: SearchPhone): ContactEntry = when {
        user.isBlock == 1 -> ContactEntry.BlackListContact(user.userId, user.avatarUrl, user.nickname)
        user.isApprove == 1 -> ContactEntry.WhiteListContact(user.userId, user.avatarUrl, user.nickname)
        else -> ContactEntry.Stranger(user.userId, user.avatarUrl, user.nickname)
    }
}
