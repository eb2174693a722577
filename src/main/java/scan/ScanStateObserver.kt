/*
 * Drives the scan screen from each ScanState value. ScanAnimating starts the scan-line animation
 * and subscribes to scanned results. ShowInvoice and BindInvoiceResult open bottom sheets, and
 * Error or a contact search without a match shows feedback and restarts scanning. A matched
 * contact opens its profile and returns to Idle, and Idle calls the fragment's release callback.
 */
package scan

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import app.invoice.bindresult.BindResultBottomSheet
import app.extensions.isUnsupportedFormat
import app.invoice.bindresult.InvoiceScanInfoBsdFragment
import app.log.Logger2
import app.model.ValueCode
import app.util.DimensionUtils
import app.utils.showBottomSheet
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import io.reactivex.rxjava3.kotlin.subscribeBy

class ScanStateObserver(private val fragment: ScanFragment): (ScanState?) -> Unit {
    override fun invoke(state: ScanState?) {
        Logger2.forest.verbose("scan state: $state")
        when (state) {
            is ScanState.ScanAnimating -> {
                // The line moves only vertically, down 174 dp converted to pixels and back, each
                // leg taking 2000 ms, with no end because of INFINITE repeats in REVERSE mode.
                val animation = TranslateAnimation(
                        0f,
                        0f,
                        0f,
                        DimensionUtils.dpToPx(fragment.binding!!.viewScanLine.context, 174).toFloat()
                ).apply {
                    repeatCount = Animation.INFINITE
                    duration = 2000
                    repeatMode = Animation.REVERSE
                    interpolator = LinearInterpolator()
                }
                fragment.binding!!.viewScanLine.startAnimation(animation)
                // Each scanned code first leaves the scanning state, then gets handled.
                fragment.scanDisposable = fragment.resultSubject.hide()
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(ScanRetryAction(fragment))
                        .subscribeBy(onNext = ScanResultHandler(fragment))
                // Posting queues the release callback on the main thread, so it runs after this
                // observer call instead of inside it.
                fragment.binding!!.previewView.post(fragment::ScanReleaseCallback)
            }
            is ScanState.ShowInvoice -> {
                val returnedFragment = InvoiceScanInfoBsdFragment().apply {
                    arguments = Bundle().apply {
                        // The invoice travels as a Serializable under "key_param"; with
                        // isCancelable false, back or an outside tap cannot dismiss the sheet.
                        putSerializable("key_param", InvoiceScanInfoBsdFragment.InvoiceArgs(state.sid9Invoice))
                    }
                    isCancelable = false
                }
                fragment.bottomSheet = returnedFragment
                returnedFragment.showBottomSheet(fragment.parentFragmentManager)
            }
            is ScanState.Error -> {
                // An unsupported format shows the dialog and leaves the state as Error, so
                // scanning does not restart here; other errors toast and restart scanning.
                if (state.reason.isUnsupportedFormat()) {
                    fragment.unsupportedFormatDialog.value.show()
                } else {
                    fragment.showToast(fragment.getString(R.string.Toast_FailScan))
                    fragment.viewModel.startScanAnimation()
                }
            }
            is ScanState.BindInvoiceResult -> {
                val args = BindResultBottomSheet.Args(state.bindInvoiceVo, false)
                val returnedFragment = BindResultBottomSheet().apply {
                    arguments = Bundle().apply {
                        putParcelable("key_param", args)
                    }
                    // The sheet can be cancelled only when args.closeOnDone is true.
                    isCancelable = args.closeOnDone
                }
                fragment.secondBottomSheet = returnedFragment
                returnedFragment.showBottomSheet(fragment.parentFragmentManager)
            }
            is ScanState.SearchPhoneResult -> {
                val contact = state.contact
                // A null contact, as posted for NoContactsException, has a null userType and falls
                // to the else branch, the user-not-found toast.
                when (contact?.userType) {
                    is ValueCode.FirstValueCode -> {
                        ContactInfoV2Activity.IntentLauncher.startWithUserId(fragment.requireActivity(), contact.userId)
                        // Setting value directly needs the main thread and runs this observer
                        // again at once, reaching the Idle branch.
                        fragment.viewModel.scanState.value = ScanState.Idle
                    }
                    is ValueCode.SecondValueCode -> {
                        OfficialAccountProfileActivity.ProfileNavigator.start(fragment.requireActivity(), contact.userId)
                        fragment.viewModel.scanState.value = ScanState.Idle
                    }
                    else -> {
                        fragment.showToast(fragment.getString(R.string.Toast_UserNotFound))
                        // startScanAnimation sets ScanAnimating, which re-enters the first branch
                        // and subscribes to results afresh.
                        fragment.viewModel.startScanAnimation()
                    }
                }
            }
            ScanState.Idle -> fragment.ScanReleaseCallback()
            // Null appears only if the LiveData is set to null; nothing is done then.
            null -> {}
        }
    }
}
