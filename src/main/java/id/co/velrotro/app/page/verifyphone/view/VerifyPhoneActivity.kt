/*
 * Runs the phone-verification screen: it binds a PhoneVerificationViewModel built for the phone
 * number passed in the intent, requests an OTP on creation, and shows the view model's LiveData in
 * the layout (countdown, validity colours, button state, call text, rate-limit dialog,
 * verification result). Codes come either from the input or from SmsRetriever broadcasts, which
 * the injected receiver hands to the view model's update while the activity is resumed. When the
 * code is verified, when the button is pressed after its label changes, or when the user switches
 * between login and sign-up, it opens PinCodeActivity with extras derived from the register status
 * and then finishes.
 */
package id.co.velrotro.app.page.verifyphone.view

import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.throttleClicksInActivityDefault
import app.analytics2.ReferralTracker
import app.base.BaseActivity
import app.binding.RegisterBinding
import app.otp.OtpInfo
import app.otp.OtpVerifiedResult
import app.verifyphone.callbacks.ResendStateUpdater
import id.co.velrotro.app.page.pin.view.PinCodeActivity
import app.utils.setupToolbar
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import id.co.velrotro.app.R
import keyboard.SoftKeyboardListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.otpmessage.DeepLinkResolver
import verification.PhoneVerificationViewModel

class VerifyPhoneActivity : BaseActivity() {

    /**
     * Built on first access with the lazily read phone number, so the intent must carry
     * formatted_phone_number or the !! throws as soon as the view model is first requested.
     */
    private val viewModel: PhoneVerificationViewModel by viewModel { parametersOf(formattedPhoneNumber) }
    /**
     * A Kotlin property named mainViewModel would compile to a getter called getMainViewModel and
     * clash with the override below; renaming the JVM getter lets both exist, and both return the
     * same instance.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: PhoneVerificationViewModel get() = viewModel

    public override fun getMainViewModel(): PhoneVerificationViewModel {
        return viewModel
    }

    lateinit var binding: RegisterBinding

    val referralTracker: ReferralTracker by inject()
    private val smsReceiver: DeepLinkResolver by inject()
    val formattedPhoneNumber: String by lazy {
        intent.getStringExtra("formatted_phone_number")!!
    }
    /**
     * Falls back to 0 when the extra is absent; any non-zero value makes the screen act as login,
     * both for the view model's isLogin and for the page-view event.
     */
    val registerStatus: Int by lazy {
        intent.getIntExtra("key_register_status", 0)
    }
    /**
     * Never assigned in this class, so the login/sign-up switch passes !loggedIn, which is true,
     * unless outside code changes it.
     */
    var loggedIn: Boolean = false

    /**
     * Applies one background resource to the same six views that the isOtpValid observer colours
     * one by one.
     */
    fun setViewsBackground(i : Int){
        binding.referralUnderlineView.setBackgroundResource(i)
        binding.progressView.setBackgroundResource(i)
        binding.referralPassImageView.setBackgroundResource(i)
        binding.loginOptionView.setBackgroundResource(i)
        binding.registerOptionView.setBackgroundResource(i)
        binding.termsDividerView.setBackgroundResource(i)
    }

    /** Opens the PIN screen with the verified OTP credential (as PinCodeNavigator); [login] opens it to log in (1001); [code] goes as the previous code. */
    fun startPinCodeActivity(phone: String, login: Boolean, code: LiveData<String>) =
        openPinCode(phone, login, code.value ?: "", getMainViewModel().verifiedResult.result)

    /** Opens the PIN screen from the login/sign-up switch, before [otp] is verified: no credential goes along. */
    @Suppress("UNUSED_PARAMETER")
    fun startPinCodeActivity(otp: OtpInfo, login: Boolean, code: String) = openPinCode(formattedPhoneNumber, login, code, null)

    /**
     * Status code example: login true gives 1001; login false gives registerStatus + 1000, so 1000
     * for status 0 and 1002 for status 2. The credential extra is added only when result is
     * non-null.
     */
    private fun openPinCode(phone: String, login: Boolean, code: String, result: OtpVerifiedResult?) {
        val intent = Intent(this, PinCodeActivity::class.java)
        intent.putExtra("status_code", if (login) 1001 else registerStatus + 1000)
        intent.putExtra("key_phone_number", phone)
        intent.putExtra("key_previous_pin_code", code)
        if (result != null) intent.putExtra("key_otp_verified_result", result)
        startActivity(intent)
    }

