package referral

import ads.AdPlacement
import app.chat2.AdsPipelineFactory
import app.chat2.ChatInteractor
import app.chat2.ReferralLinkMapper
import app.model.User
import dv.w_2

class InviteFeature(val adsUseCase: AdsPipelineFactory, val userInfoUseCase: ChatInteractor) {

    fun inviteMessage(inviteFriendCopy: String, defaultLink: String) =
            userInfoUseCase.userRepository.run {
                // When currentAddress is null, balance is used as the user source.
                val userInfoObservable = (currentAddress?.let { w_2.g(it) } ?: balance)
                rv.l_2<User, String>(userInfoObservable) { userInfo ->
                    adsUseCase.dataRepository.getAds(AdPlacement.WelcomeButtonPlacement.instance).firstOrNull()?.let {
                        val chatInteractor = userInfoUseCase
                        val referralLink = rv.l_2(chatInteractor.userRepository.fetchReferral(), ReferralLinkMapper(chatInteractor))
                        // Falls back to the default link when the referral link cannot be loaded
                        rv.s_2(rv.u_2(referralLink, null, defaultLink), ReferralMessageFormatter(userInfo, inviteFriendCopy))
                    }
                            ?: w_2.g(String.format(inviteFriendCopy, userInfo.referralCode).plus(" ").plus(defaultLink))
                }
            }
}
