/*
 * Runs a backup restore inside a dialog the user cannot dismiss, then reports the outcome as a
 * fragment result. onViewCreated wires the observers and, once per RestoreViewModel, starts an
 * RxJava chain: restore, progress, restore step, fallback, error and terminate actions, and a
 * deferred follow-up. Progress reaches progressLiveData through a PublishSubject, and the final
 * outcome reaches loadingLiveData, which sets the result and dismisses the dialog.
 */
package app.restore

import actions.ViewModelActionRouter
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.base.BaseActionRouter
import app.model.RestoreProgress
import app.ui.listeners.ClickListener
import com.google.android.gms.internal.measurement.c2_2
import databinding.ProgressDialogBinding
import fragmentresult.FragmentResultHelper
import id.co.velrotro.app.R
import app.restore.RestoreProgressEmitter as ProgressEmitter
import usecase.RestoreErrorAction
import usecase.RestoreFallback
import usecase.RestoreStep
import io.reactivex.internal.operators.completable.CompletableDisposeOn
import io.reactivex.internal.operators.completable.CompletablePeek
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class RestoreMessageFragment : DialogFragment() {

    val viewModel: RestoreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.resolve(this, RestoreViewModel::class, null) as RestoreViewModel
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The !! reads in the progress observer
     * rely on that observer being bound to viewLifecycleOwner.
     */
    var binding: ProgressDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Touch-outside cancel is turned off and RestoreDialog ignores back, so the dialog closes
        // only when code dismisses it.
        return RestoreDialog(requireContext(), theme).also {
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_restore_message, container, false)
        // missingId is advanced before each lookup, so the exception names the first view that
        // came back null. For example, if imageBackup is found but progressBar is null, the
        // exception carries the progressBar resource name.
        var missingId = R.id.imageBackup
        val imageBackup = c30.n_2.j(view, R.id.imageBackup) as AppCompatImageView?
        if (imageBackup != null) {
            missingId = R.id.progressBar
            val progressBar = c30.n_2.j(view, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.textCancel
                val textCancel = c30.n_2.j(view, R.id.textCancel) as Button?
                if (textCancel != null) {
                    missingId = R.id.textTitle
                    val textTitle = c30.n_2.j(view, R.id.textTitle) as TextView?
                    if (textTitle != null) {
                        val newBinding = ProgressDialogBinding(
                            view as FrameLayout,
                            imageBackup,
                            progressBar,
                            textCancel,
                            textTitle,
                            0,
                        )
                        binding = newBinding
                        return newBinding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel
            .progressLiveData
            .observe(
                viewLifecycleOwner
            ) {
                val progress = it.progress
                (binding!!.progressBar as ProgressBar).isIndeterminate = false

                // The first value clears indeterminate mode. The animated setProgress overload
                // exists from API 24 (N); older devices set the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (binding!!.progressBar as ProgressBar).setProgress(progress, true)
                } else {
                    (binding!!.progressBar as ProgressBar).progress = progress
                }

                (binding!!.textStatus as TextView).text = if (progress >= 20) {
                    // The threshold is 20: a value of 19 shows String_PreparingData, and 20 shows
                    // String_Restoring.
                    getString(R.string.String_Restoring)
                } else {
                    getString(R.string.String_PreparingData)
                }
            }
        (binding!!.textCancel as Button).setOnClickListener(ClickListener(16, this))
        // Observed with the fragment as owner, not the view lifecycle. Any value ends the dialog:
        // true sends SUCCESS and false sends FAILURE under key_result with request key b, and then
        // dismiss runs.
        viewModel.loadingLiveData.observe(this) {
            val branchRestoreResult = if (it) RestoreResult.SUCCESS else RestoreResult.FAILURE
            FragmentResultHelper.setResult(
                bundleOf(
                    Pair(
                        "key_result",
                        branchRestoreResult,
                    ),
                ),
                this,
                "b",
            )
            dismiss()
        }

        val restoreViewModel = viewModel
        // The restore chain is started once per view model; a recreated view keeps observing the running chain.
        if (restoreViewModel.disposables.size() > 0) return
        // Subscribed before the chain below is built, so ProgressEmitter and RestoreStep cannot
        // emit before ProgressLambda listens. A PublishSubject does not replay values emitted
        // before a subscriber arrives.
        val progressSubject = io.reactivex.subjects.PublishSubject.create<RestoreProgress>()
        c2_2.g(
            progressSubject.subscribe(ProgressLambda(restoreViewModel), LogErrorLambda, jv.a_2.c, jv.a_2.d),
            restoreViewModel.disposables,
        )
        val useCase = restoreViewModel.restoreMessageUseCase
        val restoreSource = useCase.backupRepository.restoreBackup()
        val withProgress = SingleDoOnSuccess(restoreSource, ProgressEmitter(progressSubject))
        val restoreCompletable: dv.b_2 = SingleFlatMapCompletable(withProgress, RestoreStep(useCase, progressSubject))
        // An error from the restore source or from RestoreStep switches to RestoreFallback's
        // completable. RestoreErrorAction comes after this step, so it sees only errors that the
        // fallback itself raises.
        val withFallback = restoreCompletable.onErrorResumeNext(RestoreFallback(useCase))
        val withErrorAction = withFallback.doOnError(RestoreErrorAction(useCase))
        // In CompletablePeek's argument order the fifth slot is onTerminate, so
        // BaseActionRouter(18, useCase) runs when the chain ends, whether it completed or failed.
        val withTerminateAction: dv.b_2 =
            CompletablePeek(withErrorAction, jv.a_2.d, jv.a_2.d, jv.a_2.c, BaseActionRouter(18, useCase), jv.a_2.c, jv.a_2.c)
        val ioScheduler = bw.a_2.c
        val subscribedOn = withTerminateAction.subscribeOn(ioScheduler)
        // Both subscription and disposal are moved onto ioScheduler, so a dispose call does not
        // run on the caller's thread.
        val disposedOn: dv.b_2 = CompletableDisposeOn(subscribedOn, ioScheduler)
        // Wrapping ViewModelActionRouter in CompletableDefer means its completable is created only
        // after the restore completes. ErrorLambda and SuccessLambda then set loadingLiveData to
        // false or true.
        c2_2.g(
            aw.d_2.d(
                disposedOn.andThen(CompletableDefer(ViewModelActionRouter(2, restoreViewModel))).observeOn(fv.a_2.a()),
                ErrorLambda(restoreViewModel),
                SuccessLambda(restoreViewModel),
            ),
            restoreViewModel.disposables,
        )
    }

    companion object {
        const val REQUEST_ID = 0
    }


    /**
     * Back presses do nothing, so the dialog stays open until code dismisses it.
     */
    class RestoreDialog(context: Context, theme: Int) : Dialog(context, theme) {

        override fun onBackPressed() {
            //do nothing
        }
    }
}
