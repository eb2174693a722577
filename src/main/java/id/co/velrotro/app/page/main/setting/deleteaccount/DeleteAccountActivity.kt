/*
 * Confirms and performs account deletion. A throttled button opens a cancelable dialog, and its
 * positive action calls deleteMe while successLiveData is true, which shows the loading overlay.
 * Completion sets doneLiveData, whose observer logs out and shows a toast. Errors go to
 * handleThrowable, and checkbox changes go to DeleteAccountCheckedListener.
 */
package id.co.velrotro.app.page.main.setting.deleteaccount

import app.deleteaccount.DeleteAccountCheckedListener
import app.deleteaccount.DeleteAccountViewModel
import app.action.addToViewModelComposite
import app.action.setVisibleOrGone
import app.action.throttleClicksInActivityDefault
import android.os.Bundle
import android.widget.Toast
import app.base.BaseActivity
import app.base.BaseViewModel
import id.co.velrotro.app.databinding.ActivityDeleteAccountBinding
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import app.event.LogoutEvent
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat2.LogoutHandler

class DeleteAccountActivity : BaseActivity() {
    companion object{
        const val DEFAULT_CODE = 0
    }
    private val viewModel: DeleteAccountViewModel by viewModel()

    val binding: ActivityDeleteAccountBinding by lazy {
        ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Back taps and delete taps both use the same default throttling, bound to this activity.
        binding.imageBack.throttleClicksInActivityDefault(this) { onBackPressed() }
        binding.checkboxConfirm.setOnCheckedChangeListener(DeleteAccountCheckedListener(this))
        binding.buttonDeleteAccount.throttleClicksInActivityDefault(this) {
            AlertDialog2(this) {
                title = getString(R.string.AlertTitle_DeleteAccount)
                message = getString(R.string.AlertsContent_DeleteAccount)
                negativeText = getString(R.string.AlertsBtn_Cancel)
                isCancelable = true
                // Dismissal runs DialogDismissListener, which does nothing, so only the positive
                // button starts deletion.
                onDismiss = DialogDismissListener

                positiveText = getString(R.string.Btn_Delete)
                // successLiveData is true from subscription until completion, error or disposal,
                // so it tracks the request in flight and drives the overlay below; only completion
                // sets doneLiveData.
                onPositive = {
                    viewModel.userInfoUseCase.userRepository.deleteMe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewModel.successLiveData.value = true }
                        .doFinally { viewModel.successLiveData.value = false }
                        .subscribeBy(
                            onError = { error -> viewModel.handleThrowable(error) },
                            onComplete = { viewModel.doneLiveData.value = true }
                        )
                        .addToViewModelComposite(viewModel)
                }
            }.show()
        }

        // This runs whenever doneLiveData gets a value, which the code above sets only after
        // deletion completes. LogoutHandler is fetched from Koin at that point, logout starts with
        // LogoutEvent(false) and no result handlers, and the toast shows without waiting for
        // logout.
        viewModel.doneLiveData.observe(this, {
            val logoutManager: LogoutHandler = get()
            logoutManager.logout(LogoutEvent(false)).subscribeBy()
            Toast.makeText(this, getString(R.string.Toast_DeleteAccount), Toast.LENGTH_SHORT).show()
        })

        viewModel.successLiveData.observe(this, {
            // The overlay is visible while the value is true and gone while it is false.
            binding.layoutLoading.setVisibleOrGone(it)
        })

    }

}
