/*
 * Builds the chat info bottom sheet for a direct chat, with block or unblock, delete and report
 * actions for the chat's contact. When the view is created it reads the current chat info from
 * ChatInfoViewModel once, labels the block button from that snapshot, and wires the three buttons
 * through throttleClicksDefault into the sheet's own CompositeDisposable. The delete path logs
 * analytics, asks for confirmation in an AlertDialog2, then runs the repository delete with
 * loading shown. The report path logs analytics and opens ReportActivity. The click subscriptions
 * end in onDestroyView, while the delete request is held by the view model.
 */
package app.chatinfo.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.action.addToViewModelComposite
import app.action.throttleClicksDefault
import androidx.lifecycle.r0.f as putOfficialAccountFlag
import app.binding.UserProfileBsdBinding
import app.chat.actions.ChatInfoViewModel
import app.di.resolveViewModel
import moderation.UserActionType
import notification.NotificationTarget.ContactTarget
import app.selection.AlertDialog2
import app.action.getThemeColor as resolveThemeColor

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import id.co.velrotro.app.R
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ChatInfoSheet : BottomSheetDialogFragment() {

    /**
     * Resolved on first access. LazyThreadSafetyMode.NONE adds no locking, so it is only safe when
     * first read from a single thread, as these main-thread lifecycle callbacks do.
     */
    val viewModel: ChatInfoViewModel by lazy(LazyThreadSafetyMode.NONE) { resolveViewModel(ChatInfoViewModel::class) }
    /**
     * Owns the throttled click subscriptions of the three buttons and is disposed in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserProfileBsdBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and
            // the show listener receives that dialog to act on it once it is displayed.
            setOnShowListener(BottomSheetShowListener(this as BottomSheetDialog))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserProfileBsdBinding.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without chat info or a direct contact the method returns here, so no button label or
        // click handler is set.
        val chatInfo = viewModel.chatInfo.value ?: return
        val contact = chatInfo.directContact ?: return

        (binding.buttonBlock as MaterialButton).text =
            if (chatInfo.isDirectFlagged()) {
                // A flagged direct chat gets the Unblock label and any other gets Block, matching
                // what the block handler built from the same chatInfo acts on.
                getString(R.string.Btn_Unblock)
            } else {
                getString(R.string.Btn_Block)
            }

        // BUTTON - Block or unblock the user
        (binding.buttonBlock as MaterialButton).throttleClicksDefault(disposables, BlockUnblockClickHandler(chatInfo, this, contact))

        // BUTTON - Delete chat
        (binding.buttonDelete as MaterialButton).throttleClicksDefault(disposables) { clickedView ->
            val tracker = viewModel.tracker
            // Insertion-ordered parameters for the event. The map stays empty when the tracker
            // does not find the contact, and the event is still logged.
            val params = LinkedHashMap<String, Any>()
            tracker.findContact(contact.userId)?.let { found ->
                putOfficialAccountFlag(found, params, "is_official_account")
            }
            tracker.analytics.logEvent("Chat_Info_clickDelete", params)
            // Built from the clicked view's context. The positive action logs the delete option
            // with the DELETE symbol as status, then deletes the chat, observing on the main
            // thread so the loading calls and the success or error callback run there. doFinally
            // hides the loading on success, error or disposal. The subscription goes into the view
            // model's composite rather than the sheet's disposables, so it is not ended when the
            // sheet's view is destroyed by the dismiss below.
            AlertDialog2(clickedView.context) {
                message = getString(R.string.AlertContent_DeleteConfirm)
                positiveText = getString(R.string.Btn_Delete)
                positiveColor = resolveThemeColor(clickedView.context, R.attr.alertErrorRed)
                onPositive = {
                    val optionTracker = viewModel.tracker
                    val option = UserActionType.DELETE
                    val optionParams = LinkedHashMap<String, Any>()
                    optionTracker.findContact(contact.userId)?.let { found ->
                        putOfficialAccountFlag(found, optionParams, "is_official_account")
                    }
                    optionParams["status"] = option.symbol
                    optionTracker.analytics.logEvent("Chat_Info_clickDeleteOption", optionParams)

                    val vm = viewModel
                    vm.repository.deleteChat(contact.userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { vm.showLoading() }
                        .doFinally { vm.hideLoading() }
                        .subscribe({ vm.onChatDeleted(contact) }, { error -> vm.onDeleteError(error) })
                        .addToViewModelComposite(vm)
                }
                negativeText = getString(R.string.AlertsBtn_Cancel)
                // Cancelling only records a CANCEL action for this contact; nothing is deleted.
                onNegative = {
                    viewModel.tracker.trackAction(UserActionType.CANCEL, ContactTarget(contact.userId))
                }
            }.show()
            // Closes the sheet right after showing the dialog. The dialog callbacks still work
            // through the captured contact and view model.
            dismiss()
        }

        // BUTTON - Report fellow user
        (binding.buttonReport as MaterialButton).throttleClicksDefault(disposables) {
            val tracker = viewModel.tracker
            val params = LinkedHashMap<String, Any>()
            tracker.findContact(contact.userId)?.let { found ->
                putOfficialAccountFlag(found, params, "is_official_account")
            }
            tracker.analytics.logEvent("Chat_Info_clickReport", params)
            // Opens the report screen for this contact, passing its user id and nickname.
            // requireActivity throws if the fragment is no longer attached.
            ReportActivity.Launcher.start(
                requireActivity(),
                ReportType.ChatContact(
                    contact.userId,
                    contact.nickname
                )
            )
            // The sheet is closed after launching, so it is not showing when the report screen
            // finishes.
            dismiss()
        }
    }


    companion object {
        /** The sheet's flag when no option is chosen. */
        const val defaultFlag = 0
    }
}
