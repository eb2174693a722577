package id.co.velrotro.app.page.main.setting.emailverify.view

import app.account.AccountViewModel
import account.UserInfoError
import account.UserInfoLoaded
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setVisibleOrGone
import app.analytics.AnalyticsProvider
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.base.BaseActivity
import app.binding.AccountFormBinding
import bj.b_2
import views.ViewFinder
import app.emailverify.callbacks.OpenSettingHandler
import app.emailverify.callbacks.SameEmailToast
import app.emailverify.callbacks.SentStateHandler
import app.emailverify.callbacks.UnderlineFocusListener
import app.emailverify.callbacks.VerifyButtonHandler
import app.emailverify.callbacks.VerifySentHandler
import ab.KoinGetter
import focus.InputFocusListener
import fv.a_2
import id.co.velrotro.app.R
import app.ui.listeners.ActivityFocusListener
import qv.s_2
import app.call.ui.ClickDispatcher
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import ao.ViewModelResolver
import watcher.LayoutWatcher

/**
 * Email verification screen. The "mode" extra selects the flow: 1 verifies the address passed in
 * "key_email", 2 changes it.
 */
class EmailVerificationActivity : BaseActivity() {

    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, AccountViewModel::class, null)
    }
    /**
     * The extra is required. `!!` throws on first access, which happens in onCreate, if the caller
     * omitted it.
     */
    private val email by lazy { intent.getStringExtra("key_email")!! }
    /**
     * An absent extra gives -1. That value matches neither branch below, so the screen shows the
     * change-email title with both labels hidden.
     */
    private val mode by lazy { intent.getIntExtra("mode", -1) }

    private val analytics: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AnalyticsProvider::class, null)
    }
    private val actionModeCallback = ActionModeCallback()

    val binding: AccountFormBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_email_verification, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.buttonVerify
        run lookup@{
            val buttonVerify = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.editEmailInput
            val editEmailInput = ViewFinder.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@lookup
            missingId = R.id.editSecondEmailInput
            val editSecondEmailInput = ViewFinder.findChildViewById<AppCompatEditText>(rootView, missingId) ?: return@lookup
            missingId = R.id.imageBack
            val imageBack = ViewFinder.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@lookup
            missingId = R.id.imageNotOverOneDay
            // Only checked for presence and not kept in the binding, so a layout without this view
            // still fails here.
            ViewFinder.findChildViewById<AppCompatImageView>(rootView, missingId) ?: return@lookup
            missingId = R.id.layoutActionBar
            ViewFinder.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@lookup
            missingId = R.id.layoutEmailSentNotOverOneDay
            val layoutEmailSentNotOverOneDay = ViewFinder.findChildViewById<ConstraintLayout>(rootView, missingId) ?: return@lookup
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val layoutRoot = rootView as ConstraintLayout
            missingId = R.id.scrollView
            val scrollView = ViewFinder.findChildViewById<NestedScrollView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textCurrentEmail
            val textCurrentEmail = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textCurrentEmailTitle
            val textCurrentEmailTitle = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textErrorMessage
            val textErrorMessage = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textNewEmailTitle
            ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textSecondEmailTitle
            ViewFinder.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textSecondErrorMessage
            val textSecondErrorMessage = ViewFinder.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textSubtitleSent
            ViewFinder.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textTitle
            val textTitle = ViewFinder.findChildViewById<TextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.textTitleSent
            val textTitleSent = ViewFinder.findChildViewById<AppCompatTextView>(rootView, missingId) ?: return@lookup
            missingId = R.id.viewUnderLine
            val viewUnderLine = ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@lookup
            missingId = R.id.viewUnderLine2
            val viewUnderLine2 = ViewFinder.findChildViewById<View>(rootView, missingId) ?: return@lookup
            // The root is passed twice, once as the binding root and once as a field.
            return@lazy AccountFormBinding(
                layoutRoot, buttonVerify, editEmailInput, editSecondEmailInput,
                imageBack, layoutEmailSentNotOverOneDay, layoutRoot, scrollView, textCurrentEmail,
                textCurrentEmailTitle, textErrorMessage, textSecondErrorMessage, textTitle, textTitleSent,
                viewUnderLine, viewUnderLine2
            )
        }
        // Reached only when a lookup above returned null. missingId then holds the id that was
        // being searched.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    public override fun getMainViewModel(): AccountViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access of binding, so inflation and every required-view check happen here.
        setContentView(binding.root)
        analytics.tracker().logger.logScreenChange("settings_EmailVerify_screen")
        binding.apply {
            // Only mode 1 gets the verification title. Any other value, including -1, gets the
            // change-email title.
            hintText.text = getString(if (mode == 1) R.string.Title_EmailVerification else R.string.Title_ChangeEmail)
            setVisibleOrGone(label2, mode == 2)
            setVisibleOrGone(label1, mode == 2)
            when (mode) {
                1 -> {
                    emailInput.setText(email)
                }
                2 -> {
                    label1.text = email
                }
            }

            // customInsertionActionModeCallback exists only from API 23. On older devices the
            // default insertion menu stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                emailInput.customInsertionActionModeCallback = actionModeCallback
                passwordInput.customInsertionActionModeCallback = actionModeCallback
            }

            // User info is fetched only in mode 1. Its disposal is tied to the view model's
            // composite, not the activity's.
            if (mode == 1) {
                val accountViewModel = getMainViewModel()
                accountViewModel.repository.api.getUserInfo()
                    .observeOn(a_2.a())
                    .subscribe(UserInfoLoaded(accountViewModel), UserInfoError(accountViewModel))
                    .addToViewModelComposite(accountViewModel)
            }
            // Each text change is converted to a String. Empty text disables the button and greys
            // it out. Any character enables it with the grapefruit colour.
            s_2(b_2.b(emailInput), CharSequenceToString)
                .observeOn(a_2.a())
                .subscribe {
                    val hasSomething = it.isNotEmpty()
                    titleText.isEnabled = hasSomething
                    val background =
                        getThemeColor(this@EmailVerificationActivity, if (hasSomething) R.attr.grapefruit else R.attr.disableGrey)
                    titleText.setBackgroundColor(background)
                }
                .addToActivityComposite(this@EmailVerificationActivity)

            // Focus is requested before the listeners are attached, so this initial focus change
            // is not delivered to them.
            emailInput.requestFocus()
            emailInput.onFocusChangeListener =
                InputFocusListener(2, this@EmailVerificationActivity)
            passwordInput.onFocusChangeListener =
                ActivityFocusListener(this@EmailVerificationActivity, 1)

            LayoutWatcher(footerLayout).watch(UnderlineFocusListener(this@EmailVerificationActivity))
            // Debounced so that rapid repeat taps do not trigger back navigation several times.
            ViewClicks.clicks(logoImage).debounceOneSecond().observeOn(a_2.a())
                .subscribe { onBackPressed() }.addToActivityComposite(this@EmailVerificationActivity)
            ViewClicks.clicks(titleText).debounceOneSecond().observeOn(a_2.a())
                .subscribe(ClickDispatcher(19, this@EmailVerificationActivity))
                .addToActivityComposite(this@EmailVerificationActivity)


            // These observers are bound to this activity's lifecycle, so they are removed when it
            // is destroyed.
            getMainViewModel().userInfo.observe(
                this@EmailVerificationActivity,
                VerifySentHandler(this@EmailVerificationActivity)
            )
            getMainViewModel().error.observe(
                this@EmailVerificationActivity,
                VerifyButtonHandler(this@EmailVerificationActivity)
            )
            getMainViewModel().emailSame.observe(
                this@EmailVerificationActivity,
                SameEmailToast(this@EmailVerificationActivity)
            )
            getMainViewModel().success.observe(
                this@EmailVerificationActivity,
                OpenSettingHandler(this@EmailVerificationActivity)
            )
            getMainViewModel().loading.observe(
                this@EmailVerificationActivity,
                SentStateHandler(this@EmailVerificationActivity)
            )
        }
    }

    companion object {
        const val INITIAL_STATE3 = 0

        @JvmStatic
        fun setCircleBackground(imageView: View, hasEmail: Boolean) {
            if (hasEmail)
                imageView.setBackgroundResource(R.drawable.shape_circle_grape_fruit)
            else
                imageView.setBackgroundResource(R.drawable.shape_circle_grey03)
        }
    }
}
