package id.co.velrotro.app.page.changename

import androidx.lifecycle.k
import androidx.lifecycle.i
import androidx.lifecycle.d
import views.ViewFinder
import app.action.addToActivityComposite
import action.debounceClicks
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.base.BaseViewModel
import base.FunctionConsumer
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
import app.call.ui.ActionConsumer

class ChangeDisplayNameActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }
    val viewModel: ProfileViewModel by inject()
    /**
     * Casting a missing extra to String throws NullPointerException on first access.
     */
    val userName: String by lazy { intent.getStringExtra("key_user_name") as String }

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: FormScreenBinding by lazy {
        // Inflated without a parent; setContentView in onCreate attaches it.
        val view = layoutInflater.inflate(R.layout.activity_change_display_name, null, false)
        // id is advanced before each lookup so the error names the first view not found.
        var id = R.id.buttonSave
        val button = ViewFinder.findChildViewById(view, R.id.buttonSave) as Button?
        if (button != null) {
            id = R.id.editName
            val nameEdit = ViewFinder.findChildViewById(view, R.id.editName) as AppCompatEditText?
            if (nameEdit != null) {
                // The root is cast, not looked up, so a different root type throws
                // ClassCastException; it is passed as both root and content layout.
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First use of binding inflates the layout, so a missing view fails here.
        setContentView(binding.rootLayout)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(3, this))
        binding.inputField.setText(userName)
        addToActivityComposite(
            aj.a_2.a(binding.submitButton)
                .debounceClicks()
                .j(ActionConsumer(1, this)),
            this
        )
        // Every text change re-validates the name; the observer below turns the result into the
        // counter and the save button state.
        addToActivityComposite(
            bj.b_2.b(binding.inputField)
                .p(TimeUnit.MILLISECONDS)
                .h(fv.a_2.a())
                .j(FunctionConsumer(11) { item ->
                    val sequence = item as CharSequence
                    val value = viewModel
                    val name = sequence.toString()
                    value.profileState.i(value.userRepository.nameValidator.validate(name))
                }),
            this
        )
        // The underline drawable swaps between grey and grape fruit as the content layout turns
        // inactive or active.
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
                val result = it as UserNameValidation
                binding.titleText.setText(result.count.toString())
                // Save is enabled only while the latest validation is valid.
                binding.submitButton.isEnabled = result.valid
            }
        )
        viewModel.nameUpdated.observe(
            this,
            TaggedFunctionAdapter(4) {
                // Any nameUpdated emission closes the screen, whatever its value.
                finish()
            }
        )
    }
}
