/*
 * Shows the email screen in one of two modes read from the intent: 1 prefills the address for
 * verification, and 2 shows the current address for a change. onCreate sets the title and
 * visibility from the mode and turns off the action menu on both fields. It then wires text
 * changes to the verify button's state and focus changes to the underline colours, and adds
 * debounced back and verify clicks. Results come back through AccountViewModel fields (userFlag,
 * error, emailSame, success, loading), each observed by a handler bound to this activity. View
 * subscriptions go into the activity's composite, and mode 1's cache check goes into the view
 * model's.
 */
package id.co.velrotro.app.page.main.setting.emailverify.view

import app.account.AccountViewModel
import app.account.ErrorLambda as UserInfoError
import app.account.SetLoadingLambda
import app.mapper.CacheStaleCheck
import app.mapper.UserRepositoryImpl
import io.reactivex.Single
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
import app.base.BaseActivity
import id.co.velrotro.app.databinding.ActivityEmailVerificationBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import app.emailverify.callbacks.OpenSettingHandler
import app.emailverify.callbacks.SameEmailToast
import app.emailverify.callbacks.SentStateHandler
import app.emailverify.callbacks.UnderlineFocusListener
import app.emailverify.callbacks.VerifyButtonHandler
import app.emailverify.callbacks.VerifySentHandler
import ab.KoinGetter
import fv.a_2
import id.co.velrotro.app.R
import app.call.ui.ClickDispatcher
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import ao.ViewModelResolver
import app.scan.KeyboardDismisser

class EmailVerificationActivity : BaseActivity() {

    /**
     * Resolved once, on first access. getMainViewModel returns this same instance, so the cache
     * check, the click handler and the observers all share its state.
     */
    private val viewModel: AccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, AccountViewModel::class, null)
    }
    /**
     * The extra is read only when mode is 1 or 2, so a missing "key_email" makes `!!` throw only
     * in those modes.
     */
    val email by lazy { intent.getStringExtra("key_email")!! }
    /**
     * Defaults to -1 when absent, and then the screen shows the change-email title with no
     * current-email rows and an empty field.
     */
    private val mode by lazy { intent.getIntExtra("mode", -1) }

    val analytics: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AnalyticsProvider::class, null)
    }
    /**
     * One instance serves both fields; it keeps no state.
     */
    private val actionModeCallback = ActionModeCallback()

    /**
     * Inflated lazily and first touched by setContentView below.
     */
    val binding: ActivityEmailVerificationBinding by lazy { ActivityEmailVerificationBinding.inflate(layoutInflater) }

    public override fun getMainViewModel(): AccountViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // savedInstanceState is not checked, so the event is tracked again each time the activity
        // is recreated.
        analytics.trackerComposite.trackEvent("settings_EmailVerify_screen")
        binding.apply {
            // For example, mode 1 gives Title_EmailVerification, and both 2 and -1 give
            // Title_ChangeEmail.
            textTitle.text = getString(if (mode == 1) R.string.Title_EmailVerification else R.string.Title_ChangeEmail)
            textCurrentEmailTitle.setVisibleOrGone(mode == 2)
            textCurrentEmail.setVisibleOrGone(mode == 2)
            when (mode) {
                1 -> {
                    editEmail.setText(email)
                }
                2 -> {
                    textCurrentEmail.text = email
                }
            }

            // customInsertionActionModeCallback exists only from API 23, so older devices keep the
            // default insertion menu.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                editEmail.customInsertionActionModeCallback = actionModeCallback
                editConfirmEmail.customInsertionActionModeCallback = actionModeCallback
            }

            // Only mode 1 checks whether a verify mail went out within the last day (then the
            // sent notice shows instead of the form). Its disposal is tied to the view model's
            // composite, not the activity's.
            if (mode == 1) {
                val accountViewModel = getMainViewModel()
                // The cast throws ClassCastException if the repository is any other
                // implementation.
                Single.fromCallable(CacheStaleCheck(accountViewModel.userInfoUseCase.userRepository as UserRepositoryImpl, 0))
                    .observeOn(a_2.a())
                    .subscribe(SetLoadingLambda(accountViewModel), UserInfoError(accountViewModel))
                    .addToViewModelComposite(accountViewModel)
            }
            // Only editEmail drives the button. textChanges emits the current text on subscribe,
            // so the state is set at once: "" disables it in disableGrey, and "a" enables it in
            // grapefruit.
            RxTextView.textChanges(editEmail).map { it.toString() }
                .observeOn(a_2.a())
                .subscribe {
                    val hasSomething = it.isNotEmpty()
                    buttonVerify.isEnabled = hasSomething
                    val background =
                        getThemeColor(this@EmailVerificationActivity, if (hasSomething) R.attr.grapefruit else R.attr.disableGrey)
                    buttonVerify.setBackgroundColor(background)
                }
                .addToActivityComposite(this@EmailVerificationActivity)

            // Focus is taken before the listeners below are set, so this first focus change
            // reaches neither of them.
            editEmail.requestFocus()
            // Each underline follows its own field's focus.
            editEmail.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> setCircleBackground(viewUnderLine, hasFocus) }
            editConfirmEmail.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> setCircleBackground(viewUnderLine2, hasFocus) }

            KeyboardDismisser(root).setListener(UnderlineFocusListener(this@EmailVerificationActivity))
            ViewClicks.clicks(imageBack).debounceOneSecond().observeOn(a_2.a())
                .subscribe { onBackPressed() }.addToActivityComposite(this@EmailVerificationActivity)
            ViewClicks.clicks(buttonVerify).debounceOneSecond().observeOn(a_2.a())
                .subscribe(ClickDispatcher(19, this@EmailVerificationActivity))
                .addToActivityComposite(this@EmailVerificationActivity)


            // The five observers are bound to this activity's lifecycle, so each gets updates only
            // while the activity is active and is removed when it is destroyed.
            getMainViewModel().userFlag.observe(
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
