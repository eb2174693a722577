/*
 * Shows and toggles two sound preferences, one for calls and one for messages, each as a switch
 * plus a status label. onCreate wires debounced clicks on the back image and on each setting row,
 * then seeds both rows from the view model's preferences so the screen opens on the stored values.
 * Each row click reads the stored flag, inverts it, refreshes the row and writes the inverted
 * value back, so the stored preference is what the next click flips.
 */
package id.co.velrotro.app.page.main.setting.sound

import android.os.Bundle
import app.base.BaseActivity
import id.co.velrotro.app.databinding.ActivityNotificationAndSoundsBinding
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.usecase.SystemUseCaseEvent

class NotificationAndSoundsSelectionActivity : BaseActivity() {
    private val binding by lazy { ActivityNotificationAndSoundsBinding.inflate(layoutInflater) }
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: SystemUseCaseEvent by viewModel()

    /**
     * Sets the switch and its label together: true shows Option_Default, false shows
     * Option_Slient.
     */
    fun updateCallSoundStatus(isChecked: Boolean) {
        binding.switchCall.isChecked = isChecked
        binding.textCallSoundsStatus.text = if (isChecked) {
            getString(R.string.Option_Default)
        } else {
            getString(R.string.Option_Slient)
        }
    }

    /**
     * Same switch-and-label pairing as updateCallSoundStatus, applied to the message row.
     */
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
        RxView.clicks(binding.imageBack)
            .debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBackPressed() }
            .addToActivityComposite(this)

        // Each row flips its sound: the screen shows the new value first, then it is stored.
        RxView.clicks(binding.layoutCallSetting)
            .debounceOneSecond()
            .subscribe {
                // The new value comes from preferences, not from the switch, so with callSound
                // stored as true a click always yields false, whatever the switch shows.
                val enabled = !mainViewModel.preferences.callSound
                updateCallSoundStatus(enabled)
                mainViewModel.preferences.callSound = enabled
            }
            .addToActivityComposite(this)

        RxView.clicks(binding.layoutMessageSetting)
            .debounceOneSecond()
            .subscribe {
                val enabled = !mainViewModel.preferences.messageSound
                updateMessageSoundStatus(enabled)
                mainViewModel.preferences.messageSound = enabled
            }
            .addToActivityComposite(this)

        // Runs once at creation. Without these two calls the rows would show the layout's own
        // state until the first click.
        updateCallSoundStatus(mainViewModel.preferences.callSound)
        updateMessageSoundStatus(mainViewModel.preferences.messageSound)
    }
}
