/*
 * Runs the phone sign-up and login welcome screen: it wires a data-bound layout to a
 * WelcomeViewModel, watches the name and phone fields, checks a referral code with the server, and
 * hands off to phone verification. onCreate must run first, because it assigns the binding and
 * every listener later reads or changes it. Text edits, focus changes and LiveData updates from
 * the view model flow into separate handler objects that receive this activity. validateInput is
 * where the two fields are combined, checked, and, when both pass, sent as one referral request
 * whose result returns through the view model.
 */
package id.co.velrotro.app.page.register.view

import app.extensions.isNetworkAvailable
import app.account.ActivityRouteConsumer
import app.analytics2.ReferralTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.blockedlist.ActionConsumer
import app.callback.CallbackDispatcher3
import com.google.gson.internal.b_2
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import contacts2.FunctionDispatcher
import app.binding.PhoneInputBinding
import app.chat.ui.EventDispatcher
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.getThemeResourceId
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksInActivityDefault
import app.page.binding.FocusDispatcher
import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity
import id.co.velrotro.domain.model.exception.UnknownParameterException
import app.invoice.detail.ConsumerDispatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import app.log.Logger2
import app.model.RegisterStatus
import app.mapper.ReferralCodeValidMapper
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.CheckReferralCodeRequest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.prize.ResultObserver
import app.chat.recent.CallbackConsumer
import app.chat.recent.ChannelFocusListener
import app.register.handler.AccountErrorDisplay
import app.register.handler.HoldTouchListener
import app.register.handler.IgnoreErrorHandler
import app.register.handler.PhoneInputStateUpdater
import app.register.handler.ReferralCodeResultHandler
import app.register.handler.ReferralInputWatcher
import app.register.handler.ReferralProgressUpdater
import app.register.handler.RegisterResultHandler
import scan.IndexedConsumer
import app.selection.AlertDialog2
import app.chatinfo.sheet.FunctionWrapper
import app.signup.ForwardingConsumer
import app.signup.ReferralErrorHandler
import app.signup.ShowReferralFunction
import app.signup.ReferralResultHandler
import app.signup.ScreenState
import app.signup.ActionRunnable
import app.signup.WelcomeViewModel

/**
 * Its screen mode lives in the view model's state: Ready is treated as signup and Idle as login
 * throughout this class, and most branches and event names depend on it.
 */
class RegisterPhoneActivity : BaseActivity() {

    /**
     * Its eventTracker records the page-view and phone-entry events, including from the
     * companion's openVerifyPhone.
     */
    val referralTracker: ReferralTracker by inject()
    private val api: Api by inject()
    /**
     * The view model is built with the country code string resource as its parameter.
     */
    private val viewModel: WelcomeViewModel by viewModel {
        parametersOf(getString(R.string.country_code_id))
    }

    /**
     * Read once from the "show_alert" extra that Launcher.start sets; a missing extra gives false
     * and no logged-out dialog.
     */
    private val showAlert: Boolean by lazy {
        intent.getBooleanExtra("show_alert", false)
    }

    /**
     * Null when the intent has no "key_referral_code" extra; otherwise onCreate prefills it into
     * phoneInput.
     */
    private val referralCode: String? by lazy {
        intent.getStringExtra("key_referral_code")
    }

    /**
     * Starts true and is replaced on the main thread by each value from the stream that onCreate
     * subscribes to.
     */
    private var loggedIn: Boolean = true