    /** Colours the code underlines for the keyboard's state (ResendStateUpdater). */
    fun resendCode() {
        val updater = ResendStateUpdater(this)
        // Treats the keyboard as shown only when root insets exist and report the IME visible;
        // missing insets count as hidden.
        val open = ViewCompat.getRootWindowInsets(binding.root)?.isVisible(WindowInsetsCompat.Type.ime()) == true
        if (open) updater.onKeyboardShown() else updater.onKeyboardHidden()
    }

    /** Goes on to the PIN screen with the code once it is verified. */
    fun redirect() {
        // Same navigation as the verifiedResult observer, but reached from the next button once
        // its label is no longer Next.
        startPinCodeActivity(formattedPhoneNumber, false, getMainViewModel().referralCode)
        finish()
    }

    // Starts listening for the verification SMS
    fun registerSmsReceiver() {
        // Starting the client lets the platform deliver a matching SMS as an SMS_RETRIEVED
        // broadcast, which reaches smsReceiver only while onResume has it registered.
        SmsRetriever.getClient(this).startSmsRetriever()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_phone)
        binding.viewModel = getMainViewModel()
        binding.lifecycleOwner = this
        // Set before any observer is attached and before the OTP request at the end of onCreate.
        getMainViewModel().isLogin = registerStatus != 0

        setupToolbar(binding.toolbar)

        // Every keyboard change re-runs resendCode, which reads the current IME visibility itself
        // rather than taking a value from the listener.
        SoftKeyboardListener(binding.referralContainer).setListener {
            resendCode()
        }

        // Show keyboard in input
        binding.referralCodeInput.requestFocus()

        // Button NEXT
        ViewClicks.clicks(binding.nextButton)
            .debounceOneSecond()
            .subscribe {
                // The button's label, not a separate flag, decides the action: while it reads Next
                // a tap submits the code, and any other label moves straight on to the PIN screen.
                if (getMainViewModel().nextButtonText.value == "Next") {
                    getMainViewModel().submit()
                } else {
                    redirect()
                }
            }.addToActivityComposite(this)

        // Handle login/register options
        ViewClicks.clicks(binding.switchLoginSignUpText)
            .debounceOneSecond()
            .subscribe {
                // The !! throws if no OTP response has arrived yet; the phone number sent comes
                // from formattedPhoneNumber, not from that response.
                startPinCodeActivity(getMainViewModel().otpResponse.value!!, !loggedIn, "")
                finish()
            }.addToActivityComposite(this)
        binding.underlineView.throttleClicksInActivityDefault(this) {
            binding.referralCodeInput.requestFocus()
            val currentTextColor = binding.referralCodeInput.currentTextColor
            binding.referralCodeInput.setTextColor(currentTextColor)
        }

        // Add SMS verify text with phone number
        var phoneNumberV2 = formattedPhoneNumber

        // Format phone number to show user UI
        if (formattedPhoneNumber.startsWith("+62")) {
            // Adds a space after the prefix for display, e.g. +628123 becomes +62 8123; numbers
            // without the prefix are shown unchanged.
            phoneNumberV2 = "+62 " + formattedPhoneNumber.replace("+62", "")
        }

        // Update SMS verify with phone UI
        val phoneText =
            String.format(getString(R.string.Content_VerifyPhoneNumber), phoneNumberV2)

        val spanPhoneText = SpannableString(phoneText)
        // Both spans cover the first occurrence of the displayed number in the formatted text,
        // e.g. a 15-character number found at index 20 spans 20 to 35.
        val spanPhoneStart = phoneText.indexOf(phoneNumberV2)
        val spanPhoneEnd = spanPhoneStart + phoneNumberV2.length
        spanPhoneText.setSpan(
            ForegroundColorSpan(this.getThemeColor(R.attr.black01)),
            spanPhoneStart,
            spanPhoneEnd,
            0
        )
        spanPhoneText.setSpan(
            StyleSpan(Typeface.BOLD),
            spanPhoneStart,
            spanPhoneEnd,
            0
        )

        binding.referralCodePassText.movementMethod = LinkMovementMethod.getInstance()
        binding.referralCodePassText.setText(
            spanPhoneText,
            android.widget.TextView.BufferType.SPANNABLE
        )

