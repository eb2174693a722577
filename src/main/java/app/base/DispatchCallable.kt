/*
 * Runs one of several fixed calls on a target chosen by kind and returns its result, so one
 * Callable class stands for every case.
 */
package app.base

import app.chat2.ChatInteractor
import app.chat2.StickerDownloadService
import app.page.binding.ProfileAddressViewModel
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.receiver.NotificationReceiver
import java.util.concurrent.Callable

class DispatchCallable(
    private val kind: Int,
    private val target: Any
) : Callable<Any?> {

    /**
     * kind must match target's type, or the call throws ClassCastException. Any kind other than 0
     * to 3, negatives included, treats target as a ChatInteractor.
     */
    override fun call(): Any? =
        when (kind) {

            0 -> {
                (target as AppLifecycleCallback)
                    .chatRepository.clearFeed()
            }

            1 -> {
                (target as ProfileAddressViewModel)
                    .profileUseCase.profileRepository.loadAddresses()
            }

            2 -> {
                (target as NotificationReceiver)
                    .replyUseCase.getChannelList()
            }

            3 -> {
                with(target as StickerDownloadService) {
                    val userId = userRepository.getUser().id
                    stickerRepository.fetchHomeStickerPacks(userId)
                }
            }
            else -> {
                target as ChatInteractor
                target.fetchUserConfig()
            }
        }
}
