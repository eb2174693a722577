/*
 * Lets the user edit their username and save it. Input is filtered against emoji and special
 * characters and capped at 35 characters. On save, the trimmed name is checked for length, sent to
 * the API and then written into the locally stored user. The view model's usernameError,
 * usernameInput and usernameSaved live data drive the screen: they set the error text and shake
 * it, show the remaining character count, and finish the activity. The underline colour depends on
 * both the current error and a keyboard-visible flag, which the KeyboardDismisser listener
 * updates.
 */
package id.co.velrotro.app.page.username

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.AnimationUtils
import app.base.BaseActivity
import id.co.velrotro.app.databinding.ActivityChangeUsernameBinding
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.UpdateUsernameRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.widget.RxTextView
import org.koin.android.ext.android.inject
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.IllegalLengthException
import inputfilter.EmojiInputFilter
import inputfilter.SpecialCharInputFilter
import java.util.concurrent.TimeUnit
import app.scan.KeyboardDismisser
import profile2.ProfileViewModel
import profile2.UsernameErrorHandler

class ChangeUsernameActivity : BaseActivity() {

    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, ProfileViewModel::class, null)
    }

    /**
     * Created on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityChangeUsernameBinding by lazy { ActivityChangeUsernameBinding.inflate(layoutInflater) }

    private val api: Api by inject()

    /**
     * The extra is cast to a non-null String, so starting the activity without "key_user_name"
     * fails on first access.
     */
    private val originalName by lazy { intent.getStringExtra("key_user_name") as String }

    /**
     * Shared between the keyboard listener and updateUnderlineColor; it starts false because no
     * keyboard is assumed on launch.
     */
    private var keyboardVisible: Boolean = false

    companion object {
        const val REQUEST_CODE = 0

        /**
         * An error takes priority and gives red. Otherwise the colour is grapefruit while the
         * keyboard is shown and grey03 when it is hidden.
         */
        fun updateUnderlineColor(activity: ChangeUsernameActivity) {
            val colorStateList = if (activity.getMainViewModel().usernameError.value.isNullOrEmpty()) {
                if (activity.keyboardVisible) {
                    ColorStateList.valueOf(getThemeColor(activity, R.attr.grapefruit))
                } else {
                    ColorStateList.valueOf(getThemeColor(activity, R.attr.grey03))
                }
            } else {
                ColorStateList.valueOf(getThemeColor(activity, R.attr.alertErrorRed))
            }

            activity.binding.viewUnderLine.backgroundTintList = colorStateList
        }
    }

    public override fun getMainViewModel(): ProfileViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.editName
            .filters = arrayOf(EmojiInputFilter(), SpecialCharInputFilter(), InputFilter.LengthFilter(35))
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.editName.setText(originalName)

        binding.buttonSave.throttleClicksInActivityDefault(this) {
            val viewModel = getMainViewModel()
            val newName = binding.editName.text.toString().trim()
            val repository = viewModel.userInfoUseCase.userRepository
            // The comparison is made after trimming, so "alice " against "alice" counts as
            // unchanged. An unchanged name makes no API call and goes straight to the success
            // path.
            val saveName: Completable = if (newName == originalName) {
                Completable.complete()
            } else {
                val length = newName.length
                // For example, "abc" has length 3 and is rejected with IllegalLengthException,
                // while 4 to 35 characters pass.
                if (length !in 4..35) {
                    Completable.error(IllegalLengthException())
                } else {
                    // The server takes the new name first; the stored user follows once it has.
                    api.updateUsername(repository.getUserId(), UpdateUsernameRequest(newName)).onErrorResumeNext { app.mapper.ErrorCodeMapper(it) }
                        .andThen(Completable.fromAction { repository.saveUser(repository.getUser().copy(username = newName)) })
                }
            }
            // Loading is shown on subscribe, and doFinally hides it after either success or error.
            saveName.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { viewModel.showLoading() }
                .doFinally { viewModel.hideLoading() }
                .subscribe({ viewModel.usernameSaved.i(true) }, { UsernameErrorHandler(viewModel)(it) })
                .addToViewModelComposite(viewModel)
        }

        // Each change is taken once typing pauses for 300 ms.
        RxTextView.textChanges(binding.editName).debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                val viewModel = getMainViewModel()
                val input = text.toString()
                viewModel.usernameError.i("")
                viewModel.usernameInput.i(input)
            }
            .addToActivityComposite(this)

        // Each keyboard change updates the flag first and then recolours the underline, so the
        // colour reflects the new state.
        KeyboardDismisser(binding.root).setListener(object : KeyboardDismisser.ColorChangeListener {
            override fun onKeyboardHidden() {
                keyboardVisible = false
                updateUnderlineColor(this@ChangeUsernameActivity)
            }

            override fun onKeyboardShown() {
                keyboardVisible = true
                updateUnderlineColor(this@ChangeUsernameActivity)
            }
        })

        getMainViewModel().usernameSaved.observe(this) {
            finish()
        }

        // Every emission, including an empty message, sets the text, runs the shake animation and
        // recomputes the underline colour.
        getMainViewModel().usernameError.observe(this) {
            binding.textErrorMessage.text = it
            binding.textErrorMessage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            updateUnderlineColor(this)
        }

        getMainViewModel().usernameInput.observe(this) {
            // Counts the untrimmed input, so "alice" shows 30.
            binding.textCharCount.text = (35 - it.length).toString()
        }
    }
}
