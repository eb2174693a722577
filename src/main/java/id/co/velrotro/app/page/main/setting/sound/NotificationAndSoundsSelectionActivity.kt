package id.co.velrotro.app.page.main.setting.sound

import android.os.Bundle
import app.base.BaseActivity
import com.jakewharton.rxbinding4.view.clicks
import app.binding.SettingsBinding
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import id.co.velrotro.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ActionConsumer
import ui.ActionDispatcher
import app.call.ui.ClickDispatcher
import app.usecase.SystemUseCaseEvent

class NotificationAndSoundsSelectionActivity : BaseActivity() {
    private val binding by lazy { SettingsBinding.inflate(layoutInflater) }
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: SystemUseCaseEvent by viewModel()

    /**
     * Keeps the switch and its status label in step: checked shows the default option text,
     * unchecked shows the silent option text.
     */
    fun updateCallSoundStatus(isChecked: Boolean) {
        binding.switchCall.isChecked = isChecked
        binding.textCallSoundsStatus.text = if (isChecked) {
            getString(R.string.Option_Default)
        } else {
            getString(R.string.Option_Slient)
        }
    }

    private fun updateMessageSoundStatus(isChecked: Boolean) {
        binding.switchMessage.isChecked = isChecked
        binding.textMessageSoundsStatus.text = if (isChecked) {
            getString(R.string.Option_Default)
        } else {
            getString(R.string.Option_Slient)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The back-click handler is moved to the main thread after the debounce, so it can touch
        // views even if the debounce emits on another thread.
        binding.imageBack.clicks()
            .debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(17, this))
            .addToActivityComposite(this)

        binding.layoutCallSetting.clicks()
            .debounceOneSecond()
            .subscribe(ActionDispatcher(16, this))
            .addToActivityComposite(this)

        binding.layoutMessageSetting.clicks()
            .debounceOneSecond()
            .subscribe(ClickDispatcher(22, this))
            .addToActivityComposite(this)

        // The switches are set from the stored values only here, at creation. Nothing in this
        // class refreshes them afterwards.
        updateCallSoundStatus(mainViewModel.useCase.callSound.value)
        updateMessageSoundStatus(mainViewModel.useCase.messageSound())
    }
}
