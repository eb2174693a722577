/*
 * Lets the user edit their display name. The layout's views are looked up by hand into a binding,
 * and the field is prefilled with the current name from the intent. Each pause in typing runs the
 * text through the validator into the view model's profile state, whose observer updates the count
 * text and the save button. Save clicks pass through debounceOneSecond before calling saveName,
 * and the activity finishes when nameUpdated emits. Showing or hiding the keyboard swaps the
 * divider's background.
 */
package id.co.velrotro.app.page.changename

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import views.ViewFinder
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.addToViewModelComposite
import app.presentation.SaveNameRunnable
import app.repository.PreferenceStore
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.UpdateUserRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.ObserverRouter
import app.binding.FormScreenBinding
import id.co.velrotro.app.R
import java.util.concurrent.TimeUnit
import app.scan.KeyboardDismisser
import app.listeners.ClickHandler
import app.mapper.TaggedFunctionAdapter
import app.model.UserNameValidation
import org.koin.android.ext.android.inject
import app.presentation.ProfileViewModel

class ChangeDisplayNameActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }
    val viewModel: ProfileViewModel by inject()
    /**
     * The cast to String means a missing "key_user_name" extra throws on first use, which is the
     * setText call in onCreate.
     */
    val userName: String by lazy { intent.getStringExtra("key_user_name") as String }

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: FormScreenBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_change_display_name, null, false)
        // id always holds the view about to be looked up, so the exception below names the first
        // one that was missing.
        var id = R.id.buttonSave
        val button = ViewFinder.findChildViewById(view, R.id.buttonSave) as Button?
        if (button != null) {
            id = R.id.editName
            val nameEdit = ViewFinder.findChildViewById(view, R.id.editName) as AppCompatEditText?
            if (nameEdit != null) {
                // The root is a ConstraintLayout and is passed twice to the binding, in the first
                // and fourth positions.
                val rootLayout = view as ConstraintLayout
                id = R.id.textCharCount
                val charCountText = ViewFinder.findChildViewById(view, R.id.textCharCount) as AppCompatTextView?
                if (charCountText != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.viewUnderLine
                        val underLine = ViewFinder.findChildViewById<android.view.View>(view, R.id.viewUnderLine)
                        if (underLine != null) {
                            return@lazy FormScreenBinding(
                                rootLayout,
                                button,
                                nameEdit,
                                rootLayout,
                                charCountText,
                                toolbar,
                                underLine
                            )
                        }
                    }
                }
            }
        }
        // For example, if editName is absent, id was last set to R.id.editName, and the message
        // carries that resource's full name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun getMainViewModel(): BaseViewModel = viewModel

    private val api: Api by inject()

    /** Checks a display name: at most 35 characters and not blank. */
    private val nameValidator: PreferenceStore by inject()

    /**
     * Saves the trimmed name: the server takes it first, then the stored user. An unchanged name
     * sends nothing but still finishes as a save.
     */
    fun saveName() {
        val newName = binding.inputField.text.toString().trim()
        val repository = viewModel.userInfoUseCase.userRepository
        // The comparison uses the trimmed input, so with a current name of "Ann", typing " Ann "
        // sends no request.
        val save = if (newName == userName) {
            Completable.complete()
        } else {
            // The user is stored locally only after the update call succeeds; a failed call skips
            // the local save and goes to handleThrowable.
            api.updateUser(repository.getUserId(), UpdateUserRequest(nickname = newName)).ignoreElement()
                .andThen(Completable.fromAction { repository.saveUser(repository.getUser().copy(nickname = newName)) })
        }
        // Results are handled on the main thread; loading shows on subscribe and hides on
        // completion, error or disposal.
        save.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.showLoading() }
            .doFinally { viewModel.hideLoading() }
            .subscribe(SaveNameRunnable(viewModel, newName, userName), { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the root of the lazy binding, so the layout shown is the same one whose views were
        // bound.
        setContentView(binding.rootLayout)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(3, this))
        // RxTextView.textChanges emits the current text when subscribed, so this prefilled name is
        // validated and counted too.
        binding.inputField.setText(userName)
        RxView.clicks(binding.submitButton)
            .debounceOneSecond()
            .subscribe { saveName() }
            .addToActivityComposite(this)
        // Every text change re-validates the name; the observer below turns the result into the
        // counter and the save button state. Each change is taken once typing pauses for 300 ms.
        RxTextView.textChanges(binding.inputField)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> viewModel.profileState.i(nameValidator.getEntry(text.toString())) }
            .addToActivityComposite(this)
        KeyboardDismisser(binding.contentLayout).setListener(object : KeyboardDismisser.ColorChangeListener {
            override fun onKeyboardHidden() {
                binding.divider.setBackgroundResource(R.drawable.shape_circle_grey03)
            }

            override fun onKeyboardShown() {
                binding.divider.setBackgroundResource(R.drawable.shape_circle_grape_fruit)
            }
        })
        viewModel.profileState.observe(
            this,
            ObserverRouter(6) {
                // The cast assumes profileState only carries UserNameValidation values; any other
                // value throws here.
                val result = it as UserNameValidation
                // Shows the result's count as text, and saving is enabled only while the result is
                // valid.
                binding.titleText.setText(result.count.toString())
                binding.submitButton.isEnabled = result.valid
            }
        )
        viewModel.nameUpdated.observe(
            this,
            TaggedFunctionAdapter(4) {
                // Finishes the screen whenever nameUpdated emits, whatever the emitted value is.
                finish()
            }
        )
    }
}
