/*
 * Produces the invite message for the current user. If the welcome button placement has an ad, the
 * link comes from the profile through ReferralLinkMapper and the text from
 * ReferralMessageFormatter. Otherwise the copy is formatted with the user's referral code and
 * followed by a space and defaultLink.
 */
package referral

import ads.AdPlacement
import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import app.chat2.ReferralLinkMapper
import app.model.User
import dv.w_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class InviteFeature(val adsUseCase: AdsPipelineFactory, val userInfoUseCase: ChatInteractor) {

    fun inviteMessage(inviteFriendCopy: String, defaultLink: String) =
            userInfoUseCase.userRepository.run {
                // When getCurrentAddress returns null, the profile is fetched instead.
                val userInfoObservable = (getCurrentAddress()?.let { w_2.just(it) } ?: fetchMyProfile())
                rv.l_2<User, String>(userInfoObservable) { userInfo ->
                    adsUseCase.dataRepository.getAdsByAdSlot(AdPlacement.WelcomeButtonPlacement).firstOrNull()?.let {
                        val chatInteractor = userInfoUseCase
                        // Only the first ad of the placement is checked, and the profile is
                        // fetched again here for the link, apart from the user info above.
                        val referralLink = rv.l_2(chatInteractor.userRepository.fetchMyProfile(), ReferralLinkMapper(chatInteractor))
                        // Falls back to the default link when the referral link cannot be loaded
                        rv.s_2(SingleOnErrorReturn(referralLink, null, defaultLink), ReferralMessageFormatter(userInfo, inviteFriendCopy))
                    }
                            ?: w_2.just(String.format(inviteFriendCopy, userInfo.referralCode).plus(" ").plus(defaultLink))
                }
            }
}
