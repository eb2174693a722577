package app.chat2

import android.net.Uri
import app.model.User
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The user's referral link: the download link carrying "referral_code/CODE" as the Branch canonical
 * identifier that BranchIOActivity reads when the link opens the app.
 */
class ReferralLinkMapper(private val chatInteractor: ChatInteractor) : Function<User, Single<String>> {
    override fun apply(user: User): Single<String> = Single.fromCallable {
        Uri.parse(App.instance!!.getString(R.string.velrotro_download_link)).buildUpon()
            .appendQueryParameter("\$canonical_identifier", "referral_code/" + user.referralCode)
            .build().toString()
    }
}
