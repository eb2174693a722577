package app.chat2

import app.model.User
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App

/** The plain invite of [user]: the invite copy with the user's referral code, then the download link (InviteFeature's fallback). */
internal fun UserService.inviteText(user: User): String {
    val app = App.instance!!
    return String.format(app.getString(R.string.String_EventInvite), user.referralCode) + " " + app.getString(R.string.velrotro_download_link)
}
