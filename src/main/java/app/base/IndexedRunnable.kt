/*
 * Picks one fixed completion step by integer index, so one Action class serves many callbacks. The
 * constructor keeps the index and a target object; run casts the target to the type that index
 * expects and calls one member on it, mostly ending a loading state. The caller must pair index
 * and object, as nothing checks them before the cast.
 */
package app.base

import id.co.velrotro.app.worker.UploadAvatarWorker

import app.chat.holder.MessageViewHolder

import app.chat2.ChatInteractor
import app.chat2.ChatSyncDependencies

import app.action.setHiddenOrInvisible
import androidx.lifecycle.i
import androidx.lifecycle.k
import ir.AddFriendViewModel
import ads2.AdsViewModel
import app.call.CallViewModel
import app.healthcard.HealthCardDetailViewModel
import app.invoice.detail.InvoiceViewModel2
import app.lifestyle.detail.LifeStylePostDetailViewModel
import app.lifestyle2.PostFeedViewModel
import app.pin.PinViewModel
import app.galbemex.GalbeMexViewModel
import app.preference.AppPreferences
import app.profile.UserProfileViewModel
import com.google.android.gms.internal.measurement.v_2
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhotoAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import scan.ScanViewModel
import profile.ProfileViewModel

/**
 * Runs one of several completion actions on [obj], selected by [index].
 */
class IndexedRunnable(
    private val index: Int,
    private val obj: Any?
) : Action {

    /**
     * Holds no state beyond the two constructor values, so each run repeats the same step on the
     * same object.
     */
    override fun run() {
        // A mismatched or null obj makes the cast throw, since every cast is to a non-null type.
        when (index) {

            // Writes the fixed value 2012311786 into installVersionCode.
            0 -> {
                (obj as AppPreferences).installVersionCode = 2012311786
            }

            1 -> {
                (obj as AdsViewModel).hideLoading()
            }

            2 -> {
                (obj as CallViewModel).isConnected.i(true)
            }

            3 -> {
                val holder = obj as MessageViewHolder
                // The safe call skips the step when progressReply is null.
                holder.progressReply?.hide()
            }

            4 -> {
                val vm = obj as UserProfileViewModel
                val tracker = vm.profileEventV2
                // The flag is read when the action runs, not when it is built.
                val params = v_2.d("is_official_account", tracker.isOfficialAccount)
                tracker.eventTracker.track("Profile_Main_UnblockSuccess", params)
            }

            5 -> {
                val vm = obj as HealthCardDetailViewModel
                vm.dismissLoadingLiveData.k(false)
            }

            6 -> {
                val vm = obj as LifeStylePostDetailViewModel
                vm.hideLoading()
            }

            7 -> {
                val vm = obj as PostFeedViewModel
                vm.hideLoading()
            }

            8 -> {
                val vh = obj as PreviewPhotoAdapter.PhotoViewHolder
                vh.progressBar.setHiddenOrInvisible(false)
            }

            9 -> {
                val vm = obj as PoiMapViewModel
                vm.searchCompleted.i(false)
            }

            10 -> {
                val vm = obj as ScanViewModel
                vm.hideLoading()
            }

            11 -> {
                val vm = obj as ProfileViewModel
                vm.hideLoading()
            }

            12 -> {
                val vm = obj as PinViewModel
                vm.hideLoading()
            }

            13 -> {
                val vm = obj as GalbeMexViewModel
                vm.hideLoading()
            }

            14 -> {
                val vm = obj as InvoiceViewModel2
                vm.mutableLoading.k(false)
            }

            15 -> {
                val vm = obj as AddFriendViewModel
                vm.hideLoading()
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = obj as SingleEmitter<Any>
                // Completes the emitter with the value of c_2.a_2.c_3(); under RxJava's Single
                // rules a later onSuccess on an already finished emitter is ignored.
                emitter.onSuccess(androidx.work.c_2.a_2.c_3())
            }

            17 -> {
                val worker = obj as UploadAvatarWorker
                // lazyService must already hold a ChatInteractor, or this cast throws.
                val chatInteractor = worker.lazyService as ChatInteractor
                // onErrorComplete turns any upload-status error into normal completion, so the
                // subscription never reports an error.
                chatInteractor.observeUploadStatus().onErrorComplete().subscribe()
            }

            else -> {
                // Every index outside 0 to 17, negatives included, lands here.
                val holder = obj as ChatSyncDependencies
                holder.chatRepository.d()
            }
        }
    }
}
