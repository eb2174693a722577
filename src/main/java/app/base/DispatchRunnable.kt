/*
 * An RxJava Action that performs one of several fixed side effects on a target chosen by kind, so
 * one class covers every case.
 */
package app.base

import referral.LifeStyleDependencies
import app.lifestyle.post.AddLifeStylePostViewModel
import app.chat.ChatMainViewModel
import app.groupname.GroupNameViewModel
import app.area.select.AreaSelectViewModel
import app.page.binding.ProfileAddressViewModel
import app.galbemex.GalbeMexViewModel
import app.shop.myvoucher.RedeemViewModel
import app.profile.UserProfileViewModel
import app.mapper.LifeStyleRepositoryImpl
import id.co.velrotro.app.R
import id.co.velrotro.app.base.AppLifecycleCallback
import galmerel.GalmeRelViewModel
import app.mediasave.ProductListViewModel
import profile2.ProfileViewModel
import io.reactivex.functions.Action

class DispatchRunnable(
    private val kind: Int,  // Distinguishes between different Runnable types
    private val target: Any    // The target instance to operate on
) : Action {

    /**
     * target must have the type its kind casts to, or run throws ClassCastException; kinds 2 to 11
     * each hide loading on a different view model, and any kind outside 0 to 12 treats target as
     * LifeStyleDependencies.
     */
    override fun run() {
        when (kind) {

            // Kind 0 pushes false to loggedInSubject's subscribers.
            0 -> (target as AppLifecycleCallback).loggedInSubject.onNext(false)

            // ✅ Analytics tracking for contact block success
            1 -> {
                (target as UserProfileViewModel).apply {
                    getAnalytics().trackerComposite.trackEvent("contact_info_block_process_success")
                    // Sets toastMessage with setValue, not postValue, so this action must run on
                    // the main thread.
                    toastMessage.value = getString(R.string.Toast_Blocked)
                }
            }

            // ✅ Hide loading UI state
            2 -> (target as GroupNameViewModel).hideLoading()
            3 -> (target as ChatMainViewModel).hideLoading()
            4 -> (target as AddLifeStylePostViewModel).hideLoading()
            5 -> (target as ProductListViewModel).hideLoading()
            6 -> (target as ProfileAddressViewModel).hideLoading()
            7 -> (target as AreaSelectViewModel).hideLoading()
            8 -> (target as GalbeMexViewModel).hideLoading()
            9 -> (target as RedeemViewModel).hideLoading()
            10 -> (target as GalmeRelViewModel).hideLoading()
            11 -> (target as ProfileViewModel).hideLoading()

            12 -> {
                (target as LifeStyleRepositoryImpl).clearExplore()
            }else -> {(target as LifeStyleDependencies).lifeStyleUseCase.clearTempFiles()}
        }
    }
}