    /**
     * Assigned in onCreate; validateInput and the divider methods throw if they are called before
     * that.
     */
    lateinit var binding: PhoneInputBinding

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Tracks a success event only for Idle (login) or Ready (signup) and none for any other
         * state, then opens VerifyPhoneActivity with the phone number and status as extras; this
         * activity stays in the back stack.
         */
        fun openVerifyPhone(activity: RegisterPhoneActivity, registerStatus: RegisterStatus) {
            val referralTracker = activity.referralTracker
            when (activity.getMainViewModel().state) {
                is ScreenState.Idle -> {
                    referralTracker.eventTracker.trackEvent("Login_Welcome_EnterPhoneNumberSuccess")
                }
                is ScreenState.Ready -> {
                    referralTracker.eventTracker.trackEvent("Signup_Welcome_EnterPhoneNumberSuccess")
                }
                else -> {
                }
            }

            val phoneNumber = registerStatus.phoneNumber
            val intent = Intent(activity, VerifyPhoneActivity::class.java)
            intent.putExtra("formatted_phone_number", phoneNumber)
            intent.putExtra("key_register_status", registerStatus.status)
            activity.startActivity(intent)
        }
    }

    object Launcher {
        fun start(activity: BaseActivity, showAlert: Boolean) {
            val intent = Intent(activity, RegisterPhoneActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK removes every activity in the existing task, so this
                // screen becomes its only entry.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("show_alert", showAlert)
            }
            activity.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_register)
        binding.bindViewModel(getMainViewModel())
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.setLifecycleOwner(this)

        // Taps within one second are collapsed into one, and the subscription is disposed together
        // with the activity's other subscriptions.
        binding.fab.clicks()
            .debounceOneSecond()
            .subscribe(EventDispatcher(16, this))
            .addToActivityComposite(this)

        val clickTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                CustomWebActivity.start(
                    this@RegisterPhoneActivity,
                    getString(R.string.Link_TermsUrl)
                )
            }
        }
        val stringTerms = SpannableString(getString(R.string.String_Terms))
        val linkTerms = getString(R.string.Link_Terms)
        val startLinkTerms = stringTerms.indexOf(linkTerms)
        val endLinkTerms = startLinkTerms + linkTerms.length
        stringTerms.setSpan(clickTerms, startLinkTerms, endLinkTerms, 0)
        stringTerms.setSpan(
            ForegroundColorSpan(getThemeColor(R.attr.black01)),
            startLinkTerms,
            endLinkTerms,
            0
        )
        stringTerms.setSpan(
            StyleSpan(Typeface.BOLD),
            startLinkTerms,
            endLinkTerms,
            0
        )
        // Without LinkMovementMethod, a TextView does not pass taps to its ClickableSpan.
        binding.label4.movementMethod = LinkMovementMethod.getInstance()
        binding.label4.setText(stringTerms, TextView.BufferType.SPANNABLE)

        val shown = Ref.BooleanRef()
        // The Ref holders give HoldTouchListener mutable state that outlives onCreate; pressStart
        // begins at -1.
        val pressStart = Ref.LongRef().also { it.element = -1 }
        binding.countryPicker.setOnCountryChangeListener(
            CallbackDispatcher3(28, this)
        )
        binding.label2.setOnTouchListener(HoldTouchListener(shown, pressStart, this))

        // Work is done on the io scheduler and the result is delivered on the main thread; an
        // error is only logged, and loggedIn keeps its last value.
        b_2.r(this)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { network -> loggedIn = network.e },
                { error -> Logger2.forest.error(error, error.message) }
            )
            .addToActivityComposite(this)

        // The submit button starts out not clickable and tinted with the disabled grey.
        binding.fab.isClickable = false
        binding.fab.supportBackgroundTintList =
            androidx.appcompat.content.res.AppCompatResources.getColorStateList(this, getThemeResourceId(R.attr.disableGrey))

        // Each observer is bound to this activity's lifecycle, so handlers stop receiving values
        // once it is destroyed.
        getMainViewModel().pendingRequest.observe(
            this@RegisterPhoneActivity,
            FunctionWrapper(
                4,
                AccountErrorDisplay(
                    activity = this@RegisterPhoneActivity
                )
            )
        )

        getMainViewModel().phoneNumber.observe(
            this@RegisterPhoneActivity,
            FunctionDispatcher(
                29,
                PhoneInputStateUpdater(
                    activity = this@RegisterPhoneActivity
                )
            )
        )

        // skipInitialValue drops the value emitted on subscribe, so only real edits, including the
        // referral prefill below, reach the watcher.
        binding.phoneInput.textChanges().skipInitialValue().subscribe(
            IndexedConsumer(
                29,
                ReferralInputWatcher(activity = this@RegisterPhoneActivity)
            ),
            ActionConsumer(23, IgnoreErrorHandler)
        ).addToActivityComposite(this)

        getMainViewModel().showReferralInput.observe(
            this@RegisterPhoneActivity,
            FunctionDispatcher(
                9,
                ReferralProgressUpdater(
                    activity = this@RegisterPhoneActivity
                )
            )
        )

        getMainViewModel().referralValid.observe(
            this@RegisterPhoneActivity,
            FunctionDispatcher(
                8,
                ReferralCodeResultHandler(activity = this@RegisterPhoneActivity)
            )
        )

        getMainViewModel().registerStatus.observe(
            this@RegisterPhoneActivity,
            ResultObserver(
                2,
                RegisterResultHandler(activity = this@RegisterPhoneActivity)
            )
        )

        binding.nameInput.onFocusChangeListener =
            ChannelFocusListener(this@RegisterPhoneActivity, 2)

        binding.phoneInput.onFocusChangeListener =
            FocusDispatcher(this@RegisterPhoneActivity, 1)

        // The name field gets focus first, so updateDivider2 shows it as focused until the user
        // moves on.
        binding.nameInput.requestFocus()

        // Every change, including clearing the field, makes label1 visible and reruns
        // validateInput; only non-empty text can trigger the one-time tracking.
        binding.nameInput.textChanges().skipInitialValue().subscribe(
            ConsumerDispatcher(
                6
            ) { value: Any? ->
                val text = value as CharSequence
                if (text.isNotEmpty()) {
                    val mainViewModel = getMainViewModel()
                    // The first typed phone number is tracked once per screen
                    if (mainViewModel.shouldTrackEnterPhoneNumber) {
                        val tracker = mainViewModel.analytics2.value
                        val uiMode = mainViewModel.state
                        if (uiMode is ScreenState.Idle) {
                            tracker.eventTracker.trackEvent("Login_Welcome_enterPhoneNumber")
                        } else if (uiMode is ScreenState.Ready) {
                            tracker.eventTracker.trackEvent("Signup_Welcome_enterPhoneNumber")
                        }
                        mainViewModel.shouldTrackEnterPhoneNumber = false
                    }
                }
                binding.label1.setHiddenOrInvisible(false)
                validateInput()
            }
        ).addToActivityComposite(this@RegisterPhoneActivity)

        // Runs after the phoneInput watcher is subscribed, so the prefilled code is handled like
        // typed input.
        referralCode?.let {
            binding.phoneInput.setText(it)
        }

        // Toggles the mode: Ready switches to Idle (login), and Idle or any other state switches
        // to Ready (signup). Only the signup branch revalidates right away, because validateInput
        // can pass only in Ready.
        binding.titleText2.throttleClicksInActivityDefault(this) {
            when (getMainViewModel().state) {
                is ScreenState.Ready -> {
                    binding.titleText2.text = getString(R.string.Btn_Signup)
                    binding.actionText.text = getString(R.string.Title_Login)
                    binding.label5.setHiddenOrInvisible(false)
                    binding.phoneInput.setHiddenOrInvisible(false)
                    binding.progressBar.setHiddenOrInvisible(false)
                    binding.imageView.setHiddenOrInvisible(false)
                    binding.divider1.setHiddenOrInvisible(false)
                    binding.label3.setHiddenOrInvisible(false)
                    getMainViewModel().state = ScreenState.Idle
                    referralTracker.eventTracker.trackEvent("Login_Welcome_PageView")
                }
                else -> {
                    binding.titleText2.text = getString(R.string.Btn_Login)
                    binding.actionText.text = getString(R.string.Title_Signup)
                    binding.label5.show()
                    binding.phoneInput.show()
                    binding.divider1.show()
                    getMainViewModel().state = ScreenState.Ready
                    referralTracker.eventTracker.trackEvent("Signup_Welcome_PageView")
                    validateInput()
                }
            }
        }

        // The dialog's only button runs DialogNoOpAction.
        if (showAlert) {
            AlertDialog2(this) {
                message = getString(R.string.AlertsContent_LoggedOut)
                positiveText = getString(R.string.AlertsBtn_Ok)
                onPositive = DialogNoOpAction
            }.apply {
                show()
            }
        }
    }

    override fun onResume() {
        // A page-view event is recorded on every resume, before super.onResume; any state other
        // than Ready counts as login.
        when (getMainViewModel().state) {
            is ScreenState.Ready -> referralTracker.eventTracker.trackEvent("Signup_Welcome_PageView")
            else -> referralTracker.eventTracker.trackEvent("Login_Welcome_PageView")
        }
        super.onResume()
    }

    /**
     * Without the renamed JVM getter, this property's getMainViewModel() accessor would clash with
     * the overriding function below.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: WelcomeViewModel get() = viewModel

    public override fun getMainViewModel(): WelcomeViewModel {
        return viewModel
    }

    /**
     * Valid only when both fields are non-empty, the state is Ready, the country label plus the
     * name field passes isLocked, and the phone field has exactly 9 characters. Example: "+62" and
     * "81234567" with "AB12CD34E" sends a request if isLocked accepts "+6281234567"; in Idle the
     * same input is invalid.
     */
    fun validateInput() {
        binding.imageView.setHiddenOrInvisible(false)
        binding.label3.setHiddenOrInvisible(false)

        val valName = binding.nameInput.text ?: ""
        val valPhone = binding.phoneInput.text ?: ""
        var isValid = valName.isNotEmpty() && valPhone.isNotEmpty()
        if (isValid) {
            val screenState = getMainViewModel().state
            if (screenState is ScreenState.Ready) {
                // The auth repository is the phone and email validator: isLocked is its E.164 check.
                val phoneNumberHelper = getMainViewModel().authUseCase.authRepository
                // Both rules must hold: the country code joined to the name field must pass the
                // E.164 check, and the referral code must be exactly 9 characters. Eight or ten
                // characters fail.
                isValid = phoneNumberHelper.isLocked(binding.label2.text.toString() + valName.toString()) && valPhone.length == 9
            } else {
                isValid = false
            }
        }

        binding.imageView.setHiddenOrInvisible(false)

        if (isValid) {
            val mainViewModel = getMainViewModel()
            val countryCode = binding.label2.text.toString()
            val phoneNumber = binding.nameInput.text.toString()
            val code = binding.phoneInput.text.toString()
            // clear disposes any referral check still running, so only the latest input's result
            // reaches the view model.
            mainViewModel.disposables.clear()
            val fullNumber = countryCode + phoneNumber
            val phoneNumberHelper = mainViewModel.authUseCase.authRepository
            // Checks the referral code against the full phone number
            val request = if (!phoneNumberHelper.isLocked(fullNumber)) {
                Single.error(UnknownParameterException("invalid E164 phone number"))
            } else if (code.length != 9) {
                Single.error(UnknownParameterException("invalid length for referral code "))
            } else {
                // The server receives getString's form of the full number together with the raw
                // code.
                api.validateReferralCode(CheckReferralCodeRequest(phoneNumberHelper.getString(fullNumber), code))
                    .map(ReferralCodeValidMapper)
            }
            // doOnSubscribe runs ShowReferralFunction as the request starts, and doFinally runs
            // ActionRunnable after success, error or disposal by the clear above.
            mainViewModel.disposables.add(
                request.observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { ShowReferralFunction(mainViewModel)(it) }
                    .doFinally(ActionRunnable(mainViewModel, 0))
                    .subscribe(
                        { ReferralResultHandler(mainViewModel)(it) },
                        { ReferralErrorHandler(mainViewModel)(it) }
                    )
            )
        } else {
            // On invalid input, no request is made; each divider only shows the focus state of its
            // own field.
            binding.label1.setHiddenOrInvisible(false)
            updateDivider1(binding.phoneInput.hasFocus())
            updateDivider2(binding.nameInput.hasFocus())
        }
    }

    /**
     * divider1 follows phoneInput focus: grape fruit when focused, grey otherwise.
     */
    fun updateDivider1(isFocused: Boolean) {
        val resId = if (isFocused) {
            R.drawable.shape_circle_grape_fruit
        } else {
            R.drawable.shape_circle_grey03
        }
        binding.divider1.setBackgroundResource(resId)
    }

    /**
     * divider2 follows nameInput focus, using the same two drawables as updateDivider1.
     */
    fun updateDivider2(isFocused: Boolean) {
        val resId = if (isFocused) {
            R.drawable.shape_circle_grape_fruit
        } else {
            R.drawable.shape_circle_grey03
        }
        binding.divider2.setBackgroundResource(resId)
    }

    /** A network is there now (the next step needs the server). */
    val isConnected: Boolean get() = isNetworkAvailable()
}
