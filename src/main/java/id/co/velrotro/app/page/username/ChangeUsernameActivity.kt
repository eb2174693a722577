package id.co.velrotro.app.page.username

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import views.ViewFinder
import databinding.ActivityChangeUsernameBinding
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

/**
 * Edits the user name, capped at 35 characters, and closes once the save succeeds.
 */
class ChangeUsernameActivity : BaseActivity() {

    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.a_2.c(this, ProfileViewModel::class, null)
    }

    // Binds the layout's views by hand, failing on the first missing id
    private val binding: ActivityChangeUsernameBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_change_username, null, false)
        var missingId = R.id.buttonSave
        val buttonSave = ViewFinder.findChildViewById(view, R.id.buttonSave) as Button?
        if (buttonSave != null) {
            missingId = R.id.editName
            val editName = ViewFinder.findChildViewById(view, R.id.editName) as AppCompatEditText?
            if (editName != null) {
                // The root doubles as contentLayout, so the same view is passed twice to the
                // binding.
                val contentLayout = view as ConstraintLayout
                missingId = R.id.textCharCount
                val textCharCount = ViewFinder.findChildViewById(view, R.id.textCharCount) as AppCompatTextView?
                if (textCharCount != null) {
                    missingId = R.id.textErrorMessage
                    val textErrorMessage = ViewFinder.findChildViewById(view, R.id.textErrorMessage) as AppCompatTextView?
                    if (textErrorMessage != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.viewUnderLine
                            val viewUnderLine: View? = ViewFinder.findChildViewById(view, R.id.viewUnderLine)
                            if (viewUnderLine != null) {
                                return@lazy ActivityChangeUsernameBinding(
                                    contentLayout,
                                    buttonSave,
                                    editName,
                                    contentLayout,
                                    textCharCount,
                                    textErrorMessage,
                                    toolbar,
                                    viewUnderLine
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast throws if the "key_user_name" extra is missing; the first read happens in onCreate.
     */
    private val originalName by lazy { intent.getStringExtra("key_user_name") as String }

    private var keyboardVisible: Boolean = false

    companion object {
        const val REQUEST_CODE = 0

        /**
         * An error always wins and shows red; otherwise the underline is grapefruit while the
         * keyboard is shown and grey when it is hidden. A null or empty errorText counts as no
         * error.
         */
        fun updateUnderlineColor(activity: ChangeUsernameActivity) {
            val colorStateList = if (activity.getMainViewModel().errorText.value.isNullOrEmpty()) {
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

    override fun getMainViewModel(): ProfileViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access here builds the lazy binding.
        setContentView(binding.root)

        // The 35-character cap matches the upper length bound and the counter below.
        binding.editName
            .filters = arrayOf(EmojiInputFilter(), SpecialCharInputFilter(), InputFilter.LengthFilter(35))
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.editName.setText(originalName)

        binding.buttonSave.throttleClicksInActivityDefault(this) {
            val viewModel = getMainViewModel()
            // Trimming means surrounding spaces neither count toward the length nor make the name
            // differ from the original.
            val newName = binding.editName.text.toString().trim()
            val useCase = viewModel.changeUsernameUseCase
            // An unchanged name skips the length check and the repository calls.
            val saveName: dv.b_2 = if (newName == originalName) {
                mv.f.a
            } else {
                val length = newName.length
                // The bounds are inclusive: 3 characters fail, while 4 and 35 pass. The
                // exception's message becomes errorText.
                if (length !in 4..35) {
                    dv.b_2.j(IllegalLengthException())
                } else {
                    val myProfile = useCase.userRepository.getMyProfile()
                    rv.m_2(myProfile) { profile ->
                        useCase.userRepository.updateUsername(profile, newName)
                    }.g { useCase.userRepository.saveUsername(newName) }
                }
            }
            // showLoading and hideLoading bracket the save. Success sets usernameSaved, which
            // finishes the screen; failure puts the exception's message into errorText.
            mv.e_2(saveName.k(fv.a_2.a()).i { viewModel.showLoading() }) { viewModel.hideLoading() }
                .m({ viewModel.usernameSaved.i(true) }, { viewModel.errorText.i(it.message) })
                .addToViewModelComposite(viewModel)
        }

        bj.b_2.b(binding.editName).p(TimeUnit.MILLISECONDS).h(fv.a_2.a())
            .j { text ->
                val viewModel = getMainViewModel()
                val input = text.toString()
                // Typing clears any earlier error and feeds the character counter.
                viewModel.errorText.i("")
                viewModel.usernameInput.i(input)
            }
            .addToActivityComposite(this)

        KeyboardDismisser(binding.contentLayout).setListener(object : KeyboardDismisser.ColorChangeListener {
            override fun onKeyboardHidden() {
                // The keyboard state picks the underline colour, so it is stored before
                // recolouring.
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

        getMainViewModel().errorText.observe(this) {
            binding.textErrorMessage.text = it
            binding.textErrorMessage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            updateUnderlineColor(this)
        }

        getMainViewModel().usernameInput.observe(this) {
            // Shows the characters left out of 35, so 10 typed shows 25. It counts the untrimmed
            // input.
            binding.textCharCount.text = (35 - it.length).toString()
        }
    }
}