        // Observe countdown seconds for timer
        getMainViewModel().countdownSeconds.observe(this) { second ->

            when {
                second > 0 -> {
                    binding.countdownText.visibility = View.VISIBLE
                    binding.codeRequestText.visibility = View.VISIBLE

                    // Pads single digits, so 45 shows 00:45 and 7 shows 00:07; the minutes part is
                    // fixed at 00.
                    if (second >= 10)
                        binding.countdownText.text = "00:${second}"
                    else
                        binding.countdownText.text = "00:0${second}"
                }
                else -> {
                    // At zero or below both the timer and its caption are removed from layout.
                    binding.countdownText.visibility = View.GONE
                    binding.codeRequestText.visibility = View.GONE
                }
            }
        }

        // Observe is otp valid
        getMainViewModel().isOtpValid.observe(this) { flag ->
            when {
                // A true flag paints all six views red; false gives each its own neutral colour.
                flag -> {
                    binding.referralUnderlineView.setBackgroundResource(R.color.red)
                    binding.progressView.setBackgroundResource(R.color.red)
                    binding.referralPassImageView.setBackgroundResource(R.color.red)
                    binding.loginOptionView.setBackgroundResource(R.color.red)
                    binding.registerOptionView.setBackgroundResource(R.color.red)
                    binding.termsDividerView.setBackgroundResource(R.color.red)
                }
                else -> {
                    binding.referralUnderlineView.setBackgroundResource(R.color.grey08)
                    binding.progressView.setBackgroundResource(R.color.black04)
                    binding.referralPassImageView.setBackgroundResource(R.color.black05)
                    binding.loginOptionView.setBackgroundResource(R.color.black05)
                    binding.registerOptionView.setBackgroundResource(R.color.black05)
                    binding.termsDividerView.setBackgroundResource(R.color.black06)
                }
            }
        }

        // Observe submit button state
        getMainViewModel().submitEnabled.observe(this) { flag ->
            when {
                flag -> {
                    binding.nextButton.isEnabled = true
                    // The tint follows isEnabled so the button's look matches whether taps are
                    // accepted.
                    binding.nextButton.background.setTint(getColor(R.color.purple))
                }
                else -> {
                    binding.nextButton.isEnabled = false
                    binding.nextButton.background.setTint(getColor(R.color.grey07))
                }
            }
        }

        // Observe otp response data
        getMainViewModel().otpResponse.observe(this) { phone ->
            binding.callRequestText.text = "Call on ${phone}"
        }

        // Observe otp code blocked
        getMainViewModel().tooManyRequests.observe(this) { blocked ->
            if (blocked) {
                // A new dialog is built for every true emission; CLOSE only dismisses it.
                val builder = AlertDialog.Builder(this@VerifyPhoneActivity)

                builder.setMessage("You requested OTP too many times, please try again in 24 hours later")
                    .setPositiveButton("CLOSE") { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                    }

                builder.create().show()
            }
        }

        // Observe verification result
        getMainViewModel().verifiedResult.observe(this) { verified ->
            if (verified) {
                // Sends referralCode's current value, or an empty string, plus the verified
                // result's credential, then finishes so back does not return here.
                startPinCodeActivity(formattedPhoneNumber, false, getMainViewModel().referralCode)
                finish()
            }
        }

        // Retrieval starts before the callback is set, but broadcasts only arrive after onResume
        // registers the receiver, so the callback is in place by then.
        registerSmsReceiver()
        // Hands each value the receiver passes back to the view model's update.
        smsReceiver.callback = {phoneSuffix ->
            getMainViewModel().update(phoneSuffix)
        }

        // Requests the OTP once per creation, after every observer is attached, so the emitted
        // state reaches the countdown and call text.
        getMainViewModel().requestOtp()
    }

    override fun onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay balanced.
        unregisterReceiver(smsReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        // The broadcast permission admits only senders holding the SMS retriever's send
        // permission; the action string is the one SmsRetriever broadcasts.
        registerReceiver(
            smsReceiver,
            intentFilter,
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null
        )

        // Logs one page-view on every resume, picking the event by the same registerStatus test
        // used for isLogin.
        referralTracker.run {
            val isLogin = registerStatus != 0
            eventTracker.run {
                if (isLogin) {
                    trackEvent("Login_VerifyPhoneNumber_PageView")
                } else {
                    trackEvent("Signup_VerifyPhoneNumber_PageView")
                }
            }
        }
    }

    companion object {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val DEFAULT_INDEX = 0
    }
}
